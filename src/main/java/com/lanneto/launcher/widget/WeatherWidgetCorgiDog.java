package com.lanneto.launcher.widget;

import android.content.Context;

import androidx.annotation.Keep;

import newer.galaxya.launcher.R;

/**
 * Weather widget with the corgi dog clock layout; sizes and behaviour as WeatherWidget5, 4x1 by
 * default and at minimum.
 */
@Keep
public class WeatherWidgetCorgiDog extends WeatherWidget5 {

    public WeatherWidgetCorgiDog(Context context) {
        super(context);
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.app_custom_weather_widget_corgi_dog;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.weather_preview_icon_corgi_dog;
    }
}
