/*
 * Robolectric tests drive NotificationBadgeActivity over a known app list and check the shared
 * preferences its switches write. The @Before method empties the launcher model's all-apps list,
 * adds three apps and resets the static pendingMasterSwitch flag. Tests that need notification
 * access write the listener into the secure settings. Those that start with the master switch on
 * store it before the activity is built. shownList runs pending main-looper work and lays out the
 * RecyclerView so its rows exist as children, and rowOf finds a row by its label text.
 */
package com.midelor.notify.badge.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.AllAppsList;
import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.notification.NotificationListener;
import com.midelor.notify.badge.NotifyGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import newer.galaxya.launcher.R;

/**
 * J61, badge app list: recommended apps first, then the other apps; a row's switch stores the
 * app's package in pref_show_badge_app, which the notification listener counts.
 */
@RunWith(RobolectricTestRunner.class)
public class J61_NotificationBadgeListTest {
    private Context context;

    @Before
    public void fillAppList() {
        // LauncherAppState.getInstance is called with this context, so the model changed below is
        // the one the activity reads its apps from.
        context = RuntimeEnvironment.getApplication();
        AllAppsList apps = LauncherAppState.getInstance(context).getModel().mBgAllAppsList;
        // Cleared first so the list holds only the three apps added next; the count of seven rows
        // asserted later depends on exactly these three.
        apps.data.clear();
        apps.add(app("com.example.mail", "Mail"));
        apps.add(app("com.whatsapp", "WhatsApp"));
        apps.add(app("com.example.clock", "Clock"));
        // A static flag outlives a single test in the same process; resetting it lets the
        // master-switch test observe it going from false to true.
        NotificationBadgeActivity.pendingMasterSwitch = false;
    }

    private static AppInfo app(String packageName, String title) {
        // Each app's component is its package plus ".Main", under the current process's user
        // handle.
        return new AppInfo(new ComponentName(packageName, packageName + ".Main"), title, Process.myUserHandle(), false);
    }

    private void grantNotificationAccess() {
        // Writing the listener's flattened component name under enabled_notification_listeners is
        // how these tests grant access; the master-switch test writes it only after the switch was
        // tapped.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(context, NotificationListener.class).flattenToString());
    }

    private static RecyclerView shownList(NotificationBadgeActivity screen) {
        // Runs work posted to the main looper, such as filling the adapter, before the list is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // An explicit measure and layout at 1080 by 4000 pixels makes the RecyclerView bind its
        // children; the large height leaves room for all seven rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static View rowOf(RecyclerView list, String title) {
        // Only attached children are searched, so a row outside the laid-out area would not be
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_app);
            // Header and switch rows have no tv_app label and are skipped; contentEquals compares
            // the CharSequence text directly.
            if (label != null && title.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        // Failing with the missing title makes a wrong row order or a missing app easy to spot.
        throw new AssertionError("no row for " + title);
    }

    @Test
    public void listShowsInstalledAppsAndASwitchStoresTheBadgePref() {
        grantNotificationAccess();
        // Stored before the activity is built so the screen reads the master switch as on during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_badge_switch_master_button_state", true).commit();
        NotificationBadgeActivity screen = Robolectric.buildActivity(NotificationBadgeActivity.class).setup().get();
        RecyclerView list = shownList(screen);

        // Master switch, setting row, recommended header, WhatsApp, other-apps header, Clock, Mail.
        assertEquals(7, list.getAdapter().getItemCount());
        // Position 3 is the first app row after the recommended header, in the order given above.
        assertEquals(1004, list.getAdapter().getItemViewType(3));
        // The recommended app sits above the other-apps section.
        assertTrue(list.getChildAdapterPosition(rowOf(list, "WhatsApp")) < list.getChildAdapterPosition(rowOf(list, "Clock")));
        // Clock was added after Mail yet is shown before it, so the other apps are not kept in
        // insertion order; here they follow title order.
        assertTrue(list.getChildAdapterPosition(rowOf(list, "Clock")) < list.getChildAdapterPosition(rowOf(list, "Mail")));

        // Tapping the whole row toggles its switch; the stored value for one picked app is its
        // package followed by a semicolon.
        rowOf(list, "Mail").performClick();
        assertEquals("com.example.mail;", PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_show_badge_app", ""));
    }

    @Test
    public void masterSwitchWithoutAccessAsksForItThenTurnsOnRecommendedApps() {
        // The controller is kept so the test can later drive pause and resume on the same
        // activity.
        ActivityController<NotificationBadgeActivity> controller =
                Robolectric.buildActivity(NotificationBadgeActivity.class).setup();
        NotificationBadgeActivity screen = controller.get();
        RecyclerView list = shownList(screen);

        // Position 0 is the master switch row; no access has been granted yet.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The access settings open with the guide on top of them.
        Intent guide = shadowOf(screen).getNextStartedActivity();
        // Started activities are read in the order they were started: the guide first, then the
        // listener settings.
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(NotifyGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.getAction());
        // The static flag records a master switch that is waiting for access across the trip to
        // the system settings.
        assertTrue(NotificationBadgeActivity.pendingMasterSwitch);

        grantNotificationAccess();
        // Pausing and resuming after access is granted is what makes the screen finish turning the
        // master switch on.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_badge_switch_master_button_state", false));
        // Only the recommended app is stored; Mail and Clock stay off.
        assertEquals("com.whatsapp;", PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_show_badge_app", ""));
    }

    @Test
    public void switchingOffTheLastPickedAppClearsTheBadgePref() {
        grantNotificationAccess();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_badge_switch_master_button_state", true).commit();
        NotificationBadgeActivity screen = Robolectric.buildActivity(NotificationBadgeActivity.class).setup().get();
        RecyclerView list = shownList(screen);

        rowOf(list, "Mail").performClick();
        // isBadgeShown answers from the same stored preference the row switch just wrote.
        assertTrue(NotificationListener.isBadgeShown(context, "com.example.mail"));
        rowOf(list, "Mail").performClick();
        // A second tap on the only picked app leaves an empty string rather than a lone separator.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_show_badge_app", ""));
        assertFalse(NotificationListener.isBadgeShown(context, "com.example.mail"));
    }
}
