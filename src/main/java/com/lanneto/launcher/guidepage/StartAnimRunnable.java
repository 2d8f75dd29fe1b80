/*
 * Runnable that calls startAnim on its owner's this$0 object, cast to
 * GuideEnableNotificationAccessView.
 */
package com.lanneto.launcher.guidepage;

final class StartAnimRunnable implements Runnable {
    final Live2dGuidePage$1 owner;

    public StartAnimRunnable(Live2dGuidePage$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ((GuideEnableNotificationAccessView) owner.this$0).startAnim();
    }
}
