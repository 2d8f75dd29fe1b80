/*
 * Checks the desktop live-effect overlay: preferences naming an effect are written before the
 * launcher starts, then the overlay view is looked up through the launcher. Private fields of the
 * overlay's renderer are read by reflection to see which item it draws and where the last touch
 * landed. A down event sent to the launcher as a whole must reach the renderer. With nothing
 * chosen the launcher returns null for the overlay.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.lanneto.launcher.liveEffect.LiveEffectGLSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import newer.galaxya.launcher.R;

/**
 * Desktop live effect: the effect chosen in the live-effect settings is shown over the desktop
 * and touches on the launcher reach it; with none chosen no overlay is made.
 */
@RunWith(RobolectricTestRunner.class)
public class J17_LiveEffectOverlayTest {

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
    }

    /**
     * Reads a private field by reflection; getDeclaredField looks only at the object's own class,
     * so a field inherited from a superclass throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void chosenEffectIsOverTheDesktopAndATouchReachesIt() throws Exception {
        // Both names are written before start, since the launcher reads them when it builds the
        // overlay.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_live_effect_name", "weathers")
                .putString("pref_weather_live_effect_name", "meteor").commit();
        Launcher launcher = LauncherTestSupport.startLauncher().get();

        LiveEffectGLSurfaceView overlay = launcher.getLiveEffectView();
        assertNotNull(overlay);
        // The overlay must sit directly in the drag layer.
        assertSame(launcher.findViewById(R.id.drag_layer), overlay.getParent());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        Object renderer = field(overlay, "mRenderer");
        assertEquals("meteor", ((com.lanneto.launcher.liveEffect.LiveEffectItem) field(renderer, "mItem")).getName());

        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300f, 500f, 0);
        // Sent to the activity, not the overlay, so the launcher's own dispatch has to pass it on.
        launcher.dispatchTouchEvent(down);
        // A tolerance of 1 allows for any small coordinate adjustment on the way.
        assertEquals(300f, (Float) field(renderer, "mTouchX"), 1f);
    }

    @Test
    public void noEffectChosenMakesNoOverlay() throws Exception {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        assertNull(launcher.getLiveEffectView());
    }
}
