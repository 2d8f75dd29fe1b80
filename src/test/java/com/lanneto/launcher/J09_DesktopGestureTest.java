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
import org.robolectric.RuntimeEnvironment;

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

    /** Two fingers from 300 px apart to 100 px apart around the middle of the screen. */
    private static void pinchIn(Workspace workspace) {
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
        }
        float[] gaps = {300, 300, 250, 200, 150, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << 8),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | (1 << 8)};
        for (int step = 0; step < gaps.length; step++) {
            MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
            for (int i = 0; i < 2; i++) {
                at[i] = new MotionEvent.PointerCoords();
                at[i].x = 540;
                at[i].y = 960 + (i == 0 ? -gaps[step] : gaps[step]);
            }
            int count = step == 0 ? 1 : 2;
            workspace.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, actions[step], count,
                    ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        MotionEvent.PointerCoords[] last = {new MotionEvent.PointerCoords()};
        last[0].x = 540;
        last[0].y = 860;
        workspace.dispatchTouchEvent(MotionEvent.obtain(down, down + 160, MotionEvent.ACTION_UP, 1,
                ids, last, 0, 0, 1, 1, 0, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pinchInRunsItsStoredAction() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_gesture_pinch_in", "5").commit();
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        pinchIn(launcher.getWorkspace());
        assertTrue(launcher.isAppsViewVisible());
    }
}
