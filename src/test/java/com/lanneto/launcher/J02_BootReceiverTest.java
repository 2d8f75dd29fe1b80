/*
 * Robolectric tests of how the app reacts to BOOT_COMPLETED, depending on whether it is the
 * default home. Both cases must record the boot flag, and only when another app answers HOME does
 * it also start its Launcher. The boot helper sends the broadcast to this package and idles the
 * main looper, so the receiver runs before the assertions.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class J02_BootReceiverTest {

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
    }

    private static void boot() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to receivers in this app.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootWhileAnotherHomeIsDefaultSetsFlagAndStartsLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        // Another home app answers HOME first, so this launcher is not the default.
        ComponentName otherHome = new ComponentName("com.example.home", "com.example.home.Home");
        ActivityInfo info = new ActivityInfo();
        info.packageName = otherHome.getPackageName();
        info.name = otherHome.getClassName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = otherHome.getPackageName();
        info.exported = true;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Priority 1000 lets the fake home win HOME resolution over this launcher.
        filter.setPriority(1000);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(otherHome, filter);

        boot();

        assertTrue(app.getSharedPreferences("launcher_extra_pre_name", 0).getBoolean("boot_flag", false));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), started.getComponent().getClassName());
        // The started intent carries extra_boot set to 1; the default 0 would mean the extra is
        // missing.
        assertEquals(1, started.getIntExtra("extra_boot", 0));
        // NEW_TASK is required here because the start comes from a receiver, which is not an
        // activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void bootWhileDefaultHomeOnlySetsFlag() {
        Application app = RuntimeEnvironment.getApplication();
        // With no other home registered, this app counts as the default home.
        boot();
        assertTrue(app.getSharedPreferences("launcher_extra_pre_name", 0).getBoolean("boot_flag", false));
        // A null result means no activity was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
