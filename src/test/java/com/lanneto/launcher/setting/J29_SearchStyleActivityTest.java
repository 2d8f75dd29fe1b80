/*
 * Drives the search bar style screen under Robolectric and checks two effects of a picked style.
 * Leaving the screen writes the shape and logo choices to the default shared preferences. A home
 * screen that already shows a search widget redraws its bar once the main looper runs. Both tests
 * click the option views directly and then pause the activity controller, so the saving they check
 * happens at pause and not at click time.
 */
package com.lanneto.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.os.Looper;
import android.view.View;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.WidgetTestSupport;
import com.lanneto.launcher.widget.SearchWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J29_SearchStyleActivityTest {

    @Test
    public void pickedShapeAndLogoAreSavedOnLeaving() {
        ActivityController<SearchStyleActivity> controller =
                Robolectric.buildActivity(SearchStyleActivity.class).setup();
        SearchStyleActivity activity = controller.get();

        activity.findViewById(R.id.search_round_g_bg).performClick();
        activity.findViewById(R.id.search_google_logo).performClick();
        // A shape with the G shows the G preview only.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.preview_search_g).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.preview_search).getVisibility());
        // Pausing is what stores the picks. The reads below use -1 as their default, so a missing
        // key fails instead of matching; the shape pick is expected as 4 and the logo as 3.
        controller.pause();

        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("ui_desktop_search_bar_background", -1));
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("ui_desktop_search_bar_logo", -1));
    }

    @Test
    public void pickedShapeShowsOnDesktopBarOnReturn() throws Exception {
        Launcher launcher = WidgetTestSupport.startWithWidget(SearchWidget.class, 4, 1);
        View bar = WidgetTestSupport.widgetContent(launcher);
        assertEquals(View.GONE, bar.findViewById(R.id.search_g_content).getVisibility());

        ActivityController<SearchStyleActivity> controller =
                Robolectric.buildActivity(SearchStyleActivity.class).setup();
        controller.get().findViewById(R.id.search_round_g_bg).performClick();
        controller.pause();
        // Runs the queued main-thread work so the new preference can reach the widget on the home
        // screen before its visibility is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, bar.findViewById(R.id.search_g_content).getVisibility());
    }
}
