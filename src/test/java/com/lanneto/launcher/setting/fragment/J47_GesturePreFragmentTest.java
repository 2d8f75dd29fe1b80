/*
 * Opens the gesture page by its "gueture" title. It checks that a gesture row starts the app
 * chooser with the row's key in "preference_key". It checks that a stored action index is shown as
 * the row summary through the pref_gesture_action_entries array.
 */
package com.lanneto.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.lanneto.launcher.gesture.AppChooserActivity;
import com.lanneto.launcher.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J47_GesturePreFragmentTest {

    @Test
    public void aGestureRowOpensTheChooserForItsKey() {
        SettingsActivity activity = SettingsPages.open("gueture");
        GesturePreFragment page = (GesturePreFragment)
                activity.getSupportFragmentManager().findFragmentByTag("gueture");

        page.findPreference("pref_gesture_swipe_up").performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppChooserActivity.class.getName(), started.getComponent().getClassName());
        // The key extra is how the chooser knows which gesture it is setting.
        assertEquals("pref_gesture_swipe_up", started.getStringExtra("preference_key"));
    }

    @Test
    public void summariesShowTheStoredAction() {
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("pref_gesture_pinch_in", "5").commit();
        SettingsActivity activity = SettingsPages.open("gueture");
        GesturePreFragment page = (GesturePreFragment)
                activity.getSupportFragmentManager().findFragmentByTag("gueture");

        String[] actions = activity.getResources().getStringArray(newer.galaxya.launcher.R.array.pref_gesture_action_entries);
        assertEquals(actions[5], page.findPreference("pref_gesture_pinch_in").getSummary().toString());
    }
}
