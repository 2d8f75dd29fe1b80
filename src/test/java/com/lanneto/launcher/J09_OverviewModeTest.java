/*
 * Checks the launcher's overview mode. A long press on empty desktop enters it with the workspace
 * scaled down; its widgets button places a widget on the current page, and its settings button
 * starts the settings screen. Back leaves it, and a double tap set to action 9 enters it again
 * while a single tap leaves. Touches go to the window's decor view, and the main looper's clock is
 * advanced between steps so timeouts and animations finish.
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

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.widget.WidgetsFullSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J09_OverviewModeTest {

    /** A finger put on the screen at (fx, fy), in parts of its size, held for holdMs and lifted. */
    private static void press(Launcher launcher, float fx, float fy, long holdMs) {
        View root = launcher.getWindow().getDecorView();
        // fx and fy are fractions of the decor view's size, so 0.5, 0.5 is its centre.
        float x = root.getWidth() * fx;
        float y = root.getHeight() * fy;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper clock while the finger is down lets any long-press timeout fire.
        // The up event's time is read afterwards, so it matches the advanced clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void longPressOnEmptyDesktopShowsOverviewWithWidgetsAndSettings() throws Exception {
        LauncherTestSupport.resetProcessState();
        // The double tap runs "Edit mode" (9).
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(Launcher.PREF_DESKTOP_GUIDE_SHOWN, true)
                .putString("pref_gesture_desktop_double_tap", "9").commit();
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        Workspace workspace = launcher.getWorkspace();
        View panel = launcher.findViewById(R.id.overview_panel);

        // A 1000 ms hold makes the long press, and the extra second lets the workspace settle at
        // 0.7 scale.
        press(launcher, 0.5f, 0.5f, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(panel.isShown());
        assertEquals(0.7f, workspace.getScaleX(), 0.01f);

        // Widgets opens the widget list; its first row goes on the page shown.
        launcher.findViewById(R.id.widget_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = WidgetsFullSheet.getOpen(launcher).findViewById(R.id.widgets_list_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CellLayout page = (CellLayout) workspace.getPageAt(workspace.getCurrentPage());
        // Counts only widget host views among the page's children, so icons already on the page
        // are not counted.
        int widgets = 0;
        for (int i = 0; i < page.getShortcutsAndWidgets().getChildCount(); i++) {
            widgets += page.getShortcutsAndWidgets().getChildAt(i) instanceof LauncherAppWidgetHostView ? 1 : 0;
        }
        assertEquals(1, widgets);

        launcher.findViewById(R.id.settings_button).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        launcher.onBackPressed();
        assertFalse(launcher.isInOverviewMode());
        // Back must restore full scale exactly, with no tolerance.
        assertEquals(1f, workspace.getScaleX(), 0f);

        // A double tap, set to "Edit mode", shows the same overview; a tap on the page leaves it.
        press(launcher, 0.5f, 0.5f, 30);
        // Two 30 ms taps 100 ms apart make the double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        press(launcher, 0.5f, 0.5f, 30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(launcher.isInOverviewMode());
        press(launcher, 0.5f, 0.5f, 30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(launcher.isInOverviewMode());
    }
}
