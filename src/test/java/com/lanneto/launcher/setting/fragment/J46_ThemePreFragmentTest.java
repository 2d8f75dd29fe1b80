/*
 * Covers the theme page: its dock background entry, the link between the transparent status bar
 * switch and the dark icon switch, the accent colour, font scan and font pick dialogs, and the
 * transition list. Each test opens the theme page through SettingsPages and drives dialogs found
 * with ShadowDialog.getLatestDialog. The tests idle the main looper where a list must lay out or
 * posted work must run.
 */
package com.lanneto.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.preference.PreferenceManager;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.setting.dock.DockBgSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import newer.galaxya.launcher.R;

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
        // Both switches start on, so the effect of turning the transparent bar off on dark icons
        // can be seen. commit writes synchronously, before the page reads the values.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_desktop_transparent_notification_bar", true)
                .putBoolean("pref_desktop_dark_icons", true).commit();
        SettingsActivity activity = SettingsPages.open(null);
        PreferenceFragmentCompat page = SettingsPages.openEntry(activity, "theme");
        TwoStatePreference transparentBar = page.findPreference("pref_desktop_transparent_notification_bar");
        assertTrue(transparentBar.isChecked());

        // One click turns the bar off. The reads default to true, so only stored false values
        // pass.
        transparentBar.performClick();

        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("pref_desktop_transparent_notification_bar", true));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("pref_desktop_dark_icons", true));
    }

    @Test
    public void accentColourAndFontDialogsOpenAndSaveTheChoice() {
        SettingsActivity activity = SettingsPages.open(null);
        PreferenceFragmentCompat page = SettingsPages.openEntry(activity, "theme");

        page.findPreference("pref_accent_color").performClick();
        // The dialog is fetched first, and idling then lets its RecyclerView lay out rows so that
        // child 4 exists.
        Dialog accent = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) accent.findViewById(R.id.recycler_view)).getChildAt(4).performClick();
        // The choice is applied when OK is pressed. Child 4 is expected to store "red" and show
        // "Red" as the summary.
        accent.findViewById(R.id.tv_ok).performClick();
        assertEquals("red", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_accent_color", ""));
        assertEquals("Red", page.findPreference("pref_accent_color").getSummary());

        page.findPreference("pref_theme_scan_font").performClick();
        Dialog scan = ShadowDialog.getLatestDialog();
        // The scan is expected to report a count of 0 here.
        assertEquals("Apps with fonts: 0", ((TextView) scan.findViewById(R.id.theme_scan_font_count)).getText().toString());
        // The scan dialog is closed before the font picker opens, so the next latest dialog is the
        // picker.
        scan.dismiss();

        page.findPreference("pref_theme_select_font").performClick();
        Dialog fonts = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // The row list is reached two parents up from a title view. Row 1 is expected to store a
        // value that starts with "DEFAULT;BOLD;".
        RecyclerView rows = (RecyclerView) fonts.findViewById(R.id.titleId).getParent().getParent();
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("pref_theme_select_font", "").startsWith("DEFAULT;BOLD;"));
    }

    @Test
    public void aPickedTransitionIsSaved() {
        SettingsActivity activity = SettingsPages.open(null);
        PreferenceFragmentCompat page = SettingsPages.openEntry(activity, "theme");

        page.findPreference("pref_transition_effect").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // getView builds a row view for position 5, and 5 is passed as both position and id. That
        // choice is expected to be stored as "Spin".
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Spin", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_transition_effect", null));
    }
}
