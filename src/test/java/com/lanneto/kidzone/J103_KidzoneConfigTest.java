/*
 * Robolectric test for the kid-zone config screen's round trip through an app chooser. It seeds
 * one allowed app, opens the chooser from the apps row and checks the request it sends. It then
 * feeds a result back and checks that the returned string is stored unchanged and that the summary
 * counts its entries.
 */
package com.lanneto.kidzone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import newer.galaxya.launcher.R;

/**
 * J103, the embedded config screen: the allowed apps are chosen in the launcher's app chooser and
 * stored as the chooser returns them.
 */
@RunWith(RobolectricTestRunner.class)
public class J103_KidzoneConfigTest {

    @Test
    public void chosenAppsAreStoredForTheKidZone() {
        // Seeded before the activity is built, so the chooser receives this app as a preselection.
        RuntimeEnvironment.getApplication().getSharedPreferences("Kids_Zone", 0).edit()
                .putString("key_applist_selected", "com.example.mail/com.example.mail.MainActivity;").commit();
        KidzoneConfigActivity config = Robolectric.buildActivity(KidzoneConfigActivity.class).setup().get();

        config.findViewById(R.id.kidzone_apps_row).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(config).getNextStartedActivityForResult();
        assertEquals("com.lanneto.launcher.ChoseAppsActivity", chooser.intent.getComponent().getClassName());
        // Request code 70 is what ties the result to this request; receiveResult below replays the
        // same intent through onActivityResult.
        assertEquals(70, chooser.requestCode);
        // The stored "package/class;" string reaches the chooser as a list of ComponentNames.
        ArrayList<ComponentName> preselected = chooser.intent.getParcelableArrayListExtra("bound_selected_apps");
        assertEquals("com.example.mail", preselected.get(0).getPackageName());

        String chosen = "com.example.mail/com.example.mail.MainActivity;com.example.maps/com.example.maps.MainActivity;";
        shadowOf(config).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("intent_key_apps", chosen));

        assertEquals(chosen, config.getSharedPreferences("Kids_Zone", 0).getString("key_applist_selected", ""));
        // The two ";"-terminated pairs give the count of 2 shown in the summary.
        assertEquals("2 apps chosen", ((TextView) config.findViewById(R.id.kidzone_apps_summary)).getText().toString());
    }
}
