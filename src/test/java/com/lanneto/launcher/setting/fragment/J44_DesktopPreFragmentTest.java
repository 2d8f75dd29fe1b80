/*
 * Opens the desktop page through the SettingsPages helpers. It checks that toggling wallpaper
 * scrolling stores false and that the search bar style entry starts the search style activity.
 */
package com.lanneto.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.preference.PreferenceFragmentCompat;

import com.lanneto.launcher.setting.SearchStyleActivity;
import com.lanneto.launcher.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J44_DesktopPreFragmentTest {

    @Test
    public void turningWallpaperScrollingOffSavesIt() {
        SettingsActivity activity = SettingsPages.open(null);
        PreferenceFragmentCompat page = SettingsPages.openEntry(activity, "desktop");
        assertTrue(page instanceof DesktopPreFragment);

        // Wallpaper scrolling starts on, so one click turns it off. The read below falls back to
        // true so that a missing key fails.
        page.findPreference("pref_wallpaper_scrolling").performClick();

        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("pref_wallpaper_scrolling", true));
    }

    @Test
    public void searchBarEntryOpensTheSearchBarStyleScreen() {
        SettingsActivity activity = SettingsPages.open(null);
        PreferenceFragmentCompat page = SettingsPages.openEntry(activity, "desktop");

        page.findPreference("pref_search_bar_style").performClick();

        // Robolectric does not launch the activity; it records the started intent, which is read
        // here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchStyleActivity.class.getName(), started.getComponent().getClassName());
    }
}
