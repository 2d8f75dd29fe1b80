package com.lanneto.launcher;

import android.view.MotionEvent;
import android.view.View;

/**
 * A stylus button press acts as a long press on the view.
 */
public class SimpleOnStylusPressListener implements StylusEventHelper.StylusButtonListener {
    private final View mView;

    public SimpleOnStylusPressListener(View view) {
        mView = view;
    }

    @Override
    public boolean onPressed(MotionEvent event) {
        return mView.isLongClickable() && mView.performLongClick();
    }

    @Override
    public boolean onReleased(MotionEvent event) {
        return false;
    }
}
