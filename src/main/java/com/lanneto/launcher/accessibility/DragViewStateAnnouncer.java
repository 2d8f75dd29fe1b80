package com.lanneto.launcher.accessibility;

import android.view.View;

/**
 * Speaks where a dragged item would go, for accessibility services, and says when the move is
 * done.
 */
public class DragViewStateAnnouncer {
    private final View mTargetView;

    public DragViewStateAnnouncer(View targetView) {
        mTargetView = targetView;
    }

    public void announce(CharSequence msg) {
        mTargetView.setContentDescription(msg);
        mTargetView.announceForAccessibility(msg);
    }

    /** The drop has happened: the target view no longer describes a move. */
    public void completeAction() {
        mTargetView.setContentDescription(null);
    }
}
