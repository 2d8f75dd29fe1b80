package com.lanneto.kidzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J101: once this app is the default home and an unlock password is set, the guide opens the kid
 * zone and closes. Skipped while the guide is not in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class J101_KidZoneGuideTest {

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
    public void bothStepsDoneOpensTheKidZone() {
        Class<? extends Activity> guideClass = built("com.lanneto.kidzone.KidZoneGuide");
        Application app = RuntimeEnvironment.getApplication();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = app.getPackageName();
        resolveInfo.activityInfo.name = "com.lanneto.launcher.Launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(home, resolveInfo);
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putString("pref_common_change_unlock_pattern", "1235").commit();

        Activity guide = Robolectric.buildActivity(guideClass).setup().get();

        assertEquals("com.lanneto.kidzone.KidZoneActivity",
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
