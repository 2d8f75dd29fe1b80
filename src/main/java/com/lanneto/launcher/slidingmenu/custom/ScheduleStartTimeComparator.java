package com.lanneto.launcher.slidingmenu.custom;

import java.util.Comparator;

/**
 * Sorts schedule items by startTime, earliest first. The long values are compared directly.
 */
public final class ScheduleStartTimeComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        SidebarCalendarOSWidget.ScheduleItem scheduleItem = (SidebarCalendarOSWidget.ScheduleItem) obj;
        SidebarCalendarOSWidget.ScheduleItem scheduleItem2 = (SidebarCalendarOSWidget.ScheduleItem) obj2;
        return scheduleItem.startTime < scheduleItem2.startTime ? -1 : (scheduleItem.startTime == scheduleItem2.startTime ? 0 : 1);
    }
}
