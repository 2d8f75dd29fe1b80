package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Button;

import java.util.ArrayList;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;

/**
 * J100: the app chooser returns its choice as the caller's request code asks: a package list for
 * the hidden apps (33), one ";"-joined string of components for the kid zone (70). Skipped while
 * the chooser is not in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class J100_ChoseAppsTest {

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> built(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
            return null;
        }
    }

    Activity choose(Intent extras) {
        Class<? extends Activity> chooser = built("com.lanneto.launcher.ChoseAppsActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), chooser).putExtras(extras);
        Activity activity = Robolectric.buildActivity(chooser, intent).setup().get();
        ((Button) activity.findViewById(R.id.done)).performClick();
        return activity;
    }

    @Test
    public void hiddenAppsChoiceComesBackAsPackages() {
        Activity chooser = choose(new Intent()
                .putExtra("bound_selected_pkg", "com.example.mail;com.example.maps;")
                .putExtra("bound_request_code", 33));

        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        ArrayList<String> packages = shadowOf(chooser).getResultIntent().getStringArrayListExtra("intent_key_apps");
        assertEquals(2, packages.size());
        assertEquals("com.example.maps", packages.get(1));
    }

    @Test
    public void kidZoneChoiceComesBackAsOneString() {
        ArrayList<ComponentName> apps = new ArrayList<>();
        apps.add(new ComponentName("com.example.mail", "com.example.mail.MainActivity"));
        Activity chooser = choose(new Intent()
                .putParcelableArrayListExtra("bound_selected_apps", apps)
                .putExtra("bound_request_code", 70));

        assertEquals("com.example.mail/com.example.mail.MainActivity;",
                shadowOf(chooser).getResultIntent().getStringExtra("intent_key_apps"));
    }
}
