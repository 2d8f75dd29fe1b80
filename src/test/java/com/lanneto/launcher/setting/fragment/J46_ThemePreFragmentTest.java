package com.lanneto.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.setting.dock.DockBgSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J46_ThemePreFragmentTest {

    @Test
    public void dockBackgroundEntryOpensItsScreen() {
        SettingsActivity activity = SettingsPages.open(null);
        PreferenceFragmentCompat page = SettingsPages.openEntry(activity, "theme");
        assertTrue(page instanceof ThemePreFragment);

        page.findPreference("pref_dock_bg").performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DockBgSettingActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void turningTheTransparentStatusBarOffAlsoTurnsDarkIconsOff() {
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_desktop_transparent_notification_bar", true)
                .putBoolean("pref_desktop_dark_icons", true).commit();
        SettingsActivity activity = SettingsPages.open(null);
        PreferenceFragmentCompat page = SettingsPages.openEntry(activity, "theme");
        TwoStatePreference transparentBar = page.findPreference("pref_desktop_transparent_notification_bar");
        assertTrue(transparentBar.isChecked());

        transparentBar.performClick();

        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("pref_desktop_transparent_notification_bar", true));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("pref_desktop_dark_icons", true));
    }
}
