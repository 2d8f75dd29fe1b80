package com.lanneto.launcher.widget;

import android.content.Context;

import androidx.annotation.Keep;

import newer.galaxya.launcher.R;

/**
 * Weather widget with the white cat clock layout; sizes and behaviour as WeatherWidget5, 4x1 by
 * default and at minimum.
 */
@Keep
public class WeatherWidgetWhiteCat extends WeatherWidget5 {

    public WeatherWidgetWhiteCat(Context context) {
        super(context);
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.app_custom_weather_widget_white_cat;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.weather_preview_icon_white_cat;
    }
}
