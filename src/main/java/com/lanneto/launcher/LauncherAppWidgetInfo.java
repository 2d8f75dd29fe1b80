/*
 * Holds one desktop widget for the model: its widget id, provider and the host view showing it.
 * The constructor marks the item as a widget, and onAddToDatabase adds the widget's own two
 * columns to the values the base item writes.
 */
package com.lanneto.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.content.ContentValues;

/**
 * A widget on the desktop: its widget id and provider, and the host view showing it.
 */
public class LauncherAppWidgetInfo extends ItemInfo {
    public static final int NO_ID = -1;

    public int appWidgetId = NO_ID;
    public ComponentName providerName;
    public int restoreStatus;
    public AppWidgetHostView hostView;

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
        // A span of -1 means not yet known; readItem later overwrites both spans with the row's
        // stored values.
        spanX = -1;
        spanY = -1;
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherSettings.Favorites.APPWIDGET_ID, appWidgetId);
        // A missing provider is stored as SQL NULL rather than as a string, and readItem turns
        // NULL back into a null provider.
        values.put(LauncherSettings.Favorites.APPWIDGET_PROVIDER,
                providerName == null ? null : providerName.flattenToString());
    }
}
