/*
 * Describes the photo frame as a launcher widget through CustomAppWidget, where every getter
 * returns a fixed string, drawable, layout or number that the widget catalog reads. It is placed
 * at 4 by 2 cells and can be resized down to 2 by 2.
 */
package com.lanneto.launcher.widget;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import newer.galaxya.launcher.R;

@Keep
public class PhotoFrameWidget implements CustomAppWidget {

    Context mContext;

    public PhotoFrameWidget(Context context) {
        this.mContext = context;
    }

    @Override
    public String getLabel() {
        return mContext.getResources().getString(R.string.photo_frame_widget);
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.photo_frame_widget_preview;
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
        return 2;
    }
    @Override
    public int getMinSpanX() {
        return 2;
    }
    @Override
    public int getMinSpanY() {
        return 2;
    }
    @Override
    public int getWidgetLayout() {
        return R.layout.photo_frame_widget;
    }
    @Override
    public int getResizeMode() {
        // Both flags are combined with a bitwise OR, so the frame can be resized horizontally and
        // vertically.
        return AppWidgetProviderInfo.RESIZE_HORIZONTAL | AppWidgetProviderInfo.RESIZE_VERTICAL;
    }
    /**
     * The body is empty, so theme changes leave the frame's view unchanged.
     */
    @Override
    public void updateTheme(boolean[] mode, View view) {

    }
}
