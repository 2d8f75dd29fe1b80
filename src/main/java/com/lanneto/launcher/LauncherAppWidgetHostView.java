package com.lanneto.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;

/**
 * The desktop's frame around one widget. For a launcher widget it holds the view inflated from
 * the widget's layout as its only child; the resize frame and the widget popup work on it.
 */
public class LauncherAppWidgetHostView extends AppWidgetHostView {

    private final CheckLongPressHelper mLongPressHelper = new CheckLongPressHelper(this);

    public LauncherAppWidgetHostView(Context context) {
        super(context);
    }

    /**
     * A press held on the widget becomes a long click on this frame, whatever view of the widget
     * is under the finger; the rest of that gesture is then kept from the widget.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mLongPressHelper.mHasPerformedLongPress) {
            mLongPressHelper.cancelLongPress();
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLongPressHelper.postCheckForLongPress();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLongPressHelper.cancelLongPress();
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no view of the widget takes the gesture, its release arrives here instead
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLongPressHelper.cancelLongPress();
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        mLongPressHelper.cancelLongPress();
    }
}
