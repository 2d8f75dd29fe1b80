/*
 * Places a 4x1 SearchWidget on the desktop and drives its view. With the default style,
 * search_content is shown and a tap starts a global or web search activity. After style 4 is
 * stored under ui_desktop_search_bar_background and search_style_action is broadcast, the bar
 * switches to search_g_content with a weekday and date label.
 */
package com.lanneto.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.WidgetTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J28_SearchWidgetTest {

    @Test
    public void tapOnBarStartsSearch() throws Exception {
        Launcher launcher = WidgetTestSupport.startWithWidget(SearchWidget.class, 4, 1);
        View bar = WidgetTestSupport.widgetContent(launcher);
        assertTrue(bar instanceof SearchWidgetView);

        // Default shape 1: the plain bar is shown.
        View content = bar.findViewById(R.id.search_content);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.search_g_content).getVisibility());
        content.performClick();

        // Either action is accepted, so the check does not depend on which search the tap chose.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertTrue(SearchManager.INTENT_ACTION_GLOBAL_SEARCH.equals(started.getAction())
                || Intent.ACTION_WEB_SEARCH.equals(started.getAction()));
    }

    @Test
    public void styleBroadcastSwitchesToDateShape() throws Exception {
        Launcher launcher = WidgetTestSupport.startWithWidget(SearchWidget.class, 4, 1);
        View bar = WidgetTestSupport.widgetContent(launcher);

        // The style is stored before the broadcast, because the widget is expected to read it when
        // the broadcast arrives.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("ui_desktop_search_bar_background", 4).commit();
        // setPackage limits the broadcast to this app's own receivers, and idling delivers it
        // before the views are read.
        launcher.sendBroadcast(new Intent("search_style_action").setPackage(launcher.getPackageName()));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, bar.findViewById(R.id.search_g_content).getVisibility());
        String day = ((TextView) bar.findViewById(R.id.month_day)).getText().toString();
        // The label is a weekday initial, a space and the day number, such as "T 14"; the text is
        // also passed as the failure message.
        assertTrue(day, day.matches("[SMTWF] \\d+"));
    }
}
