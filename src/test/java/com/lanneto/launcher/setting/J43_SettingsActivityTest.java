/*
 * Exercises the settings host activity. It checks which page opens with and without a
 * "fragment_title" extra, and that a page entry replaces the fragment tagged SETTINGS_FRAGMENT and
 * pushes exactly one back stack entry. It checks that the grid dialog saves a "rows x columns"
 * string. It checks that the up arrow and the back button unwind pages. Every test goes through
 * open, which builds the activity, sets it up and idles the main looper so pending fragment work
 * is done before lookups by tag.
 */
package com.lanneto.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.lanneto.launcher.setting.fragment.GesturePreFragment;
import com.lanneto.launcher.setting.fragment.LauncherSettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J43_SettingsActivityTest {

    /**
     * A null title leaves the extra out, which opens the main page; any other value is passed as
     * "fragment_title".
     */
    private static SettingsActivity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        if (title != null) {
            intent.putExtra("fragment_title", title);
        }
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Without this idle, fragment commits posted during setup could still be pending and
        // findFragmentByTag could return null.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensTheMainPageWithItsEntries() {
        SettingsActivity activity = open(null);
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        assertTrue(page instanceof LauncherSettingFragment);
        LauncherSettingFragment settings = (LauncherSettingFragment) page;
        // Each key is also the assertion message, so a failure names the entry that is missing
        // from the main page.
        for (String key : new String[]{"ui_desktop_grid_layout", "desktop", "drawer", "theme", "gesture",
                "pref_hide_app", "pref_common_security_and_privacy", "about"}) {
            assertNotNull(key, settings.findPreference(key));
        }
    }

    @Test
    public void aPageEntryOpensItsFragment() {
        SettingsActivity activity = open(null);
        LauncherSettingFragment settings = (LauncherSettingFragment)
                activity.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        Preference gesture = settings.findPreference("gesture");
        gesture.performClick();
        // The entry's click posts a fragment transaction, so the looper must run before the tag
        // lookup sees the gesture page.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT")
                instanceof GesturePreFragment);
        // One back stack entry shows the page went on top of the main page with history, which the
        // up-arrow test relies on to pop back.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void theTitleExtraPicksThePage() {
        // "gueture" is the title and tag the activity uses for the gesture page, spelled as it
        // stands; the page is registered under that tag instead of SETTINGS_FRAGMENT.
        SettingsActivity activity = open("gueture");
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("gueture") instanceof GesturePreFragment);
    }

    @Test
    public void pickedDesktopGridIsSaved() {
        SettingsActivity activity = open(null);
        LauncherSettingFragment settings = (LauncherSettingFragment)
                activity.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        settings.findPreference("ui_desktop_grid_layout").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The grid dialog is the most recent dialog. Rows 6 and columns 5 are stored and shown as
        // "6 x 5", rows first.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.grid_row)).setValue(6);
        ((NumberPicker) dialog.findViewById(R.id.grid_col)).setValue(5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("6 x 5", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("ui_desktop_grid_layout", null));
        // The entry's summary is refreshed to the same string as the stored value.
        assertEquals("6 x 5", settings.findPreference("ui_desktop_grid_layout").getSummary().toString());
    }

    @Test
    public void theUpArrowOnAPageGoesBackToTheMainPageAndBackThenLeaves() throws Exception {
        // The package manager has been asked already and another app is the default home.
        java.lang.reflect.Field checked = SettingsActivity.class.getDeclaredField("ISCHECK");
        // The fields are static, so they are written with a null target; setAccessible lets the
        // test write them regardless of their declared access.
        checked.setAccessible(true);
        java.lang.reflect.Field isDefault = SettingsActivity.class.getDeclaredField("DEFAULT_LAUNCHER");
        isDefault.setAccessible(true);
        checked.set(null, 1);
        isDefault.set(null, false);
        try {
            SettingsActivity activity = open(null);
            ((LauncherSettingFragment) activity.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT"))
                    .findPreference("gesture").performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // The up arrow on a sub-page pops it: the main page is back under its tag, the back
            // stack is empty, and the activity stays open.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT")
                    instanceof LauncherSettingFragment);
            assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
            assertFalse(activity.isFinishing());

            // Back on the main page with nothing left to pop finishes the activity.
            activity.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(activity.isFinishing());
        } finally {
            // Static fields outlive a single test, so ISCHECK is put back to -1 afterwards.
            // DEFAULT_LAUNCHER is left as set.
            checked.set(null, -1);
        }
    }
}
