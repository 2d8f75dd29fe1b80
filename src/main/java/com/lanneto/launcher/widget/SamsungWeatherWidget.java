/*
 * Describes the weather clock widget for the launcher's widget catalog, with a fixed label,
 * preview, icon and layout, and a 3 by 1 span that is also its minimum. updateTheme recolors an
 * inflated SamsungWeatherClockView in either black or white text.
 */
package com.lanneto.launcher.widget;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.lanneto.launcher.util.UIUtils;
import com.weather.widget.LiuDigtalClock;

import newer.galaxya.launcher.R;

@Keep
public class SamsungWeatherWidget implements CustomAppWidget {

    Context mContext;

    public SamsungWeatherWidget(Context context) {
        this.mContext = context;
    }

    @Override
    public String getLabel() {
        return mContext.getResources().getString(R.string.s_weather_widget);
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.widget_preview_s_weather;
    }

    @Override
    public int getIcon() {
        return R.drawable.weather_preview_icon;
    }
    @Override
    public int getSpanX() {
        return 3;
    }
    @Override
    public int getSpanY() {
        return 1;
    }
    @Override
    public int getMinSpanX() {
        return 3;
    }
    @Override
    public int getMinSpanY() {
        return 1;
    }
    @Override
    public int getWidgetLayout() {
        return R.layout.layout_samsung_weather_clock;
    }
    @Override
    public int getResizeMode() {
        return AppWidgetProviderInfo.RESIZE_HORIZONTAL | AppWidgetProviderInfo.RESIZE_VERTICAL;
    }
    @Override
    public void updateTheme(boolean[] mode, View view) {
        // A null mode falls back to UIUtils.useDarkTextColor. Otherwise only mode[0] is read, so a
        // non-null array needs at least one element.
        boolean textColor = mode == null ? UIUtils.useDarkTextColor(mContext) : mode[0];
        // Any other view type is ignored without error.
        if (view instanceof SamsungWeatherClockView) {
            SamsungWeatherClockView clockView = (SamsungWeatherClockView) view;
            // True selects opaque black (0xff000000) and false selects opaque white (0xffffffff),
            // with full alpha in both.
            int tC = textColor ? 0xff000000 : 0xffffffff;
            LiuDigtalClock liuDigitalClock = clockView.liuDigitalClock;
            // These null checks cover a view whose onFinishInflate has not run or whose layout
            // lacks the ids.
            if (liuDigitalClock != null) {
                liuDigitalClock.updateTextColor(tC);
            }

            ImageView locationIv = clockView.locationIv;
            if (locationIv != null) {
                // The same color tints the location icon through a color filter, so it matches the
                // clock text.
                locationIv.setColorFilter(tC);
            }
        }

    }
}
