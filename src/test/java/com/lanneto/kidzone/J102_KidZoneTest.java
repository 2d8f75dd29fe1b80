package com.lanneto.kidzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;
import newer.galaxya.launcher.Start;

/**
 * J102: the kid zone shows the chosen apps and starts its watch service; unlocking without a
 * password leaves it. Skipped while the kid zone is not in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class J102_KidZoneTest {
    Application app;

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> built(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
            return null;
        }
    }

    @Before
    public void chooseOneApp() {
        app = RuntimeEnvironment.getApplication();
        Start.installSampleApps();
        app.getSharedPreferences("Kids_Zone", 0).edit()
                .putString("key_applist_selected", "com.example.mail/com.example.mail.MainActivity;").commit();
    }

    @Test
    public void chosenAppsFillTheGridAndTheWatchServiceStarts() {
        Activity kidZone = Robolectric.buildActivity(built("com.lanneto.kidzone.KidZoneActivity")).setup().get();

        GridView grid = kidZone.findViewById(R.id.grid_view);
        // The chosen app, then the cell that opens the settings.
        assertEquals(2, grid.getAdapter().getCount());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("com.lanneto.kidzone.KidZoneService", service.getComponent().getClassName());
    }

    @Test
    public void unlockWithoutPasswordLeavesTheKidZone() {
        Activity kidZone = Robolectric.buildActivity(built("com.lanneto.kidzone.KidZoneActivity")).setup().get();

        shadowOf(kidZone).clickMenuItem(R.id.unlock);

        assertTrue(kidZone.isFinishing());
        boolean finishSent = false;
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            finishSent |= "launcher.pie.launcher.ACTION_KIDZONE_FINISH".equals(broadcast.getAction());
        }
        assertTrue(finishSent);
    }
}
