/*
 * End listener that swaps artwork once a click step finishes. Type 0 is attached to
 * fingerClickAnim1 and moves the background to its second scroll image. Any other type is attached
 * to fingerClickAnim2 and moves the foreground to its second image.
 */
package com.lanneto.launcher.guidepage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import newer.galaxya.launcher.R;

final class GuideEnableUsageAccessView$4 extends AnimatorListenerAdapter {
    public final int type;
    final GuideEnableUsageAccessView owner;

    public GuideEnableUsageAccessView$4(GuideEnableUsageAccessView owner, int type) {
        super();
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.type) {
            case 0:
                GuideEnableUsageAccessView.getIvBackground(this.owner).setImageResource(R.drawable.guide_enable_usage_access_scroll2);
                return;
            default:
                GuideEnableUsageAccessView.getIvForeground(this.owner).setImageResource(R.drawable.guide_enable_usage_access_foreground2);
        }
    }
}
