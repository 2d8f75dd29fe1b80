/*
 * Robolectric tests for the security and privacy settings page, reached through SettingsActivity
 * as a user would reach it. Each test opens the settings screen with SettingsPages.open, which
 * first drains any activities started during launch. The test then calls onActivityResult directly
 * with a request code and result, instead of running the screen that would answer it. The first
 * two tests use request 1102 to put the page in the SETTINGS_FRAGMENT slot and click its
 * preferences. The third uses request 68 and checks that the chosen apps string is stored in the
 * file named by PreferenceStore.getPrefsName.
 */
package com.lanneto.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.lanneto.launcher.locker.ChooseLockPattern;
import com.lanneto.launcher.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class J54_CommonSecurityAndPrivacyPreferencesTest {

    @Test
    public void unlockResultOpensThePageWhosePatternEntryAsksForANewPattern() {
        SettingsActivity activity = SettingsPages.open(null);
        // The unlock screen answers request 1102; the page then opens in place of the main one.
        activity.onActivityResult(1102, Activity.RESULT_OK, new Intent());
        // The fragment replacement is posted to the main looper, so the tag lookup below only
        // finds the new page after idling.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        assertTrue(page instanceof CommonSecurityAndPrivacyPreferences);

        ((CommonSecurityAndPrivacyPreferences) page).findPreference("pref_common_change_unlock_pattern").performClick();

        // Because open() drained the earlier starts, the next started activity is the one the
        // pattern entry launched.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseLockPattern.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void firstVisitFromHiddenAppsLocksThemAndTheSwitchUnlocks() {
        SettingsActivity activity = SettingsPages.open(null);
        activity.onActivityResult(1102, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        CommonSecurityAndPrivacyPreferences page = (CommonSecurityAndPrivacyPreferences)
                activity.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        // Coming from the hidden apps for the first time turns the lock on.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("pref_common_lock_hidden_app", false));

        // The click flips the switch, and its value is written to the default shared preferences;
        // idling lets any posted work finish before the read.
        page.findPreference("pref_common_lock_hidden_app").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Reading with a default of true means this only passes if false was actually stored.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("pref_common_lock_hidden_app", true));
    }

    @Test
    public void chosenAppsAreSaved() {
        SettingsActivity activity = SettingsPages.open(null);
        Intent result = new Intent().putExtra("intent_key_apps", "com.example.mail/.Inbox;");
        // No idle follows, so the save is expected to happen within the onActivityResult call
        // itself.
        activity.onActivityResult(68, Activity.RESULT_OK, result);

        // The value goes to the named store, not to the default preferences the lock switch uses,
        // and the string is kept exactly as sent, trailing semicolon included.
        assertEquals("com.example.mail/.Inbox;", activity.getSharedPreferences(
                PreferenceStore.getPrefsName(activity), 0).getString("pref_common_select_application", null));
    }
}
