/*
 * Runnable that restarts guide animations, with the cast chosen by type. Type 0 expects a
 * GuideEnableUsageAccessView$9 whose target is a GuideEnableUsageAccessView and replays that
 * view's sequence. Any other type expects a GuideEnableUsageAccessActivity, makes its center view
 * opaque and then starts its animators.
 */
package com.lanneto.launcher.guidepage;

final class GuideEnableUsageAccessView$11$1 implements Runnable {
    public final int type;
    final Object target;

    public GuideEnableUsageAccessView$11$1(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // GuideEnableUsageAccessView$9 posts type 0 one second after the whole sequence ends,
            // which is what makes the guide loop.
            case 0:
                ((GuideEnableUsageAccessView) ((GuideEnableUsageAccessView$9) target).target).startAnim();
                return;
            default:
                GuideEnableUsageAccessActivity activity = (GuideEnableUsageAccessActivity) target;
                GuideEnableUsageAccessActivity.getCenterView(activity).setAlpha(1);
                // The usage-access view starts only when the activity's value animator exists. If
                // that animator is null, nothing animates, but the center view still becomes
                // opaque.
                if (GuideEnableUsageAccessActivity.getValueAnimator(activity) != null) {
                    GuideEnableUsageAccessActivity.getValueAnimator(activity).start();
                    if (GuideEnableUsageAccessActivity.getGuideEnableUsageAccessView(activity) != null) {
                        GuideEnableUsageAccessActivity.getGuideEnableUsageAccessView(activity).startAnim();
                    }
                }
        }
    }
}
