/*
 * One event row: its title, optional time range text, color and start time.
 */
package com.lanneto.launcher.widget;

final class ScheduleItem {
    String title;
    String duration;
    int color;
    long startTime;

    /**
     * The calendar color arrives as a decimal string; a null or non-numeric value falls back to a
     * fixed nonzero color, so the adapter still shows the mark.
     */
    public ScheduleItem(String title, String duration, String colorString, long startTime) {
        this.title = title;
        this.duration = duration;
        try {
            this.color = Integer.parseInt(colorString);
        } catch (Exception e) {
            e.printStackTrace();
            this.color = -56798;
        }
        this.startTime = startTime;
    }

    public ScheduleItem() {
    }
}
