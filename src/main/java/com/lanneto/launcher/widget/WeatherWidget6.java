/*
 * Describes a custom weather widget built on the bezier clock layout, with the same fixed four by
 * one size, icon and title as the other weather widgets here. Unlike them, its theme hook recolors
 * the text of the clock view: black when dark text is wanted, white otherwise. The label and the
 * theme fallback both read through the context given to the constructor.
 */
package com.lanneto.launcher.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.Keep;

import com.lanneto.launcher.util.UIUtils;
import com.weather.widget.LiuDigtalClock;

import newer.galaxya.launcher.R;

@Keep
public class WeatherWidget6 implements CustomAppWidget {
    Context mContext;

    public WeatherWidget6(Context context) {
        mContext = context;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.app_custom_weather_widget_bezier_clock;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.weather_preview_icon6;
    }

    @Override
    public int getIcon() {
        return R.drawable.weather_update_image;
    }

    @Override
    public String getLabel() {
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
        return 3;
    }

    @Override
    public void updateTheme(boolean[] useDarkColor, View view) {
        boolean useDarkColor2;
        // A null array falls back to UIUtils.useDarkTextColor; otherwise only the first element is
        // read.
        if (useDarkColor != null) {
            useDarkColor2 = useDarkColor[0];
        } else {
            useDarkColor2 = UIUtils.useDarkTextColor(mContext);
        }
        // Views of any other class are left unchanged.
        if (view instanceof LiuDigtalClock)
            ((LiuDigtalClock) view).updateTextColor(useDarkColor2 ? Color.BLACK : Color.WHITE);
    }
}
