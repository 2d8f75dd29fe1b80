package com.lanneto.launcher.theme;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chosen theme package: an unset preference falls back to this build's default theme, which
 * is stored; the package is then kept until the cached value is emptied.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherThemeUtilTest {

    @Test
    public void unsetThemeFallsBackToTheBuildDefaultAndStoresIt() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        LauncherThemeUtil.S_THEME_PKG = "";

        assertEquals("newer.galaxya.launcher.galaxy", LauncherThemeUtil.getThemePackageName(context));
        assertEquals("newer.galaxya.launcher.galaxy", prefs.getString("pref_theme_package_name", ""));

        // A later choice is read only once the cached package is emptied.
        prefs.edit().putString("pref_theme_package_name", "com.example.icons").commit();
        assertEquals("newer.galaxya.launcher.galaxy", LauncherThemeUtil.getThemePackageName(context));
        LauncherThemeUtil.S_THEME_PKG = "";
        assertEquals("com.example.icons", LauncherThemeUtil.getThemePackageName(context));
    }
}
