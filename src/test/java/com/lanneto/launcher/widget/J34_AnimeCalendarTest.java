/*
 * Tests the anime calendar 4x2 widget against an in-memory SQLite events table, served by a
 * Robolectric content provider registered under the calendar authority. Each calendar test first
 * registers the provider and seeds rows. It then hosts the widget in an 800x400 frame inside a
 * bare activity and checks the month grid, the permission prompt, and the schedule items. The
 * widget fills those items asynchronously, so the tests poll its live list before asserting. The
 * last test checks that clearing a picture background on the widget container brings back its
 * gradient drawing.
 */
package com.lanneto.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import com.lanneto.launcher.widget.custom.OSWidgetContainer;

import newer.galaxya.launcher.R;

/**
 * J34, the anime calendar widget: a month grid, and today's events from the calendar provider
 * (repeating ones expanded); without READ_CALENDAR a tap asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class J34_AnimeCalendarTest {

    /** The system calendar's events table, answering the widget's query with real SQL. */
    public static final class CalendarProvider extends ContentProvider {
        /**
         * Static so that addEvent can write rows into the database this provider instance created.
         * It is replaced each time onCreate runs, which happens once per test through
         * buildContentProvider.
         */
        static SQLiteDatabase events;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so no rows survive from one test to the
            // next.
            events = SQLiteDatabase.create(null);
            // The column names follow the system calendar's events columns. One-off events use
            // dtend, while repeating rows leave dtend at 0 and carry rrule and duration instead.
            events.execSQL("CREATE TABLE events (title TEXT, calendar_color TEXT, dtstart INTEGER,"
                    + " dtend INTEGER, rrule TEXT, duration TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The widget's projection, selection and sort run as real SQL with no grouping. The
            // uri is ignored, so any path under the authority reaches this one table.
            return events.query("events", projection, selection, args, null, null, sort);
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations are inert because the tests insert rows straight into the
            // database.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Returns epoch millis for hour:00:00.000 local time, dayOffset days from today; for example,
     * todayAt(9, -3) is 09:00 three days ago. Adding to DAY_OF_YEAR rolls over month and year
     * ends.
     */
    private static long todayAt(int hour, int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Every row gets the same color string. Null rrule and duration mark a one-off event. The
     * provider must already be created, or events is still null.
     */
    private static void addEvent(String title, long start, long end, String rrule, String duration) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("calendar_color", "-16776961");
        values.put("dtstart", start);
        values.put("dtend", end);
        values.put("rrule", rrule);
        values.put("duration", duration);
        CalendarProvider.events.insert("events", null, values);
    }

    @Test
    public void showsTheMonthAndTodaysEventsOncePermitted() throws Exception {
        // Registering under the system calendar authority routes the widget's calendar queries
        // here, and creating the provider runs onCreate, which builds a fresh table.
        Robolectric.buildContentProvider(CalendarProvider.class).create("com.android.calendar");
        // Only Dentist (today 10–11) and Standup (daily since three days ago) should land on
        // today. Review repeats weekly from yesterday, so it skips today, and Trip is five days
        // ahead.
        addEvent("Dentist", todayAt(10, 0), todayAt(11, 0), null, null);
        addEvent("Standup", todayAt(9, -3), 0, "FREQ=DAILY", "P1800S");
        addEvent("Review", todayAt(14, -1), 0, "FREQ=WEEKLY;COUNT=4", "P3600S");
        addEvent("Trip", todayAt(8, 5), todayAt(20, 5), null, null);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity host = controller.get();
        AnimeCalendar4x2WidgetView widget = new AnimeCalendar4x2WidgetView(host);
        FrameLayout root = new FrameLayout(host);
        root.addView(widget, new FrameLayout.LayoutParams(800, 400));
        host.setContentView(root);
        controller.start().resume().visible();
        // The window tells its views that they are shown.
        root.dispatchWindowVisibilityChanged(View.VISIBLE);
        // Runs the work the widget posted when it became visible, so the month grid and day label
        // are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        Calendar now = Calendar.getInstance();
        ArrayList days = AnimeCalendar4x2WidgetView.getDayList(widget);
        // The day list starts with single-letter header entries and also holds this month's last
        // day number.
        assertEquals("S", days.get(0));
        assertTrue(days.contains(String.valueOf(now.getActualMaximum(Calendar.DAY_OF_MONTH))));
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)),
                ((android.widget.TextView) widget.findViewById(R.id.calendar_day)).getText().toString());

        // No permission yet: the prompt shows and a tap asks for it.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.schedule_permission).getVisibility());
        // Without READ_CALENDAR, a tap on the calendar parent requests the permission from the
        // host activity.
        widget.findViewById(R.id.calendar_parent).performClick();
        assertEquals(Manifest.permission.READ_CALENDAR, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);

        // After the grant, updateData reloads. The list returned below is the widget's own list,
        // so it fills in place while the loop waits up to 100 × 20 ms.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        widget.updateData();
        ArrayList items = AnimeCalendar4x2WidgetView.getScheduleItems(widget);
        for (int i = 0; i < 100 && items.isEmpty(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        // The prompt is removed from the hierarchy rather than hidden, so the lookup finds
        // nothing.
        assertEquals(null, widget.findViewById(R.id.schedule_permission));
        // Items come in start order. Standup's P1800S is 1800 s, so 09:00 plus 30 min gives "09:00
        // - 09:30". Dentist uses its own dtend, giving "10:00 - 11:00".
        assertEquals(2, items.size());
        assertEquals("Standup", ((ScheduleItem) items.get(0)).title);
        assertEquals("09:00 - 09:30", ((ScheduleItem) items.get(0)).duration);
        assertEquals("Dentist", ((ScheduleItem) items.get(1)).title);
        assertEquals("10:00 - 11:00", ((ScheduleItem) items.get(1)).duration);
    }

    @Test
    public void repeatingEventWithAnHourDurationShowsItsEnd() throws Exception {
        Robolectric.buildContentProvider(CalendarProvider.class).create("com.android.calendar");
        // PT1H is the hour form of a duration, unlike the seconds form above; 07:00 plus one hour
        // should read 08:00.
        addEvent("Yoga", todayAt(7, -2), 0, "FREQ=DAILY", "PT1H");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity host = controller.get();
        // Granted before the widget exists, so the permission prompt path is never taken.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        AnimeCalendar4x2WidgetView widget = new AnimeCalendar4x2WidgetView(host);
        FrameLayout root = new FrameLayout(host);
        root.addView(widget, new FrameLayout.LayoutParams(800, 400));
        host.setContentView(root);
        controller.start().resume().visible();

        widget.updateData();
        ArrayList items = AnimeCalendar4x2WidgetView.getScheduleItems(widget);
        // Idles on each pass so posted updates land. It stops when Yoga is first or after about 2
        // s.
        for (int i = 0; i < 100 && (items.isEmpty() || !"Yoga".equals(((ScheduleItem) items.get(0)).title)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Yoga", ((ScheduleItem) items.get(0)).title);
        assertEquals("07:00 - 08:00", ((ScheduleItem) items.get(0)).duration);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void clearedPictureBackgroundGivesBackTheGradient() {
        // Native graphics mode makes draw write real pixels into the bitmap.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OSWidgetContainer container = new OSWidgetContainer(host, null);
        // Both gradient ends are white, so any pixel the gradient covers must be white.
        container.setStartColor(Color.WHITE);
        container.setEndColor(Color.WHITE);
        // A picture resource set and then cleared must leave the gradient showing, not the picture
        // or a blank.
        container.setBackgroundResource(R.drawable.anime_calendar_4x2_bg);
        container.setBackground(null);
        // An exact 200x100 measure and layout give the view a size to draw; the pixel checked is
        // its centre, (100, 50).
        container.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 200, 100);
        Bitmap shown = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(shown));
        assertEquals(Color.WHITE, shown.getPixel(100, 50));
    }
}
