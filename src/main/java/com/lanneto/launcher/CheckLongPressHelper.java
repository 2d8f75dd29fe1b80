/*
 * A caller posts the check when a press starts and cancels it when the press ends. If the delay
 * passes first, the runnable performs one long click. The flag records that the long click was
 * done, and both calls clear it, so each new press starts fresh.
 */
package com.lanneto.launcher;

import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns a press held past the long press timeout into a long click on the view.
 */
public class CheckLongPressHelper {
    private final View mView;
    boolean mHasPerformedLongPress;
    private int mLongPressTimeout = ViewConfiguration.getLongPressTimeout();
    private final Runnable mPendingCheckForLongPress = new Runnable() {
        @Override
        public void run() {
            // The long click fires only while the view is still attached and its window has focus,
            // and only once per press.
            if (mView.getParent() != null && mView.hasWindowFocus() && !mHasPerformedLongPress) {
                if (mView.performLongClick()) {
                    mView.setPressed(false);
                    mHasPerformedLongPress = true;
                }
            }
        }
    };

    public CheckLongPressHelper(View v) {
        mView = v;
    }

    /**
     * Only checks posted after this call use the new delay.
     */
    public void setLongPressTimeout(int longPressTimeout) {
        mLongPressTimeout = longPressTimeout;
    }

    public void postCheckForLongPress() {
        mHasPerformedLongPress = false;
        mView.postDelayed(mPendingCheckForLongPress, mLongPressTimeout);
    }

    public void cancelLongPress() {
        mHasPerformedLongPress = false;
        mView.removeCallbacks(mPendingCheckForLongPress);
    }
}
