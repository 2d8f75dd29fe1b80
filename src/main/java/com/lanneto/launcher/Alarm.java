package com.lanneto.launcher;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A one-shot timer on the main thread. Setting it again moves the time it goes off; cancelling
 * it keeps the listener from being told. Only one callback is queued at a time: when the alarm
 * is moved later, the queued callback finds it early and waits again.
 */
public class Alarm implements Runnable {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAlarmListener mAlarmListener;
    private long mAlarmTriggerTime;
    private boolean mWaitingForCallback;
    private boolean mAlarmPending;

    public void setOnAlarmListener(OnAlarmListener alarmListener) {
        mAlarmListener = alarmListener;
    }

    /** Goes off the given number of milliseconds from now, replacing any earlier setting. */
    public void setAlarm(long millisecondsInFuture) {
        long currentTime = SystemClock.uptimeMillis();
        mAlarmPending = true;
        long oldTriggerTime = mAlarmTriggerTime;
        mAlarmTriggerTime = currentTime + millisecondsInFuture;
        // A callback queued for a later time would go off too late: queue a new one.
        if (mWaitingForCallback && oldTriggerTime > mAlarmTriggerTime) {
            mHandler.removeCallbacks(this);
            mWaitingForCallback = false;
        }
        if (!mWaitingForCallback) {
            mHandler.postDelayed(this, mAlarmTriggerTime - currentTime);
            mWaitingForCallback = true;
        }
    }

    public void cancelAlarm() {
        mAlarmPending = false;
    }

    public boolean alarmPending() {
        return mAlarmPending;
    }

    @Override
    public void run() {
        mWaitingForCallback = false;
        if (!mAlarmPending) {
            return;
        }
        long currentTime = SystemClock.uptimeMillis();
        if (mAlarmTriggerTime > currentTime) {
            // The alarm was moved later while this callback was queued.
            mHandler.postDelayed(this, mAlarmTriggerTime - currentTime);
            mWaitingForCallback = true;
        } else {
            mAlarmPending = false;
            if (mAlarmListener != null) {
                mAlarmListener.onAlarm();
            }
        }
    }
}
