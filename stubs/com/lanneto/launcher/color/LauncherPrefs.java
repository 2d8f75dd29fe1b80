package com.lanneto.launcher.color;

import android.content.Context;
import android.preference.PreferenceManager;

import newer.galaxya.launcher.R;

/**
 * Stands in for src/main/java/com/lanneto/launcher/color/LauncherPrefs.java while that file is
 * left out of the build (it needs the gesture, hidden-apps, locker and icon-shape classes other
 * issues bring in). Only the accent colour read that ThemeColor calls is here, with the same rule.
 * Remove this file when LauncherPrefs.java compiles.
 */
public class LauncherPrefs {
    public static String getPrefAccentColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_accent_color", context.getResources().getString(R.string.pref_default_accent_color));
    }
}
