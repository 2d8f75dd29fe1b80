package com.lanneto.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J09_DesktopGestureTest {

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
    }

    /** A quick vertical stroke over the desktop, from fromY to toY. */
    private static void swipe(Workspace workspace, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        workspace.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 540, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            workspace.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    540, fromY + (toY - fromY) * i / 5, 0));
        }
        workspace.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 540, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipeUpRunsItsStoredActionAndNothingWhenSetToNothing() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        View root = launcher.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        // The default swipe-up action (5) opens the drawer.
        swipe(launcher.getWorkspace(), 1500, 500);
        assertTrue(launcher.isAppsViewVisible());

        launcher.showWorkspace(false);
        PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putString("pref_gesture_swipe_up", "0").commit();
        swipe(launcher.getWorkspace(), 1500, 500);
        assertFalse(launcher.isAppsViewVisible());
    }
}
