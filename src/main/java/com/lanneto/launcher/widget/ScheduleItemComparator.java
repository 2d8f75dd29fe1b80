package com.lanneto.launcher.widget;

import java.util.Comparator;

/**
 * Sorts schedule items by startTime, earliest first.
 */
final class ScheduleItemComparator implements Comparator<ScheduleItem> {

    @Override
    public final int compare(ScheduleItem first, ScheduleItem second) {
        return Long.compare(first.startTime, second.startTime);
    }
}
