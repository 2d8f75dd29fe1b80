/*
 * Checks that the hide-apps guide, shown when its preference flag is set, reacts to a two-finger
 * swipe up. The test writes the flag, starts the launcher, finds the guide as the parent of its
 * text view, and feeds it a hand-built touch sequence: one finger down, a second finger down, both
 * moved 500 px up, second finger up. It then expects the hidden-apps screen to be started, the
 * guide removed from its parent, and the flag turned off.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.lanneto.launcher.guidepage.HideAppsGuideAnimView;
import com.lanneto.launcher.hideapp.HideAppsShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J14_HideAppsGuideTest {

    /**
     * Builds one event with two finger pointers, ids 0 and 1, at x 300 and 500 (300 + i * 200),
     * both at the given y. Times, meta and button state, device, edge flags, source and flags are
     * all 0, with precisions of 1.
     */
    private static MotionEvent twoFingers(int action, float y) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 300 + i * 200;
            coords[i].y = y;
        }
        return MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void twoFingerSwipeUpOnGuideOpensHiddenApps() throws Exception {
        // With no @Before in this class, the reset happens inside the test before the flag is
        // written.
        LauncherTestSupport.resetProcessState();
        // commit() writes synchronously, so the launcher sees the flag when it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pre_need_show_hide_app_guide_page", true).commit();
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        View text = launcher.getDragLayer().findViewById(R.id.hide_apps_guide_text);
        assertNotNull(text);
        // The guide is the text view's direct parent; the cast fails if the layout nests it
        // deeper.
        HideAppsGuideAnimView guide = (HideAppsGuideAnimView) text.getParent();

        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 1500, 0));
        // Pointer index 1 is packed into the action above ACTION_POINTER_INDEX_SHIFT, marking the
        // second finger as the one that went down.
        guide.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 1500));
        // Both fingers move from y 1500 to y 1000, a 500 px rise.
        guide.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 1000));
        guide.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 1000));

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HideAppsShowActivity.class.getName(), started.getComponent().getClassName());
        assertNull(guide.getParent());
        // The default passed is true, so the check passes only if the flag was actually written as
        // false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(launcher)
                .getBoolean("pre_need_show_hide_app_guide_page", true));
    }
}
