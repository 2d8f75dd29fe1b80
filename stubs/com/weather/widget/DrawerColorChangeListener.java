package com.weather.widget;

import newer.galaxya.launcher.R;

/**
 * Stands in for the current-weather record of the weather widget library (not served). It holds
 * the values the stand-in reads from the "widget_weather_preference" file.
 */
public class DrawerColorChangeListener {
    public String location;
    public String temperature;
    public String highTemperature;
    public String lowTemperature;
    public String condition;

    /** The stand-in has no condition icons, so every condition shows the unknown-weather icon. */
    public int getIconResId() {
        return R.drawable.weather_unknow;
    }
}
