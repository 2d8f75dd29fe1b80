/*
 * Two checks on the memory watcher debug tools. ToggleWeightWatcher inverts the debug.show_mem
 * flag in the launcher.pref.launcher.prefs store on each start and then finishes, so two launches
 * return the flag to true. WeightWatcher, once attached to a window with a MemoryTracker binder
 * registered for binding, fills its first child with a PSS figure in kilobytes.
 */
package com.lanneto.launcher.testing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class J119_WeightWatcherTest {

    @Test
    public void toggleFlipsShowMemoryAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        ToggleWeightWatcher first = Robolectric.buildActivity(ToggleWeightWatcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A missing key counts as shown, so the first toggle hides the watcher.
        assertFalse(app.getSharedPreferences("launcher.pref.launcher.prefs", 0)
                .getBoolean("debug.show_mem", true));
        // The toggle activity does its work on creation and closes itself without any user input.
        assertTrue(first.isFinishing());

        // The second instance is not kept; only its effect on the preference matters.
        Robolectric.buildActivity(ToggleWeightWatcher.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The second launch reads the stored false and writes true; the default of false makes a
        // missing key fail here.
        assertTrue(app.getSharedPreferences("launcher.pref.launcher.prefs", 0)
                .getBoolean("debug.show_mem", false));
    }

    @Test
    public void attachedWatcherShowsTrackedMemory() {
        Application app = RuntimeEnvironment.getApplication();
        MemoryTracker tracker = Robolectric.setupService(MemoryTracker.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MemoryTracker.class),
                tracker.onBind(new Intent(app, MemoryTracker.class)));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeightWatcher watcher = new WeightWatcher(activity, null);
        activity.setContentView(watcher);
        // Idling lets the service bind complete and the first memory reading reach the text view.
        shadowOf(Looper.getMainLooper()).idle();

        TextView memory = (TextView) watcher.getChildAt(0);
        // Any whole number is accepted, since the reading depends on the host process.
        assertTrue(memory.getText().toString().matches("PSS \\d+ KB"));
    }
}
