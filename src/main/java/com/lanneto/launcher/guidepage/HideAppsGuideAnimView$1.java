/*
 * Close-button click listener that dismisses the hide-apps guide, which saves that it was shown
 * and removes the view.
 */
package com.lanneto.launcher.guidepage;

import android.view.View;

final class HideAppsGuideAnimView$1 implements View.OnClickListener {
    final HideAppsGuideAnimView owner;

    public HideAppsGuideAnimView$1(HideAppsGuideAnimView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        HideAppsGuideAnimView.dismiss(this.owner);
    }
}
