/*
 * A single Robolectric test builds BadgeSettingActivity, taps the bottom-left corner, the number
 * style and the size row, then picks the third entry of the size dialog. It checks both the
 * preview views and the three stored preferences.
 */
package com.midelor.notify.badge.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import newer.galaxya.launcher.R;

/**
 * J62, badge appearance: the corner, size and style picked are saved under pref_badge_position,
 * pref_badge_size and pref_badge_only_dots, and the preview shows the picked corner.
 */
@RunWith(RobolectricTestRunner.class)
public class J62_BadgeSettingTest {

    @Test
    public void pickedCornerSizeAndStyleAreSaved() {
        Context context = RuntimeEnvironment.getApplication();
        BadgeSettingActivity screen = Robolectric.buildActivity(BadgeSettingActivity.class).setup().get();
        // Opens on the default corner, top right.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.badge_tr).getVisibility());

        // The bottom-left corner is stored as 2, as asserted below.
        screen.findViewById(R.id.badge_position_bottom_left).performClick();
        screen.findViewById(R.id.badge_num).performClick();
        screen.findViewById(R.id.ll_badge_size).performClick();
        // Lets the size dialog be shown before ShadowDialog reads the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks list position 2, the third entry; the stored size equals that index.
        sizes.getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.badge_bl).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.badge_tr).getVisibility());
        // A default of -1 tells a missing key apart from a stored value.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_badge_position", -1));
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_badge_size", -1));
        // The stored style string matches the id name of the tapped view.
        assertEquals("badge_num", PreferenceManager.getDefaultSharedPreferences(context).getString("pref_badge_only_dots", ""));
    }
}
