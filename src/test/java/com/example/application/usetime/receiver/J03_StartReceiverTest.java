/*
 * Robolectric tests of StartReceiver against the "unlock_preferences" shared preferences. Each
 * ACTION_USER_PRESENT broadcast, delivered by idling the main looper, is expected to add one to
 * unlock_count and remove "today". Other actions leave the counter unwritten.
 */
package com.example.application.usetime.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J03_StartReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences unlockPrefs() {
        return context.getSharedPreferences("unlock_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void eachUnlockIncrementsTheCounterAndDropsToday() {
        // Seeding "today" lets the test show the unlock removes it, not merely that it was never
        // written.
        unlockPrefs().edit().putInt("today", 3).commit();

        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, unlockPrefs().getInt("unlock_count", 0));
        assertFalse(unlockPrefs().contains("today"));
    }

    @Test
    public void otherActionsLeaveTheCounter() {
        // onReceive is called directly, so no registration or looper idling is involved.
        new StartReceiver().onReceive(context, new Intent(Intent.ACTION_SCREEN_ON));

        assertFalse(unlockPrefs().contains("unlock_count"));
    }
}
