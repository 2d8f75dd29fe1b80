package com.lanneto.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

/** Places launcher widgets on the desktop and finds them, as the widget list and the user do. */
public final class WidgetTestSupport {
    private WidgetTestSupport() {
    }

    /** Starts the launcher with a widget of the given class saved on page 0 at row 1. */
    public static Launcher startWithWidget(Class<?> widgetClass, int spanX, int spanY) throws Exception {
        LauncherTestSupport.resetProcessState();
        ContentValues values = new ContentValues();
        values.put(LauncherSettings.Favorites.ITEM_TYPE, LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET);
        values.put(LauncherSettings.Favorites.CONTAINER, LauncherSettings.Favorites.CONTAINER_DESKTOP);
        values.put(LauncherSettings.Favorites.SCREEN, 0);
        values.put(LauncherSettings.Favorites.CELLX, 0);
        values.put(LauncherSettings.Favorites.CELLY, 1);
        values.put(LauncherSettings.Favorites.SPANX, spanX);
        values.put(LauncherSettings.Favorites.SPANY, spanY);
        values.put(LauncherSettings.Favorites.APPWIDGET_ID, 1);
        values.put(LauncherSettings.Favorites.APPWIDGET_PROVIDER, new ComponentName(
                RuntimeEnvironment.getApplication(), widgetClass).flattenToString());
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(LauncherSettings.Favorites.CONTENT_URI, values);
        LauncherTestSupport.saveDesktopApp("com.example.music", 0, 0, 0);
        return LauncherTestSupport.startLauncher().get();
    }

    /** The content view of the first widget on the launcher's first page. */
    public static View widgetContent(Launcher launcher) {
        CellLayout page = (CellLayout) launcher.getWorkspace().getPageAt(0);
        ViewGroup items = page.getShortcutsAndWidgets();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i) instanceof LauncherAppWidgetHostView) {
                return ((ViewGroup) items.getChildAt(i)).getChildAt(0);
            }
        }
        return null;
    }
}
