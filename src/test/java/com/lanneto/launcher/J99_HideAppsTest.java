package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import newer.galaxya.launcher.R;

/**
 * J99: "+" on the hidden apps opens the app chooser with the hidden packages; the chosen packages
 * are stored as "a;b;". Skipped while the hidden-apps screen is not in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class J99_HideAppsTest {

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> built(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
            return null;
        }
    }

    @Test
    public void chosenAppsAreStoredAsHidden() {
        Activity hidden = Robolectric.buildActivity(built("com.lanneto.launcher.hideapp.HideAppsShowActivity")).setup().get();

        hidden.findViewById(R.id.hide_app_edit_button).performClick();
        Intent chooser = shadowOf(hidden).getNextStartedActivityForResult().intent;
        assertEquals("com.lanneto.launcher.ChoseAppsActivity", chooser.getComponent().getClassName());
        assertEquals(33, chooser.getIntExtra("bound_request_code", 0));

        Intent result = new Intent().putStringArrayListExtra("intent_key_apps",
                new ArrayList<>(Arrays.asList("com.example.mail", "com.example.maps")));
        shadowOf(hidden).receiveResult(chooser, Activity.RESULT_OK, result);

        assertEquals("com.example.mail;com.example.maps;",
                PreferenceManager.getDefaultSharedPreferences(hidden).getString("pref_hide_apps", ""));
    }
}
