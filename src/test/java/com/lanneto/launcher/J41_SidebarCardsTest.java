/*
 * Tests the sidebar cards against a fake calendar provider and stored weather preferences.
 * CalendarProvider is registered under the calendar authority before each test and answers every
 * query with the rows in its static list, which setUp empties so each test sees only the rows it
 * adds. showCard attaches a calendar card to the drag layer, signals that it became visible, asks
 * it to load, pumps the looper for about two seconds and then lays it out. scheduleTexts reads
 * back each shown row's title and visible duration. The other tests build weather cards from
 * preferences and open the sidebar to check which cards it creates and in what order.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.slidingmenu.custom.SidebarCalendarOSWidget;
import com.lanneto.launcher.slidingmenu.custom.SidebarBatteryAndStorage2;
import com.lanneto.launcher.slidingmenu.custom.SidebarWeather;
import com.lanneto.launcher.slidingmenu.lib.SidebarLayoutCustom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J41_SidebarCardsTest {

    /** The device calendar, holding the rows a test puts in it. */
    public static final class CalendarProvider extends ContentProvider {
        /**
         * Static, so the test and the provider instance Robolectric creates share one list; each
         * row must have as many values as the card's projection has columns, in the same order,
         * because MatrixCursor.addRow rejects rows of the wrong length.
         */
        static final List<Object[]> sRows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, arguments and sort order are ignored, so every query gets every row;
            // filtering to today and sorting by start are left entirely to the card.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : sRows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report 0 rows.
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

    @Before
    public void setUp() throws Exception {
        // Clears launcher process state first, so no earlier test's card or query lingers when the
        // provider is registered.
        LauncherTestSupport.resetProcessState();
        CalendarProvider.sRows.clear();
        // Registering under CalendarContract.AUTHORITY routes the card's resolver queries on
        // calendar URIs to this class.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
    }

    /**
     * Returns epoch milliseconds for today at the given hour in the default time zone, with lower
     * fields zeroed; todayAt(14) is 14:00:00.000 today.
     */
    private static long todayAt(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Shows the card on the launcher and waits for its calendar query. */
    private static SidebarCalendarOSWidget showCard(Launcher launcher) throws Exception {
        SidebarCalendarOSWidget card = new SidebarCalendarOSWidget(launcher);
        FrameLayout host = new FrameLayout(launcher);
        // The fixed 1000-pixel width gives the schedule rows a definite width when the host is
        // measured below.
        host.addView(card, new FrameLayout.LayoutParams(1000, ViewGroup.LayoutParams.WRAP_CONTENT));
        launcher.getDragLayer().addView(host);
        // The sidebar coming into view.
        host.dispatchWindowVisibilityChanged(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        // updateData starts the load; the loop then waits 100 rounds of 20 ms, about two seconds,
        // idling each time so results posted from background work get applied.
        card.updateData();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measuring and laying out the host is what makes the schedule RecyclerView create its row
        // views, which scheduleTexts reads.
        host.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        host.layout(0, 0, 1000, host.getMeasuredHeight());
        return card;
    }

    /**
     * Reads only laid-out child rows rather than the adapter count, appending a space and the
     * duration when that view is visible, as in "Meeting 14:00 - 15:00".
     */
    private static List<String> scheduleTexts(SidebarCalendarOSWidget card) {
        RecyclerView schedule = card.findViewById(R.id.calendar_schedule);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < schedule.getChildCount(); i++) {
            View row = schedule.getChildAt(i);
            TextView duration = row.findViewById(R.id.schedule_duration);
            texts.add(((TextView) row.findViewById(R.id.schedule_title)).getText()
                    + (duration.getVisibility() == View.VISIBLE ? " " + duration.getText() : ""));
        }
        return texts;
    }

    @Test
    public void calendarCardListsTodaysEventsSortedByStart() throws Exception {
        // A one-off meeting today 14:00-15:00 and a daily stand-up begun yesterday at 9:00.
        CalendarProvider.sRows.add(new Object[]{"Meeting", "-16776961", todayAt(14), todayAt(15), null, null});
        // The start is today at 9:00 minus 86,400,000 ms; with no end, a daily rule and a
        // 30-minute duration, the card must expand the recurrence into today's 09:00 - 09:30
        // instance.
        CalendarProvider.sRows.add(new Object[]{"Stand-up", "-65536", todayAt(9) - 24L * 3600 * 1000, null,
                "FREQ=DAILY", "PT30M"});
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        // Granted after launch but before showCard, so the card finds the permission when it
        // loads.
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);

        SidebarCalendarOSWidget card = showCard(launcher);

        // With the permission granted the prompt view is not in the card at all.
        assertEquals(null, card.findViewById(R.id.schedule_permission));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)),
                ((TextView) card.findViewById(R.id.calendar_day)).getText().toString());
        List<String> texts = scheduleTexts(card);
        assertEquals(2, texts.size());
        // The stand-up comes first although the provider returns it second, so the order comes
        // from the card's own sort by start.
        assertEquals("Stand-up 09:00 - 09:30", texts.get(0));
        assertEquals("Meeting 14:00 - 15:00", texts.get(1));
    }

    @Test
    public void withoutPermissionCardAsksForItAndQueriesNothing() throws Exception {
        CalendarProvider.sRows.add(new Object[]{"Meeting", "-16776961", todayAt(14), todayAt(15), null, null});
        Launcher launcher = LauncherTestSupport.startLauncher().get();

        SidebarCalendarOSWidget card = showCard(launcher);

        View prompt = card.findViewById(R.id.schedule_permission);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // The provider holds a meeting, yet no rows appear while the permission is missing.
        assertEquals(0, scheduleTexts(card).size());
        prompt.performClick();
        // Tapping the prompt records this card on the launcher as the view waiting for the
        // permission result.
        assertEquals(card, launcher.mPermissionReqBaseView);
    }

    @Test
    public void weatherCardShowsStoredWeatherInChosenUnit() throws Exception {
        // A plain activity is enough: the weather card is built here without a launcher.
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Stored values carry the unit letter; the card shows "21" for the temperature, "24/15" as
        // high over low, and the daily entry with low first, then high.
        activity.getSharedPreferences("widget_weather_preference", 0).edit()
                .putString("location", "Lyon").putString("temperature", "21C").putString("high", "24C")
                .putString("low", "15C").putString("condition", "Sunny").putString("unit", "C").commit();

        SidebarWeather card = new SidebarWeather(activity);
        // Idling applies whatever update the card posted after construction.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Lyon", ((TextView) card.findViewById(R.id.weather_location)).getText().toString());
        assertEquals("21", ((TextView) card.findViewById(R.id.temperature)).getText().toString());
        assertEquals("24/15", ((TextView) card.findViewById(R.id.temperature_range)).getText().toString());
        assertEquals("Sunny", ((TextView) card.findViewById(R.id.weather_state)).getText().toString());
        assertEquals("15\u00b0/24\u00b0", ((TextView) card.findViewById(R.id.daily_day1_temp)).getText().toString());
        // The unknown-weather view is hidden once a location is stored.
        assertEquals(View.GONE, card.findViewById(R.id.weather_unknow).getVisibility());
    }

    @Test
    public void weatherCardWithoutLocationAsksToSetIt() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();

        // Nothing is written to the weather preferences, so no location exists.
        SidebarWeather card = new SidebarWeather(activity);

        assertEquals(activity.getString(R.string.click_to_set_location),
                ((TextView) card.findViewById(R.id.weather_location)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.weather_unknow).getVisibility());
    }

    @Test
    public void openingSidebarFillsItWithWeatherCalendarAndBatteryCards() throws Exception {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        launcher.getSharedPreferences("widget_weather_preference", 0).edit()
                .putString("location", "Lyon").putString("temperature", "21C").commit();
        SidebarLayoutCustom sidebar = new SidebarLayoutCustom(launcher, null);
        launcher.getDragLayer().addView(sidebar);
        // The card list does not exist before the sidebar is opened.
        assertEquals(null, sidebar.findViewById(R.id.list_widget));

        sidebar.onSlidMenuOpened();
        // Advancing the clock by 300 ms runs the delayed work that fills the list.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));

        ViewGroup cards = sidebar.findViewById(R.id.list_widget);
        assertTrue(cards.getChildAt(0) instanceof SidebarWeather);
        assertTrue(cards.getChildAt(1) instanceof SidebarCalendarOSWidget);
        assertTrue(cards.getChildAt(2) instanceof SidebarBatteryAndStorage2);
        // The sidebar ends up holding one child, the content that contains the card list.
        assertEquals(1, sidebar.getChildCount());
        // A further idle lets the weather card apply its stored location before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lyon", ((TextView) cards.getChildAt(0).findViewById(R.id.weather_location)).getText().toString());
    }
}
