package com.example.application.usetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import newer.galaxya.launcher.R;

/**
 * J107, usage access: the helper leads to the system's usage-access settings and closes once the
 * access is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class J107_UsagePermissionTest {

    @Test
    public void helperOpensUsageAccessAndClosesOnceGranted() {
        Context app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        ActivityController<PermissionHelperActivity> controller =
                Robolectric.buildActivity(PermissionHelperActivity.class).setup();
        PermissionHelperActivity helper = controller.get();
        assertFalse(helper.isFinishing());

        helper.findViewById(R.id.usage_permission_open).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(helper).getNextStartedActivity().getAction());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        // Back from the settings.
        controller.pause().resume();
        assertTrue(helper.isFinishing());
    }
}
