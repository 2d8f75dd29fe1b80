package com.lanneto.launcher.color;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import newer.galaxya.launcher.R;

/**
 * Stands in for src/main/java/com/lanneto/launcher/color/LauncherPrefs.java while that file is
 * left out of the build (it needs the icon shapes, the lock screens, OsUtil and the gesture
 * actions of Launcher). Only the plain preference reads that the settings screens and the theme
 * colour call are here, with the same keys, defaults and rules. Remove this file when
 * LauncherPrefs.java compiles.
 */
public abstract class LauncherPrefs {

    public static String getCommonChangeUnlockPattern(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_common_change_unlock_pattern", "");
    }

    public static String getDesktopTransition(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_transition_effect", context.getResources().getString(R.string.default_desktop_trans_effect));
    }

    public static int getDrawerBgColor(Context context) {
        // The default "Dark" must match getDrawerBgColorStyle so both agree when nothing is
        // stored.
        String string = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_bg_color_style", "Dark");
        if (TextUtils.equals(string, "Light")) {
            return -855310;
        }
        if (TextUtils.equals(string, "Dark")) {
            return 1224736768;
        }
        if (TextUtils.equals(string, "Transparent")) {
            return 0;
        }
        if (TextUtils.equals(string, "Blur wallpaper")) {
            return -16777216;
        }
        if (TextUtils.equals(string, "Black")) {
            return -14671840;
        }
        // Any other style uses the stored custom color. "Blur wallpaper" returns the same value as
        // this default.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_bg_color", -16777216);
    }

    public static String getDrawerBgColorStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_bg_color_style", "Dark");
    }

    public static String getPrefAccentColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_accent_color", context.getResources().getString(R.string.pref_default_accent_color));
    }
}
