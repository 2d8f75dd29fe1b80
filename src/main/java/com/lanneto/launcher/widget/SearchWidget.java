/*
 * Describes the search widget for the launcher's widget catalog, with a fixed label, preview, icon
 * and layout. Its 4 by 1 default span equals its minimum, so resizing can never make it smaller
 * than its initial size.
 */
package com.lanneto.launcher.widget;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import newer.galaxya.launcher.R;

@Keep
public class SearchWidget implements CustomAppWidget {

    Context mContext;

    public SearchWidget(Context context) {
        this.mContext = context;
    }

    @Override
    public String getLabel() {
        return mContext.getResources().getString(R.string.search_widget_title);
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.search_preview_icon;
    }

    @Override
    public int getIcon() {
        return R.drawable.weather_update_image;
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
    public int getMinSpanX() {
        return 4;
    }
    @Override
    public int getMinSpanY() {
        return 1;
    }
    @Override
    public int getWidgetLayout() {
        return R.layout.app_custom_search_widget;
    }
    @Override
    public int getResizeMode() {
        // Both resize flags are combined, but the minimum span still limits how far it can shrink.
        return AppWidgetProviderInfo.RESIZE_HORIZONTAL | AppWidgetProviderInfo.RESIZE_VERTICAL;
    }
    /**
     * The body is empty, so theme changes leave the search widget's view unchanged.
     */
    @Override
    public void updateTheme(boolean[] mode, View view) {

    }
}
