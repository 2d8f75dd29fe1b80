package com.lanneto.launcher.slidingmenu.custom;

import java.util.Comparator;

/**
 * Sorts schedule items by startTime, earliest first. The long values are compared directly.
 */
public final class ScheduleStartTimeComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        SidebarCalendarOSWidget.ScheduleItem firstItem = (SidebarCalendarOSWidget.ScheduleItem) first;
        SidebarCalendarOSWidget.ScheduleItem secondItem = (SidebarCalendarOSWidget.ScheduleItem) second;
        return firstItem.startTime < secondItem.startTime ? -1 : (firstItem.startTime == secondItem.startTime ? 0 : 1);
    }
}
