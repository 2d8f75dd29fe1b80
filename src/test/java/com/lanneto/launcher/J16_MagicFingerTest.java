/*
 * Checks the magic-finger picker on its own: the page layout is inflated without a parent,
 * measured and laid out at 1080 by 600 so the grid binds view holders, and effects are tapped by
 * adapter position. After each tap the main looper is idled and the stored name, the enable flag
 * and the launcher's finger view are read back. Position 3 is expected to store "cute1" and enable
 * the effect; position 0 stores "none" and disables it.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.fingerslideanim.MagicFingerContainerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import newer.galaxya.launcher.R;

/**
 * Magic-finger picker: tapping an effect turns the touch trail on with it and stores the choice;
 * tapping "none" turns it off.
 */
@RunWith(RobolectricTestRunner.class)
public class J16_MagicFingerTest {

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
    }

    /**
     * View holders exist only for laid-out positions, so this needs a prior layout; it returns the
     * item's inner view that takes the click.
     */
    private static View itemAt(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fl_item);
    }

    @Test
    public void pickingAnEffectPlaysAndStoresItThenNoneTurnsItOff() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        // Inflated with no parent, so it is measured and laid out by hand below.
        ViewGroup page = (ViewGroup) LayoutInflater.from(launcher).inflate(R.layout.magic_finger_container_view, null);
        MagicFingerContainerView grid = page.findViewById(R.id.magic_finger_container);
        // Without measure and layout the grid has no children and the holder lookup returns null.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 600);
        SharedPreferences prefs = launcher.getSharedPrefs();

        itemAt(grid, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("cute1", prefs.getString("pref_magic_finger_position_name", null));
        assertTrue(prefs.getBoolean("pref_enable_touch_finger_effect", false));
        assertTrue(launcher.getFingerAnimView().getEnable());
        // Laid out again so the rebind after the choice shows the selection mark on item 3.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 600);
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_select).getVisibility());

        itemAt(grid, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("none", prefs.getString("pref_magic_finger_position_name", null));
        // The default is true, so the check fails unless false was written.
        assertFalse(prefs.getBoolean("pref_enable_touch_finger_effect", true));
        assertFalse(launcher.getFingerAnimView().getEnable());
    }
}
