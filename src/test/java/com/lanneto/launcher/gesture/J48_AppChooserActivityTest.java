/*
 * Opens the gesture action chooser for the pinch-out preference key, clicks its first action row,
 * and checks that the action number is saved under that key and the chooser closes. The list is
 * measured and laid out by hand so the adapter rows have a size when the click is made.
 */
package com.lanneto.launcher.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J48_AppChooserActivityTest {

    @Test
    public void pickingAnActionSavesItForTheGesture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppChooserActivity.class)
                .putExtra("preference_key", "pref_gesture_pinch_out");
        AppChooserActivity activity = Robolectric.buildActivity(AppChooserActivity.class, intent).setup().get();
        ListView actions = activity.findViewById(R.id.lo_shortcuts_list);
        // measure(0, 0) and a 1080 by 1920 layout give the list real bounds before
        // performItemClick is called on it.
        actions.measure(0, 0);
        actions.layout(0, 0, 1080, 1920);

        // Row 0 is "do nothing"; the rows after it are the actions in the order the chooser lists
        // them, the app drawer (action 5) first.
        actions.performItemClick(actions.getAdapter().getView(1, null, actions), 1,
                actions.getAdapter().getItemId(1));
        // Work posted to the main looper by the click runs here, before the saved value and the
        // finishing state are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The saved value is the action number as a string, "5" for the row clicked above.
        assertEquals("5", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("pref_gesture_pinch_out", null));
        assertTrue(activity.isFinishing());
    }
}
