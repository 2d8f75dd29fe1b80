/*
 * Places the 2x1 calendar widget and checks that its text_day TextClock shows the day of the
 * month. It then registers a calendar activity with the package manager and checks that tapping
 * the widget launches it.
 */
package com.lanneto.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextClock;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.WidgetTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;

import newer.galaxya.launcher.R;

/** J33: the Samsung-A 2x1 calendar shows today's date; a tap opens the calendar app. */
@RunWith(RobolectricTestRunner.class)
public class J33_SamsungACalendarWidgetTest {

    @Test
    public void calendarShowsDateAndTapOpensCalendarApp() throws Exception {
        Launcher launcher = WidgetTestSupport.startWithWidget(SamsungACalenderWidget2x1.class, 2, 1);
        shadowOf(Looper.getMainLooper()).idle();
        View widget = WidgetTestSupport.widgetContent(launcher);
        assertTrue(widget instanceof SamsungACalendar2x1WidgetView);
        TextClock day = widget.findViewById(R.id.text_day);
        // The shown window starts the clock ticking.
        day.onVisibilityAggregated(true);
        // The "d" pattern gives the day with no leading zero, so the 7th gives "7". It reads the
        // same shadowed clock the widget sees under Robolectric.
        assertEquals(DateFormat.format("d", ShadowSystem.currentTimeMillis()).toString(),
                day.getText().toString());

        // No calendar app exists in the test package manager, so one is registered under a made-up
        // component.
        ComponentName calendar = new ComponentName("com.example.calendar", "com.example.calendar.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        // A MAIN filter with the app-calendar and default categories is what the test expects the
        // widget's tap intent to resolve against.
        filter.addCategory(Intent.CATEGORY_APP_CALENDAR);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(calendar);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(calendar, filter);

        widget.findViewById(R.id.widget_container).performClick();
        // Comparing the component, not just the action, shows the intent was resolved to the
        // registered activity.
        assertEquals(calendar, shadowOf(launcher).getNextStartedActivity().getComponent());
    }
}
