/*
 * Checks the icon shape setting screen. Clicking a shape button saves its name, turns shape use on
 * and sets the current shape in LauncherPrefs. Pausing the screen sends the apply-theme broadcast,
 * and the default button turns shapes off again. lastApplyTheme scans every broadcast the
 * application has recorded and returns the last one with the apply-theme action, or null if there
 * is none.
 */
package com.lanneto.launcher.iconshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.content.SharedPreferences;

import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.icon.AdaptiveIconShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J67_IconShapeTest {

    private static Intent lastApplyTheme() {
        Intent found = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // The loop goes on after a match, so a later apply-theme broadcast replaces an earlier
            // one.
            if ("newer.galaxya.launcher.ACTION_APPLY_THEME".equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }

    @Test
    public void pickingAShapeStoresItAndAppliesTheThemeOnLeaving() {
        ActivityController<IconShapeSettingActivity> controller =
                Robolectric.buildActivity(IconShapeSettingActivity.class).setup();
        IconShapeSettingActivity activity = controller.get();
        // No shape is in use before any button is clicked.
        assertFalse(LauncherPrefs.isUseIconShape(activity));

        activity.findViewById(R.id.shape_circle).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("circle", prefs.getString("internal_icon_shape", ""));
        assertTrue(LauncherPrefs.isUseIconShape(activity));
        // getIconShape takes no context, yet it already returns CIRCLE right after the click.
        assertEquals(AdaptiveIconShape.CIRCLE, LauncherPrefs.getIconShape());

        // The theme is applied when the screen pauses, and the broadcast is limited to this app's
        // package.
        controller.pause();
        assertEquals(activity.getPackageName(), lastApplyTheme().getPackage());
    }

    @Test
    public void theDefaultButtonTurnsShapesOff() {
        IconShapeSettingActivity activity = Robolectric.buildActivity(IconShapeSettingActivity.class).setup().get();
        activity.findViewById(R.id.shape_star).performClick();
        // Star is picked first so that default has a shape to clear, and afterwards the shape is
        // sNone, not null.
        activity.findViewById(R.id.shape_default).performClick();

        assertFalse(LauncherPrefs.isUseIconShape(activity));
        assertEquals(AdaptiveIconShape.sNone, LauncherPrefs.getIconShape());
    }
}
