/*
 * Checks the confirmation dialog that AutoBenchmarkRunner.startBenchmark shows on a bare
 * AppCompatActivity. Confirming stores a running test in the "anime_benchmark_state_pref" file,
 * with step 1 and an id starting "TEST-". Cancelling closes the dialog and stores nothing.
 */
package com.lanneto.launcher.benchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J120_BenchmarkStartTest {

    private AppCompatActivity startActivity() {
        // Only create is run, with no saved state.
        return Robolectric.buildActivity(AppCompatActivity.class)
                .create(null).get();
    }

    @Test
    public void confirmingTheDialogStoresARunAtStepOne() {
        AppCompatActivity activity = startActivity();
        // The theme is set before startBenchmark, which builds the dialog from this activity.
        activity.setTheme(R.style.AppTheme);
        AutoBenchmarkRunner.startBenchmark(activity);
        // The latest dialog shown is taken as the one startBenchmark opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the button posts before the stored state is read.
        ShadowLooper.idleMainLooper();

        SharedPreferences state = activity.getSharedPreferences("anime_benchmark_state_pref", 0);
        assertTrue(state.getBoolean("is_testing", false));
        assertEquals(1, state.getInt("current_step", 0));
        // The id itself is the failure message, so a wrong id shows in the report.
        assertTrue(state.getString("test_id", ""), state.getString("test_id", "").startsWith("TEST-"));
    }

    @Test
    public void cancellingTheDialogStartsNothing() {
        AppCompatActivity activity = startActivity();
        activity.setTheme(R.style.AppTheme);
        AutoBenchmarkRunner.startBenchmark(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        // contains checks that the key is absent, not merely false.
        assertFalse(activity.getSharedPreferences("anime_benchmark_state_pref", 0).contains("is_testing"));
    }
}
