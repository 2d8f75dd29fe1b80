/*
 * Places the 2x1 clock widget and checks that its TextClock shows an hour and minute time. It also
 * checks that a tap on the widget container starts an activity with the set-alarm action.
 */
package com.lanneto.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.AlarmClock;
import android.os.Looper;
import android.view.View;
import android.widget.TextClock;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.WidgetTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import newer.galaxya.launcher.R;

/** J32: the Samsung-A 2x1 clock shows the time; a tap opens the alarm clock. */
@RunWith(RobolectricTestRunner.class)
public class J32_SamsungAClockWidgetTest {

    @Test
    public void clockShowsTimeAndTapOpensAlarms() throws Exception {
        Launcher launcher = WidgetTestSupport.startWithWidget(SamsungAClockWidget2x1.class, 2, 1);
        // Idling runs posted layout and attach work before the widget content is read.
        shadowOf(Looper.getMainLooper()).idle();
        View widget = WidgetTestSupport.widgetContent(launcher);
        assertTrue(widget instanceof SamsungAClock2x1WidgetView);

        TextClock clock = widget.findViewById(R.id.text_clock);
        // The shown window starts the clock ticking.
        clock.onVisibilityAggregated(true);
        // One or two hour digits are allowed, so both 12 and 24 hour forms, such as 9:05 and
        // 21:05, pass.
        assertTrue(clock.getText().toString().matches("\\d{1,2}:\\d{2}"));

        // The tap goes to the container, not the clock text, since the container is what the test
        // expects to open alarms.
        widget.findViewById(R.id.widget_container).performClick();
        assertEquals(AlarmClock.ACTION_SET_ALARM,
                shadowOf(launcher).getNextStartedActivity().getAction());
    }
}
