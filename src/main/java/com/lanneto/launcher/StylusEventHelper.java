/*
 * Tracks, through one touch, whether the stylus's secondary button is held, and turns each change
 * into onPressed or onReleased on the listener. The button counts only when the first pointer is a
 * stylus. Moves outside the view grown by the touch slop leave the state unchanged, so a change
 * there is reported only once the stylus is back inside. Up or cancel releases a held press.
 */
package com.lanneto.launcher;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Reports presses of the stylus button on a view: pressed when the button goes down while the
 * stylus touches the view, released when it goes up or the touch ends.
 */
public class StylusEventHelper {
    private final StylusButtonListener mListener;
    private final View mView;
    private final float mSlop;
    private boolean mIsButtonPressed;

    public interface StylusButtonListener {
        boolean onPressed(MotionEvent event);

        boolean onReleased(MotionEvent event);
    }

    public StylusEventHelper(StylusButtonListener listener, View view) {
        mListener = listener;
        mView = view;
        // With no view the slop is zero.
        mSlop = view == null ? 0 : ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    /** Handles the touch; returns true when it was a stylus button press or release. */
    public boolean onMotionEvent(MotionEvent event) {
        final boolean stylusButtonPressed = isStylusButtonPressed(event);
        // The action is not masked, so secondary-pointer downs and ups match no case and return
        // false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsButtonPressed = stylusButtonPressed;
                if (mIsButtonPressed) {
                    return mListener.onPressed(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Outside the view plus slop: no state change, and false.
                if (!Utilities.pointInView(mView, event.getX(), event.getY(), mSlop)) {
                    return false;
                }
                if (!mIsButtonPressed && stylusButtonPressed) {
                    mIsButtonPressed = true;
                    return mListener.onPressed(event);
                } else if (mIsButtonPressed && !stylusButtonPressed) {
                    mIsButtonPressed = false;
                    return mListener.onReleased(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsButtonPressed) {
                    mIsButtonPressed = false;
                    return mListener.onReleased(event);
                }
                break;
        }
        return false;
    }

    public boolean inStylusButtonPressed() {
        return mIsButtonPressed;
    }

    private static boolean isStylusButtonPressed(MotionEvent event) {
        // Only pointer 0's tool type is checked.
        return event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS
                && (event.getButtonState() & MotionEvent.BUTTON_SECONDARY) != 0;
    }
}
