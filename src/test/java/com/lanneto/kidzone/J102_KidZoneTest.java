/*
 * Robolectric tests for the kid-zone home screen, all built on one setup: sample apps are
 * installed, two of them are stored as allowed, and an unlock pattern is saved. The tests drive
 * the cover image, the unlock menu with its password dialog, the app grid and the times-up
 * broadcast. They then check started and stopped services, started activities, sent broadcasts and
 * whether the activity finishes. The timer and service flags are static and outlive each test, so
 * they are cleared afterwards.
 */
package com.lanneto.kidzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import newer.galaxya.launcher.R;
import newer.galaxya.launcher.Start;
import unnamed.AppItem;
import unnamed.PasswordView;

/**
 * J102, the kid-zone home: the grid shows the allowed apps; the cover starts the timer; when the
 * time is up (ACTION_TIMES_UP) the session ends; leaving needs the password.
 */
@RunWith(RobolectricTestRunner.class)
public class J102_KidZoneTest {
    private Application app;

    @Before
    public void allowTwoApps() {
        app = RuntimeEnvironment.getApplication();
        Start.installSampleApps();
        // Allowed apps are stored as "package/class" pairs, each ending in ";"; these two pairs
        // give two grid items, with Mail first.
        app.getSharedPreferences("Kids_Zone", 0).edit().putString("key_applist_selected",
                "com.example.mail/com.example.mail.MainActivity;com.example.clock/com.example.clock.MainActivity;").commit();
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putString("pref_common_change_unlock_pattern", "1235").commit();
    }

    /**
     * timerRunning and running are static, so without this reset one test's session state would
     * carry into the next test.
     */
    @After
    public void stopTimer() {
        KidZoneActivity.timerRunning = false;
        KidZoneService.running = false;
    }

    @Test
    public void allowedAppsShowAndTimesUpEndsTheSession() {
        KidZoneActivity kidZone = Robolectric.buildActivity(KidZoneActivity.class).setup().get();

        // Only the two allowed apps appear, in the stored order, so item 0 is Mail.
        assertEquals(2, kidZone.appList.items.size());
        assertEquals("Mail", ((AppItem) kidZone.appList.items.get(0)).label);
        assertEquals(KidZoneService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, kidZone.backgroundImage.getVisibility());

        // Tapping the cover starts the timer, hides the cover and shows the control button.
        kidZone.backgroundImage.performClick();
        assertTrue(KidZoneActivity.timerRunning);
        assertEquals(View.GONE, kidZone.backgroundImage.getVisibility());
        assertEquals(View.VISIBLE, kidZone.controlButton.getVisibility());

        // Cleared so that the check below sees only the broadcasts sent in reaction to times-up.
        shadowOf(app).clearBroadcastIntents();
        // setPackage keeps the broadcast inside this app, and idling the looper delivers it to the
        // activity's receiver.
        app.sendBroadcast(new Intent("com.cool.kidszone.ACTION_TIMES_UP").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(kidZone.isFinishing());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(sent -> "launcher.pie.launcher.ACTION_KIDZONE_FINISH".equals(sent.getAction())));
    }

    @Test
    public void unlockAsksForThePasswordBeforeLeaving() {
        KidZoneActivity kidZone = Robolectric.buildActivity(KidZoneActivity.class).setup().get();

        // clickMenuItem runs the options-item handling for the unlock item, which opens the
        // password dialog.
        shadowOf(kidZone).clickMenuItem(R.id.unlock);
        PasswordView password = findPasswordView();
        ((EditText) password.findViewById(R.id.kidzone_password_input)).setText("1111");
        password.findViewById(R.id.kidzone_password_confirm).performClick();
        // A wrong password ("1111") leaves the session open.
        assertFalse(kidZone.isFinishing());

        ((EditText) password.findViewById(R.id.kidzone_password_input)).setText("1235");
        password.findViewById(R.id.kidzone_password_confirm).performClick();
        assertTrue(kidZone.isFinishing());
        assertFalse(KidZoneService.running);
        assertEquals(KidZoneService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void appsOpenOnlyWhileTheTimerRuns() {
        KidZoneActivity kidZone = Robolectric.buildActivity(KidZoneActivity.class).setup().get();
        android.widget.GridView grid = kidZone.appList.gridView;

        // Before the cover is tapped the timer is off, so an item click starts nothing; position 1
        // is the clock app.
        grid.performItemClick(null, 1, 1);
        assertEquals(null, shadowOf(kidZone).getNextStartedActivity());

        kidZone.backgroundImage.performClick();
        // Cleared after the tap, so get(0) below is the broadcast caused by opening the app.
        shadowOf(app).clearBroadcastIntents();
        grid.performItemClick(null, 1, 1);
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.clock", launched.getComponent().getPackageName());
        // The launch is announced with the opened app's package as an extra.
        Intent begin = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("launcher.pie.launcher.kidszone.ACTION_GAME_BEGINE", begin.getAction());
        assertEquals("com.example.clock", begin.getStringExtra("extra_game_package"));
    }

    /**
     * Finds the password input in the latest dialog and returns its direct parent cast to
     * PasswordView, so this works only while the input sits directly inside that view.
     */
    private static PasswordView findPasswordView() {
        View content = ShadowDialog.getLatestDialog().findViewById(R.id.kidzone_password_input);
        return (PasswordView) content.getParent();
    }
}
