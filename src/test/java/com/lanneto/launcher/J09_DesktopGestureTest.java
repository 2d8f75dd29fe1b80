/*
 * Drives desktop gestures on a started launcher with synthetic touch streams. Each test checks,
 * through the apps drawer's visibility or the next started activity, that a gesture runs the
 * action stored for it in default shared preferences. The swipe helper sends one pointer along a
 * vertical line, and the two-finger helper builds multi-pointer events from per-finger coordinate
 * tables. Both helpers idle the main looper afterwards, so work the gesture posted has run before
 * the assertions. Preference values are written with commit before the gesture, and the drawer is
 * closed between strokes so each assertion reflects only the latest gesture.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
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
        // Sends seven events at x = 540: a down at fromY, five moves at even steps 10 ms apart,
        // and an up at toY 60 ms after the down. For 1500 to 500 the moves land at 1300, 1100,
        // 900, 700 and 500, so the stroke covers 1000 px in 60 ms.
        long down = SystemClock.uptimeMillis();
        workspace.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 540, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            workspace.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    540, fromY + (toY - fromY) * i / 5, 0));
        }
        workspace.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 540, toY, 0));
        // Runs whatever the gesture posted to the main thread before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipeUpRunsItsStoredActionAndNothingWhenSetToNothing() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        View root = launcher.getWindow().getDecorView();
        // Gives the window a 1080 by 1920 layout so the stroke's coordinates fall inside sized
        // views.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        // The default swipe-up action (5) opens the drawer.
        swipe(launcher.getWorkspace(), 1500, 500);
        assertTrue(launcher.isAppsViewVisible());

        // Closes the drawer first, so the following assertFalse can only pass if the second swipe
        // did not reopen it.
        launcher.showWorkspace(false);
        // The value is stored as a string, and commit writes it at once, so the very next swipe
        // reads "0".
        PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putString("pref_gesture_swipe_up", "0").commit();
        swipe(launcher.getWorkspace(), 1500, 500);
        assertFalse(launcher.isAppsViewVisible());
    }

    /**
     * Two fingers over the desktop, the second put down at the first step and lifted at the last:
     * finger i is at (x[i][step], y[i][step]).
     */
    private static void twoFingers(Workspace workspace, float[][] x, float[][] y) {
        long down = SystemClock.uptimeMillis();
        // Pointer ids 0 and 1 follow the row order of the coordinate tables.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
        }
        int steps = x[0].length;
        // Makes steps + 1 events. With five columns these are down (column 0), pointer-down (1),
        // move (2), move (3), pointer-up (4) and up, which reuses column 4 because at is capped at
        // steps - 1.
        for (int step = 0; step <= steps; step++) {
            int at = Math.min(step, steps - 1);
            // Shifting by 8 puts pointer index 1 into the action, so the pointer-down and
            // pointer-up name the second finger.
            int action = step == 0 ? MotionEvent.ACTION_DOWN
                    : step == 1 ? MotionEvent.ACTION_POINTER_DOWN | (1 << 8)
                    : step == steps - 1 ? MotionEvent.ACTION_POINTER_UP | (1 << 8)
                    : step == steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The first and last events carry only finger 0, as obtain reads just the first count
            // entries of ids and coords.
            int count = step == 0 || step == steps ? 1 : 2;
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
            for (int i = 0; i < 2; i++) {
                coords[i] = new MotionEvent.PointerCoords();
                coords[i].x = x[i][at];
                coords[i].y = y[i][at];
            }
            // Each event is 20 ms after the one before. The trailing arguments are zero meta and
            // button state, precision 1 on both axes, and zero device, edge flags, source and
            // flags.
            workspace.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, action, count,
                    ids, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes the gesture's action before the launcher starts, so the launcher starts with it
     * already stored.
     */
    private static Launcher launcherWithGesture(String key, String action) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(key, action).commit();
        return LauncherTestSupport.startLauncher().get();
    }

    @Test
    public void hiddenAppsActionOpensThemAndTheDesktopShowsOnReturn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_gesture_swipe_up", "1").commit();
        // The controller is kept so the launcher can later be paused and resumed.
        org.robolectric.android.controller.ActivityController<Launcher> controller = LauncherTestSupport.startLauncher();
        Launcher launcher = controller.get();
        swipe(launcher.getWorkspace(), 1500, 500);
        assertEquals(com.lanneto.launcher.hideapp.HideAppsShowActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // After coming back from the hidden apps screen, the drag layer must be visible again.
        controller.pause().resume();
        assertEquals(View.VISIBLE, launcher.getDragLayer().getVisibility());
    }

    @Test
    public void pinchInRunsItsStoredAction() {
        // Both fingers stay at x = 540 while their gap passes 600, 400 and 200 px across columns
        // 0, 2 and 3; action 5 then shows the drawer.
        Launcher launcher = launcherWithGesture("pref_gesture_pinch_in", "5");
        // From 600 px apart to 200 px apart.
        twoFingers(launcher.getWorkspace(), new float[][] {{540, 540, 540, 540, 540}, {540, 540, 540, 540, 540}},
                new float[][] {{660, 660, 760, 860, 860}, {1260, 1260, 1160, 1060, 1060}});
        assertTrue(launcher.isAppsViewVisible());
    }

    @Test
    public void twoFingerMoveAndTurnRunTheirActionsNotTheSwipe() {
        // Two fingers moved up together run the two-finger action, not the swipe up's drawer.
        Launcher launcher = launcherWithGesture("pref_gesture_two_fingers_up", "0");
        // Fingers 280 px apart at x = 400 and 680 both rise from y = 1500 to 500 together, so
        // there is no spread or turn between them.
        twoFingers(launcher.getWorkspace(), new float[][] {{400, 400, 400, 400, 400}, {680, 680, 680, 680, 680}},
                new float[][] {{1500, 1500, 1100, 700, 500}, {1500, 1500, 1100, 700, 500}});
        // With the two-finger action set to "0", the drawer stays shut even though the fingers
        // also travelled upward like a swipe up.
        assertFalse(launcher.isAppsViewVisible());

        PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putString("pref_gesture_two_fingers_up", "5").commit();
        // The switch is a static field set by hand before the stroke is repeated with action 5, so
        // it applies to the class rather than to this one launcher.
        Workspace.sTwoFingersUpDownOn = true;
        twoFingers(launcher.getWorkspace(), new float[][] {{400, 400, 400, 400, 400}, {680, 680, 680, 680, 680}},
                new float[][] {{1500, 1500, 1100, 700, 500}, {1500, 1500, 1100, 700, 500}});
        assertTrue(launcher.isAppsViewVisible());

        launcher.showWorkspace(false);
        PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putString("pref_gesture_two_fingers_rotate_cw", "5").commit();
        // The fingers start 200 px either side of (540, 960) and end 200 px above and below it.
        // The middle sample (399, 819) is about 141 px off on each axis, 45 degrees into the turn.
        Workspace.sTwoFingersRotateOn = true;
        // A quarter turn clockwise about the middle of the screen.
        twoFingers(launcher.getWorkspace(), new float[][] {{340, 340, 399, 540, 540}, {740, 740, 681, 540, 540}},
                new float[][] {{960, 960, 819, 760, 760}, {960, 960, 1101, 1160, 1160}});
        assertTrue(launcher.isAppsViewVisible());
    }

    @Test
    public void sidewaysSwipeThatDropsALittleRunsNoSwipeDownAction() {
        Launcher launcher = launcherWithGesture("pref_gesture_swipe_down", "5");
        // A quick stroke to the left that sinks 100 px on its way.
        Workspace workspace = launcher.getWorkspace();
        // Each move goes 140 px left and 20 px down, so the stroke ends 700 px left and 100 px
        // lower, at (200, 1100), 60 ms after the down.
        long down = SystemClock.uptimeMillis();
        workspace.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 900, 1000, 0));
        for (int i = 1; i <= 5; i++) {
            workspace.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    900 - 140 * i, 1000 + 20 * i, 0));
        }
        workspace.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 200, 1100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Although swipe-down is set to action 5, the mostly horizontal stroke must not show the
        // drawer.
        assertFalse(launcher.isAppsViewVisible());
    }
}
