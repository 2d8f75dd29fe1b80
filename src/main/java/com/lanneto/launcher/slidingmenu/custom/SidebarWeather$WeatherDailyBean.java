/*
 * Holds the three views of one daily forecast row (day label, icon and temperature), fixed at
 * construction for SidebarWeather to fill.
 */
package com.lanneto.launcher.slidingmenu.custom;

import android.widget.ImageView;
import android.widget.TextView;

public final class SidebarWeather$WeatherDailyBean {
    public SidebarWeather$WeatherDailyBean(ImageView logoIV, TextView dayTV, TextView tempTV) {
        this.dayTV = dayTV;
        this.logoIV = logoIV;
        this.tempTV = tempTV;
    }

    
    public final TextView dayTV;

    
    public final ImageView logoIV;

    
    public final TextView tempTV;
}
