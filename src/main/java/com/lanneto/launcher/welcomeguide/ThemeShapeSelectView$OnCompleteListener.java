/*
 * Callback telling the host that ThemeShapeSelectView closed, and whether it was confirmed or
 * skipped.
 */
package com.lanneto.launcher.welcomeguide;

public interface ThemeShapeSelectView$OnCompleteListener {
    void onComplete(boolean complete) ;
}
