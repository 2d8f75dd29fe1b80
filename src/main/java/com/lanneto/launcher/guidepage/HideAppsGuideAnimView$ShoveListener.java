/*
 * Two-finger shove handler for the hide-apps guide. It saves the average Y when the gesture begins
 * and compares it with the average Y when it ends. An upward move of more than 200 px dismisses
 * the guide and opens HideAppsShowActivity.
 */
package com.lanneto.launcher.guidepage;

import android.app.Activity;

import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.gesture.ShoveGestureDetector;
import com.lanneto.launcher.hideapp.HideAppsShowActivity;

final class HideAppsGuideAnimView$ShoveListener extends LauncherPrefsHelper {

    private float mPrePixels;

    final HideAppsGuideAnimView owner;

    public HideAppsGuideAnimView$ShoveListener(HideAppsGuideAnimView owner) {
        this.owner = owner;
    }

    @Override
    public final void onShoveBegin(ShoveGestureDetector detector) {
        mPrePixels = detector.getPrevAverageY();
    }

    @Override
    public final void onShoveEnd(ShoveGestureDetector detector) {
        float currPixels = detector.getCurrAverageY();
        float diff = currPixels - mPrePixels;
        // The thresholds are raw pixels, and a downward shove or any move within 200 px does
        // nothing. For example, a start of 900 and an end of 650 give -250, which counts as up.
        if (diff > 200) {
            // down
        } else if (diff < -200) {
            // up
            HideAppsGuideAnimView.dismiss(this.owner);
            // dismiss runs first, so the guide is already recorded and removed. The owner's
            // context must be an Activity for this cast.
            HideAppsShowActivity.startActivity((Activity) this.owner.getContext());
        }
    }
}
