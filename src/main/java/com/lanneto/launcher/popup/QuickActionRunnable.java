/*
 * Deferred work posted to a view: mode 0 dismisses a QuickAction's popup window, used by
 * QuickAction.dismiss after 50 ms; any other mode casts the target to PopupContainerWithArrow$5
 * and fades its this$0 to transparent over 350 ms, with an ArrowPopup$2 listener.
 */
package com.lanneto.launcher.popup;

import android.animation.ObjectAnimator;
import android.view.View;

final class QuickActionRunnable implements Runnable {
    public final int mode;
    final Object target;

    public QuickActionRunnable(int type, Object object) {
        mode = type;
        target = object;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final Object target = this.target;
        switch (mode) {
            case 0:
                QuickAction.getPopupWindow((QuickAction)target).dismiss();
                return;
            default:
                final ObjectAnimator animator = ObjectAnimator.ofFloat(((PopupContainerWithArrow$5) target).this$0, View.ALPHA, 1.0f, 0f);
                animator.setDuration(350).addListener(new ArrowPopup$2(2, this));
                animator.start();
                return;
        }
    }
}
