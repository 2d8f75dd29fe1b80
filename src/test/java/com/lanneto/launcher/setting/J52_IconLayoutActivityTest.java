/*
 * Checks that the icon layout screen writes to different preference keys depending on its
 * "AppearanceType" extra. The "desktop" type uses ui_desktop_* keys and the "drawer" type uses
 * ui_drawer_* keys. Values are saved as soon as a control changes, with no pause or stop of the
 * activity.
 */
package com.lanneto.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J52_IconLayoutActivityTest {

    private static IconLayoutActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IconLayoutActivity.class)
                .putExtra("AppearanceType", type);
        return Robolectric.buildActivity(IconLayoutActivity.class, intent).setup().get();
    }

    @Test
    public void desktopIconSizeAndShadowAreSaved() {
        // Seek bar progress 10 is expected to store an icon scale of 0.9, compared within 0.001
        // because it is a float.
        IconLayoutActivity activity = open("desktop");
        ((SeekBar) activity.findViewById(R.id.scale_seekbar)).setProgress(10);
        activity.findViewById(R.id.label_shadow).performClick();

        assertEquals(0.9f, PreferenceManager.getDefaultSharedPreferences(activity)
                .getFloat("ui_desktop_icon_scale", 0f), 0.001f);
        // Desktop labels have a shadow until it is turned off.
        assertFalse(((AppCompatCheckedTextView) activity.findViewById(R.id.label_shadow)).isChecked());
        // One click turns the shadow from its default of on to off, so both the checked view and
        // the stored boolean read false. The read defaults to true so a missing key fails.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("ui_desktop_text_shadow", true));
    }

    @Test
    public void drawerSettingsUseTheDrawerKeys() {
        IconLayoutActivity activity = open("drawer");
        activity.findViewById(R.id.label_double_line).performClick();

        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("ui_drawer_text_double_lines", false));
        // The drawer click must not touch the desktop key, so the test checks that the key is
        // absent rather than reading a value.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
                .contains("ui_desktop_text_double_lines"));
    }
}
