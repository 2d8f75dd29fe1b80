package com.lanneto.launcher.gesture;

import android.content.Context;
import android.view.MotionEvent;

import com.lanneto.launcher.color.LauncherPrefsHelper;

/**
 * Detects a shove: two or more fingers moving together. The shove begins when a second finger
 * goes down and ends when a finger is lifted or the gesture is cancelled. The listener reads the
 * average Y of the fingers when the shove began and at its latest move.
 */
public class ShoveGestureDetector {
    private final Context mContext;
    private final LauncherPrefsHelper mListener;
    private boolean mInProgress;
    private float mPrevAverageY;
    private float mCurrAverageY;

    public ShoveGestureDetector(Context context, LauncherPrefsHelper listener) {
        mContext = context;
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!mInProgress && event.getPointerCount() >= 2) {
                    mPrevAverageY = averageY(event);
                    mCurrAverageY = mPrevAverageY;
                    mInProgress = true;
                    mListener.onShoveBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mInProgress) {
                    mCurrAverageY = averageY(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mInProgress) {
                    mInProgress = false;
                    mListener.onShoveEnd(this);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public float getPrevAverageY() {
        return mPrevAverageY;
    }

    public float getCurrAverageY() {
        return mCurrAverageY;
    }

    private static float averageY(MotionEvent event) {
        int count = event.getPointerCount();
        float sum = 0;
        for (int i = 0; i < count; i++) {
            sum += event.getY(i);
        }
        return sum / count;
    }
}
