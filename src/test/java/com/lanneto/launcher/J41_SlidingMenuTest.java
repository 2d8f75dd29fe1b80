/*
 * Drives the launcher's root SlidingMenu with synthetic touch gestures and checks when the sidebar
 * opens and closes. swipe sends one drag across the middle of the view and then lets the settle
 * animation finish, and slidingMenu fetches the menu as the first child of the activity's content
 * view. The tests cover an edge swipe opening it and building its cards, a leftward swipe and the
 * back key closing it, and a swipe started away from the edge leaving it shut.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.lanneto.launcher.slidingmenu.custom.SidebarWeather;
import com.lanneto.launcher.slidingmenu.lib.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import newer.galaxya.launcher.R;

/** J41: a swipe right from the desktop's left edge opens the sidebar with its cards. */
@RunWith(RobolectricTestRunner.class)
public class J41_SlidingMenuTest {

    /**
     * Sends a down at fromX at half height, five moves 10 ms apart, then an up at 60 ms; for a
     * 1000-pixel width, swiping from 5 to 800 moves through x = 164, 323, 482, 641 and 800.
     */
    private static void swipe(ViewGroup view, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int step = 1; step <= 5; step++) {
            float x = fromX + (toX - fromX) * step / 5;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, toX, y, 0));
        // Idling 600 ms of simulated time lets the open or close animation run to its end before
        // the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static SlidingMenu slidingMenu(Launcher launcher) {
        // Idling first lets the launcher finish laying out, so the menu has a real width for the
        // swipes.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = launcher.findViewById(android.R.id.content);
        return (SlidingMenu) content.getChildAt(0);
    }

    @Test
    public void swipeRightFromEdgeOpensSidebarAndSwipeLeftClosesIt() throws Exception {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        SlidingMenu menu = slidingMenu(launcher);
        assertFalse(menu.isMenuShowing());
        // The card list is not built until the menu first opens.
        assertEquals(null, menu.findViewById(R.id.list_widget));

        swipe(menu, 5, menu.getWidth() * 0.8f);

        assertTrue(menu.isMenuShowing());
        ViewGroup cards = menu.findViewById(R.id.list_widget);
        assertTrue(cards.getChildAt(0) instanceof SidebarWeather);

        // Starting 10 pixels from the right and dragging to x = 10 closes the open menu.
        swipe(menu, menu.getWidth() - 10, 10);
        assertFalse(menu.isMenuShowing());

        // Back closes an open sidebar first.
        swipe(menu, 5, menu.getWidth() * 0.8f);
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(menu.isMenuShowing());
        // After back the workspace must be showing, so back only closed the sidebar.
        assertTrue(launcher.getWorkspace().isShown());
    }

    @Test
    public void swipeRightAwayFromEdgeLeavesSidebarClosed() throws Exception {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        SlidingMenu menu = slidingMenu(launcher);

        // The drag covers the right half of the screen but starts mid-screen, so it must not open
        // the sidebar.
        swipe(menu, menu.getWidth() / 2f, menu.getWidth() - 5);

        assertFalse(menu.isMenuShowing());
    }
}
