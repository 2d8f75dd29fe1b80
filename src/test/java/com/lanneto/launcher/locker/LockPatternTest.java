/*
 * Tests choosing and checking an unlock pattern. tap clicks, in order, each dot whose view tag is
 * one character of the given string, then the done button. ChooseLockPattern stores a pattern only
 * after the same one is entered twice, and UnlockPatternActivity finishes with RESULT_OK only for
 * the stored pattern.
 */
package com.lanneto.launcher.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class LockPatternTest {

    private static void tap(Activity activity, String dots) {
        // Dots are looked up from the root view by tag, so the string's characters must match the
        // dot tags.
        View root = activity.findViewById(R.id.pattern_done).getRootView();
        for (char dot : dots.toCharArray()) {
            root.findViewWithTag(String.valueOf(dot)).performClick();
        }
        activity.findViewById(R.id.pattern_done).performClick();
    }

    @Test
    public void confirmedPatternIsStored() {
        ChooseLockPattern activity = Robolectric.buildActivity(ChooseLockPattern.class).setup().get();
        // The first entry is taken and the second confirms it, and the stored value is the dot
        // string itself.
        tap(activity, "1478");
        tap(activity, "1478");

        assertEquals("1478", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("pref_common_change_unlock_pattern", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mismatchOrShortPatternIsNotStored() {
        ChooseLockPattern activity = Robolectric.buildActivity(ChooseLockPattern.class).setup().get();
        // "123" has only three dots, and "1234" and "1235" differ in the last dot, so no two
        // entries match and nothing is stored.
        tap(activity, "123");
        tap(activity, "1234");
        tap(activity, "1235");

        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
                .contains("pref_common_change_unlock_pattern"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onlyTheStoredPatternUnlocks() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("pref_common_change_unlock_pattern", "2589").commit();
        UnlockPatternActivity activity = Robolectric.buildActivity(UnlockPatternActivity.class).setup().get();
        // A wrong pattern keeps the screen open, and the stored one then finishes it with
        // RESULT_OK.
        tap(activity, "2586");
        assertFalse(activity.isFinishing());
        tap(activity, "2589");

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
