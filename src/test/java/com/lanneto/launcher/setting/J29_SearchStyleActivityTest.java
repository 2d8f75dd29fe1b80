package com.lanneto.launcher.setting;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.view.View;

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
        controller.pause();

        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("ui_desktop_search_bar_background", -1));
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("ui_desktop_search_bar_logo", -1));
    }
}
