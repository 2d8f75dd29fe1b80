/*
 * Opens settings straight on the drawer page through the "drawer" title and checks that the drawer
 * background style is still "Dark". It then picks a portrait grid in the dialog and checks that
 * rows and columns are stored as separate ints.
 */
package com.lanneto.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.lanneto.launcher.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J45_DrawerPreFragmentTest {

    @Test
    public void pickedDrawerGridIsSaved() {
        SettingsActivity activity = SettingsPages.open("drawer");
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("drawer");
        assertTrue(page instanceof DrawerPreFragment);
        // Opening the page keeps the drawer's own background default.
        assertEquals("Dark", com.lanneto.launcher.color.LauncherPrefs.getDrawerBgColorStyle(activity));

        ((DrawerPreFragment) page).findPreference("ui_drawer_portrait_grid").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker rows = dialog.findViewById(R.id.grid_row);
        NumberPicker columns = dialog.findViewById(R.id.grid_col);
        // Values are set relative to each picker's minimum so the test holds for whatever range
        // the dialog uses; with a minimum of 2, rows become 5 and columns 4. The stored ints are
        // compared with what the pickers show, not with fixed numbers.
        rows.setValue(rows.getMinValue() + 3);
        columns.setValue(columns.getMinValue() + 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's work may be posted, so the looper runs before the stored values
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(rows.getValue(), PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("ui_drawer_portrait_grid_row", 0));
        assertEquals(columns.getValue(), PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("ui_drawer_portrait_grid_col", 0));
    }
}
