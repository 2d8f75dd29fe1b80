/*
 * Robolectric tests of the usage-access helper and the app stats screen. Access is set through the
 * GET_USAGE_STATS app-op mode for this app's uid on the shadow AppOpsManager. Usage comes from
 * UsageStats records added to the shadow UsageStatsManager. Returning from another screen is
 * reproduced with pause then resume, which is when both screens are expected to re-check the mode.
 * The chart tests run in native graphics mode so drawing into a bitmap yields real pixels.
 */
package com.example.application.usetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowUsageStatsManager;

import newer.galaxya.launcher.R;

/**
 * J107, app usage: the helper leads to the system's usage-access settings and closes once the
 * access is granted; the stats screen then charts and lists today's usage, longest first.
 */
@RunWith(RobolectricTestRunner.class)
public class J107_UsagePermissionTest {

    @Test
    public void helperOpensUsageAccessAndClosesOnceGranted() {
        Context app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        // setup runs create, start and resume; with access ignored, the helper must still be open
        // after it.
        ActivityController<PermissionHelperActivity> controller =
                Robolectric.buildActivity(PermissionHelperActivity.class).setup();
        PermissionHelperActivity helper = controller.get();
        assertFalse(helper.isFinishing());

        // usage_permission_open is expected to start the system's usage access settings screen.
        helper.findViewById(R.id.usage_permission_open).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(helper).getNextStartedActivity().getAction());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        // Back from the settings.
        controller.pause().resume();
        // The mode is now allowed, so that resume is expected to finish the helper.
        assertTrue(helper.isFinishing());
    }

    @Test
    public void statsWithoutAccessOpenTheHelperOnceAndCloseWhenLeftUngranted() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ActivityController<AppStatsApplicationActivity> controller =
                Robolectric.buildActivity(AppStatsApplicationActivity.class).setup();
        AppStatsApplicationActivity stats = controller.get();
        // Without access, setting up the stats screen starts the helper right away.
        assertEquals(PermissionHelperActivity.class.getName(),
                shadowOf(stats).getNextStartedActivity().getComponent().getClassName());

        // Back from the helper without granting.
        controller.pause().resume();
        // The second resume must not start the helper again. With access still ignored, the stats
        // screen is expected to finish instead.
        assertNull(shadowOf(stats).getNextStartedActivity());
        assertTrue(stats.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void statsChartAndListTodaysUsageLongestFirst() {
        Context app = RuntimeEnvironment.getApplication();
        grantUsageAccess();
        // 20 and 95 minutes in milliseconds. 95 minutes shows as "1h 35m", and maps comes first
        // because it ran longer.
        usedToday("com.example.mail", 20 * 60000L);
        usedToday("com.example.maps", 95 * 60000L);

        AppStatsApplicationActivity stats = Robolectric.buildActivity(AppStatsApplicationActivity.class)
                .setup().get();
        ListView list = stats.findViewById(R.id.app_stats_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("com.example.maps 1h 35m", list.getAdapter().getItem(0));

        View chart = laidOut(stats.findViewById(R.id.app_stats_chart));
        // Two seconds of looper time let anything the chart posts with a delay run before it is
        // drawn.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Bitmap bitmap = Bitmap.createBitmap(1080, 1200, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // The larger app's slice, in the first plot colour, from 12 o'clock clockwise, in the ring
        // that the white centre disc leaves.
        int radius = (int) (412 * app.getResources().getDisplayMetrics().density / 2);
        // The chart's centre is (540, 600) and radius is half of 412 dp in pixels. The probe is
        // radius/20 right of centre and 39/40 of the radius up. At density 1 the radius is 206 and
        // the probe is (550, 400). 95 of 115 minutes covers that angle.
        assertEquals(Color.parseColor("#FF5885C1"), bitmap.getPixel(540 + radius / 20, 600 - radius * 39 / 40));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void statsDrawBeforeAnyUsageToday() {
        grantUsageAccess();
        // No usage records are added here; the test passes if the chart lays out and draws without
        // throwing.
        View chart = laidOut(Robolectric.buildActivity(AppStatsApplicationActivity.class).setup().get()
                .findViewById(R.id.app_stats_chart));
        // "0 min", shorter than the "Used today" line under it, is the centre text.
        chart.draw(new Canvas(Bitmap.createBitmap(1080, 1200, Bitmap.Config.ARGB_8888)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void statsDrawWhenEachAppWasUsedUnderAMinute() {
        grantUsageAccess();
        // 20 and 40 seconds; as in the test above, only drawing without an exception is checked.
        usedToday("com.example.mail", 20000L);
        usedToday("com.example.maps", 40000L);
        View chart = laidOut(Robolectric.buildActivity(AppStatsApplicationActivity.class).setup().get()
                .findViewById(R.id.app_stats_chart));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Both apps count 0 minutes, so every slice is under the smallest drawn one.
        chart.draw(new Canvas(Bitmap.createBitmap(1080, 1200, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Sets the app-op mode to allowed for this app's uid and package, the check both screens are
     * tested against.
     */
    private static void grantUsageAccess() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Adds one record at INTERVAL_BEST spanning the last second. The foreground time given, not
     * that one-second span, is what the list and chart are expected to show.
     */
    private static void usedToday(String packageName, long millis) {
        UsageStatsManager usage = (UsageStatsManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder
                .newBuilder().setPackageName(packageName).setFirstTimeStamp(now - 1000).setLastTimeStamp(now)
                .setTotalTimeInForeground(millis).build());
    }

    /**
     * Exact 1080 by 1200 measure and layout size the chart without a window, and the pixel probe's
     * centre of (540, 600) relies on that size.
     */
    private static View laidOut(View chart) {
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1080, 1200);
        return chart;
    }
}
