package com.lanneto.launcher;

/**
 * Told when an {@link Alarm} it is set on goes off.
 */
public interface OnAlarmListener {
    void onAlarm();
}
