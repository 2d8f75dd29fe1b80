/*
 * Robolectric test that fakes both preconditions of the kid-zone guide and then checks what the
 * guide does on start. It makes the HOME intent resolve to this app's Launcher and stores an
 * unlock pattern in the default shared preferences. Both are set before the activity is built,
 * because the assertions run right after setup.
 */
package com.lanneto.kidzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J101, the kid-zone guide: once this launcher is the default home and an unlock pattern is set,
 * the guide announces the kid zone, opens it and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class J101_KidZoneGuideTest {

    @Test
    public void bothStepsDoneOpensTheKidZone() {
        Application app = RuntimeEnvironment.getApplication();
        // This resolve info makes the HOME intent resolve to this package, which stands for this
        // launcher being the default home.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = app.getPackageName();
        home.activityInfo.name = "com.lanneto.launcher.Launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        // packageName + "_preferences" is the default SharedPreferences file; commit writes
        // synchronously, so the value is already stored when the guide starts.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putString("pref_common_change_unlock_pattern", "1235").commit();

        KidZoneGuide guide = Robolectric.buildActivity(KidZoneGuide.class).setup().get();

        assertTrue(guide.isFinishing());
        assertEquals(new ComponentName(app, KidZoneActivity.class), shadowOf(app).getNextStartedActivity().getComponent());
        // The kid-zone announcement has to be the first broadcast sent in this test.
        assertEquals("launcher.pie.launcher.ACTION_KIDZONE_ACTIVITY", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}
