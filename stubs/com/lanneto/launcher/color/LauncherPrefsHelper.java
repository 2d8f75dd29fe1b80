package com.lanneto.launcher.color;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;

/**
 * Stands in for src/main/java/com/lanneto/launcher/color/LauncherPrefsHelper.java while that
 * file is left out of the build (it needs the gesture, hidden-apps, notification and sidebar
 * classes other issues bring in). Only the drawer grid reads that the icon view calls are here,
 * with the same rules. Remove this file when LauncherPrefsHelper.java compiles.
 */
public class LauncherPrefsHelper {
    /** Columns of the drawer in portrait: the saved count, else the last digit of the grid. */
    public static int getPrefDrawerPortraitCol(Context context) {
        int columns = PreferenceManager.getDefaultSharedPreferences(context).getInt("ui_drawer_portrait_grid_col", 0);
        if (columns <= 0) {
            String portraitGrid = getPrefDrawerPortraitGrid(context);
            if (!portraitGrid.isEmpty()) {
                columns = Integer.parseInt(String.valueOf(portraitGrid.charAt(portraitGrid.length() - 1)));
                PreferenceStore.getInstance(context).putInt(columns, PreferenceStore.getPreferences(context), "ui_drawer_portrait_grid_col");
            }
        }
        return columns;
    }

    /** The drawer grid, such as "5x4"; by default 6x4 on screens over 2000 pixels high. */
    public static String getPrefDrawerPortraitGrid(Context context) {
        String string = PreferenceManager.getDefaultSharedPreferences(context).getString("ui_drawer_portrait_grid", "");
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        return context.getResources().getDisplayMetrics().heightPixels > 2000
                ? context.getResources().getString(R.string.drawer_portrait_grid_6_4)
                : context.getResources().getString(R.string.drawer_portrait_grid_5_4);
    }

    /** The int saved under the key in the default preferences, else the given default. */
    public static int getIntCustomDefault(Context context, int defaultValue, String str) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(str, defaultValue);
    }
}
