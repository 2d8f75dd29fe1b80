/*
 * Places the two weather clock widgets on the desktop after storing a location, temperature and
 * condition in widget_weather_preference. Style 5 builds a LiuDigitalClock5, and both its time and
 * weather labels are checked. With no unit stored, the temperature is shown in Fahrenheit, as in
 * "Oslo 41°F Cloudy". Style 6 builds a BezierClockWeather with the same label; given a 400 by 80
 * surface, its clock draws six paths, the first in white.
 */
package com.lanneto.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.WidgetTestSupport;
import com.lanneto.launcher.widget.weather.BezierClockWeather;
import com.lanneto.launcher.widget.weather.LiuDigitalClock5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.Date;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J30_WeatherWidgetTest {

    @Test
    public void weatherWidgetShowsTimeAndStoredWeather() throws Exception {
        // The weather goes into the store before the widget is placed, and the label is checked
        // with no refresh step in between.
        RuntimeEnvironment.getApplication().getSharedPreferences("widget_weather_preference",
                Context.MODE_PRIVATE).edit().putString("location", "Oslo")
                .putString("temperature", "41").putString("condition", "Cloudy").commit();
        Launcher launcher = WidgetTestSupport.startWithWidget(WeatherWidget5.class, 4, 1);
        View clock = WidgetTestSupport.widgetContent(launcher);
        assertTrue(clock instanceof LiuDigitalClock5);

        // Style 5 always shows 24 hour time.
        assertEquals(DateFormat.format("HH:mm", new Date()).toString(),
                ((TextView) clock.findViewById(R.id.clock_time)).getText().toString());
        // Location, temperature with the degree sign and F, and condition are joined by single
        // spaces.
        assertEquals("Oslo 41\u00b0F Cloudy",
                ((TextView) clock.findViewById(R.id.clock_weather)).getText().toString());
    }

    @Test
    public void weatherWidget6DrawsTheBezierClockAndWeather() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("widget_weather_preference",
                Context.MODE_PRIVATE).edit().putString("location", "Oslo")
                .putString("temperature", "41").putString("condition", "Cloudy").commit();
        Launcher launcher = WidgetTestSupport.startWithWidget(WeatherWidget6.class, 4, 1);
        BezierClockWeather clock = (BezierClockWeather) WidgetTestSupport.widgetContent(launcher);
        assertEquals("Oslo 41\u00b0F Cloudy",
                ((TextView) clock.findViewById(R.id.clock_weather)).getText().toString());

        // The size reaches the clock through surfaceChanged, as the surface would report it, and
        // the canvas below matches it.
        clock.surfaceChanged(clock.bezierView.getHolder(), 0, 400, 80);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 80, Bitmap.Config.ARGB_8888));
        clock.bezierClock.draw(canvas);
        // The legacy canvas shadow records each drawPath with its paint, which is what the count
        // and color below are read from.
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        assertEquals(6, drawn.getPathPaintHistoryCount());
        // Index 0 is the first path drawn.
        assertEquals(Color.WHITE, drawn.getDrawnPathPaint(0).getColor());
    }
}
