/*
 * Stores a weather reading with unit C and places the 2x2 weather card widget. The check is that
 * the nested custom_weather_view clock joins location, temperature with the stored unit, and
 * condition into one label.
 */
package com.lanneto.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.WidgetTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;

/** J31: the Samsung-A weather widget placed on the desktop shows the stored weather. */
@RunWith(RobolectricTestRunner.class)
public class J31_SamsungAWeatherWidgetTest {

    @Test
    public void weatherCardShowsStoredWeather() throws Exception {
        // Unlike the plain weather widgets, a unit is stored here, so the label shows °C rather
        // than °F.
        RuntimeEnvironment.getApplication().getSharedPreferences("widget_weather_preference",
                Context.MODE_PRIVATE).edit().putString("location", "Lima")
                .putString("temperature", "22").putString("unit", "C").putString("condition", "Sunny").commit();
        Launcher launcher = WidgetTestSupport.startWithWidget(SamsungAWeatherWidget.class, 2, 2);
        View card = WidgetTestSupport.widgetContent(launcher);
        assertTrue(card instanceof SamsungAWeatherWidgetView);

        // The weather label sits inside the nested clock view, so the lookup goes through it
        // rather than the card.
        View clock = card.findViewById(R.id.custom_weather_view);
        assertEquals("Lima 22\u00b0C Sunny",
                ((TextView) clock.findViewById(R.id.clock_weather)).getText().toString());
    }
}
