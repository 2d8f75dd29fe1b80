/*
 * Callback telling the host that ThemeChooseView finished, and whether a theme was applied.
 */
package com.lanneto.launcher.welcomeguide;

public interface ThemeChooseView$OnCompleteListener {
    void onComplete(boolean complete) ;
}
