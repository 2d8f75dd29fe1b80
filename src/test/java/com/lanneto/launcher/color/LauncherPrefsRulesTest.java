/*
 * Pins down rules in LauncherPrefs and LauncherPrefsHelper: the contrast ratio between two
 * colours, the drawer background colour, the default drawer grid, and which keys may name a
 * gesture app. The tests share the application context held in a field, and Robolectric starts
 * each test from empty default preferences.
 */
package com.lanneto.launcher.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LauncherPrefsRulesTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void contrastRunsFromOneToTwentyOne() {
        // White on black is the widest contrast, 21:1, within 0.01, and any opaque colour against
        // itself gives exactly 1:1.
        assertEquals(21.0, LauncherPrefs.contrastRatio(Color.WHITE, Color.BLACK), 0.01);
        assertEquals(1.0, LauncherPrefs.contrastRatio(Color.RED, Color.RED), 0.0001);
        // A translucent background has no defined contrast.
        assertThrows(IllegalArgumentException.class, () -> LauncherPrefs.contrastRatio(Color.WHITE, 0x80000000));
    }

    @Test
    public void drawerColourFollowsTheStyleAndCustomUsesTheSavedColour() {
        // With no style saved the drawer uses the fixed value asserted here, and once the style is
        // "Custom" the saved colour comes back as stored.
        assertEquals(1224736768, LauncherPrefs.getDrawerBgColor(mContext));
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString("pref_drawer_bg_color_style", "Custom")
                .putInt("pref_drawer_bg_color", 0xFF112233).commit();
        assertEquals(0xFF112233, LauncherPrefs.getDrawerBgColor(mContext));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxxhdpi")
    public void drawerGridDefaultsByScreenHeightAndSavesItsParts() {
        // 891dp at 4x is over 2000 pixels high: the taller 6x4 grid is the default.
        assertEquals(6, LauncherPrefsHelper.getPrefDrawerPortraitRow(mContext));
        assertEquals(4, LauncherPrefsHelper.getPrefDrawerPortraitCol(mContext));
        // Reading the grid default also writes it, because the row count 6 is then found in
        // preferences, with 0 as the missing-value default.
        assertEquals(6, PreferenceManager.getDefaultSharedPreferences(mContext)
                .getInt("ui_drawer_portrait_grid_row", 0));
    }

    @Test
    public void onlyTheNineGestureKeysNameAnApp() {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString("pref_gesture_pinch_in_string", "com.example;com.example.Main;Example;").commit();
        assertEquals("com.example;com.example.Main;Example;",
                LauncherPrefsHelper.getGestureAppsPkg(mContext, "pref_gesture_pinch_in_string"));
        // The pinch-in value comes back unchanged, while a key outside the gesture set gives null.
        assertNull(LauncherPrefsHelper.getGestureAppsPkg(mContext, "pref_other_string"));
    }
}
