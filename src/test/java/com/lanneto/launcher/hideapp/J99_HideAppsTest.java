/*
 * Tests the hidden-apps screen in the two modes it can start in: plain hidden apps, and
 * private-folder mode chosen with the extra_request_code value 1002. Before each test the launcher
 * model's all-apps list is replaced with two known apps, mail and clock. Each test then clicks the
 * edit button, takes the chooser intent from the activity's shadow, feeds a result back with
 * receiveResult, and reads the stored preference and the apps the page view holds.
 */
package com.lanneto.launcher.hideapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;

import com.lanneto.launcher.AllAppsList;
import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.LauncherAppState;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import newer.galaxya.launcher.R;

/**
 * J99, hidden apps: "+" opens the app chooser (code 33); the packages it returns are stored as
 * "a;b;" and shown on the hidden-apps pages.
 */
@RunWith(RobolectricTestRunner.class)
public class J99_HideAppsTest {

    @Before
    public void fillAppList() {
        Context context = RuntimeEnvironment.getApplication();
        AllAppsList apps = LauncherAppState.getInstance(context).getModel().mBgAllAppsList;
        // The list is reached through LauncherAppState.getInstance, so it is cleared first to
        // leave exactly the two apps added below.
        apps.data.clear();
        apps.add(new AppInfo(new ComponentName("com.example.mail", "com.example.mail.MainActivity"), "Mail", Process.myUserHandle(), false));
        apps.add(new AppInfo(new ComponentName("com.example.clock", "com.example.clock.MainActivity"), "Clock", Process.myUserHandle(), false));
    }

    @Test
    public void chosenAppsAreHiddenAndShown() {
        HideAppsShowActivity screen = Robolectric.buildActivity(HideAppsShowActivity.class).setup().get();
        // With nothing stored yet, the empty-list tip is visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_app_tip).getVisibility());

        screen.findViewById(R.id.hide_app_edit_button).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(33, chooser.requestCode);
        // The same request code also travels inside the chooser intent under bound_request_code.
        assertEquals(33, chooser.intent.getIntExtra("bound_request_code", 0));

        ArrayList<String> chosen = new ArrayList<>();
        chosen.add("com.example.clock");
        // In this mode the result is a string list of package names, and only the clock package is
        // returned here.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("intent_key_apps", chosen));
        // Idling runs any refresh the result posted before the preference and views are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("com.example.clock;", PreferenceManager.getDefaultSharedPreferences(screen).getString("pref_hide_apps", null));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_no_app_tip).getVisibility());
        SimpleHideAppsView pages = screen.findViewById(R.id.hide_app_viewgroup);
        // The page view holds exactly one app, and its component belongs to the clock package that
        // the model was given above.
        assertEquals(1, pages.mShowApps.size());
        assertEquals("com.example.clock", pages.mShowApps.get(0).componentName.getPackageName());
        assertTrue(pages.getChildCount() >= 1);
    }

    @Test
    public void privateFolderModeStoresComponents() {
        Intent start = new Intent().putExtra("extra_request_code", 1002);
        HideAppsShowActivity screen = Robolectric.buildActivity(HideAppsShowActivity.class, start).setup().get();

        screen.findViewById(R.id.hide_app_edit_button).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        // Private-folder mode starts the chooser with request code 69 rather than 33.
        assertEquals(69, chooser.requestCode);
        String apps = "com.example.mail/com.example.mail.MainActivity;";
        // Here the result is a single string of package/class component names, each followed by
        // ';', rather than a list of packages.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("intent_key_apps", apps));

        // The string is stored exactly as returned, under the private-folder key.
        assertEquals(apps, PreferenceManager.getDefaultSharedPreferences(screen).getString("pref_common_enable_private_folder_apps", null));
        SimpleHideAppsView pages = screen.findViewById(R.id.hide_app_viewgroup);
        assertEquals("com.example.mail", pages.mShowApps.get(0).componentName.getPackageName());
    }
}
