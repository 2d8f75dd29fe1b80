/*
 * Hides and detaches a posted ThemeChooseView, then passes the complete flag to its listener; does
 * nothing if already detached.
 */
package com.lanneto.launcher.welcomeguide;

import android.view.View;
import android.view.ViewGroup;

final class ThemeChooseView$3 implements Runnable {
    final boolean complete;
    final ThemeChooseView target;

    public ThemeChooseView$3(ThemeChooseView target, boolean complete) {
        this.target = target;
        this.complete = complete;
    }

    public final void run() {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) return;
        target.setVisibility(View.GONE);
        // Errors from removal or the listener are printed, not rethrown.
        try {
            parent.removeView(target);
            target.mOnCompleteListener.onComplete(complete);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
