/*
 * Contract for a prediction source that supplies a title and an icon-layout hook.
 */
package com.lanneto.launcher.allapps;

public interface PredictImpl {
    CharSequence getPredictTitle();

    void getIconLayout();
}
