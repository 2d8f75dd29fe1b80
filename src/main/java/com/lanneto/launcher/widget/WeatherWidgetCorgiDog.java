package com.lanneto.launcher.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.Keep;

import newer.galaxya.launcher.R;

/**
 * Weather widget with the corgi dog clock layout, 4x1 by default and at minimum.
 */
@Keep
public class WeatherWidgetCorgiDog implements CustomAppWidget {
    Context mContext;

    public WeatherWidgetCorgiDog(Context context) {
        mContext = context;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.app_custom_weather_widget_corgi_dog;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.weather_preview_icon_corgi_dog;
    }

    @Override
    public int getIcon() {
        return R.drawable.weather_update_image;
    }

    @Override
    public String getLabel() {
        // All weather widgets share this title; layout and preview tell them apart.
        Resources resources = mContext.getResources();
        return resources.getString(R.string.weather_widget_title);
    }

    @Override
    public int getMinSpanX() {
        return 4;
    }

    @Override
    public int getMinSpanY() {
        return 1;
    }

    @Override
    public int getSpanX() {
        return 4;
    }

    @Override
    public int getSpanY() {
        return 1;
    }

    @Override
    public int getResizeMode() {
        // 3 allows resizing both horizontally and vertically.
        return 3;
    }

    /**
     * Theme changes leave this widget unchanged.
     */
    @Override
    public void updateTheme(boolean[] useDarkColor, View view) {

    }
}
