/*
 * Drives the upgrade-to-prime dialog activity through its two buttons: later with the don't-show
 * box ticked, and upgrade. Each test builds a fresh activity with setup(), clicks one button, then
 * checks the stored choice, whether the activity is finishing, or which activity was started next.
 */
package com.lanneto.launcher.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.lanneto.launcher.prime.PrimeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class J115_UpgradePrimeDialogTest {

    @Test
    public void laterWithDontShowStoresTheChoiceAndCloses() {
        UpgradePrimeDialogActivity activity = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.no_show_popup_prime)).setChecked(true);
        activity.findViewById(R.id.latter).performClick();

        // The choice is read back through PreferenceStore with the two names the dialog writes,
        // and the false default makes the check fail if nothing was stored.
        assertTrue(PreferenceStore.get(activity).getBoolean("launcher_extra_pre_name", "no_show_popup_prime", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upgradeOpensThePrimeScreenAndStaysOpen() {
        UpgradePrimeDialogActivity activity = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup().get();
        activity.findViewById(R.id.upgrade).performClick();

        // getNextStartedActivity returns null when nothing was started, so a missing launch shows
        // up as a NullPointerException on the next line.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrimeActivity.class.getName(), started.getComponent().getClassName());
        // Unlike later, upgrade leaves the dialog open behind the prime screen.
        assertFalse(activity.isFinishing());
    }
}
