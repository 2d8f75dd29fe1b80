/*
 * Opens the about page and checks that its privacy entry starts the help activity with code 205 in
 * "switch_webview_select", the code the help screen test shows loading the privacy asset.
 */
package com.lanneto.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.preference.PreferenceFragmentCompat;

import com.lanneto.launcher.setting.HelpActivity;
import com.lanneto.launcher.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J49_AboutPreFragmentTest {

    @Test
    public void privacyEntryOpensThePrivacyPage() {
        SettingsActivity activity = SettingsPages.open(null);
        PreferenceFragmentCompat page = SettingsPages.openEntry(activity, "about");
        assertTrue(page instanceof AboutPreFragment);

        page.findPreference("pref_privacy_policy").performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), started.getComponent().getClassName());
        // The default of 0 makes a missing extra fail.
        assertEquals(205, started.getIntExtra("switch_webview_select", 0));
    }
}
