/*
 * Renders a 4x2 launcher widget with the current month as a day grid and up to five calendar
 * events for a chosen day. onWindowVisibilityChanged rebuilds dayList and calls updateData(),
 * which checks READ_CALENDAR and hands loadScheduleItems to a background pool. That method queries
 * the system calendar provider, plus a ColorOS provider on realme devices, and posts the result
 * into scheduleItems on the view's thread. CalendarDayAdapter and ScheduleAdapter read dayList,
 * scheduleItems, the selected day and the sizes set in onMeasure through static accessors, so
 * init() must run before measuring or becoming visible.
 */
package com.lanneto.launcher.widget;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.theme.ThemeColor;
import com.lanneto.launcher.util.OsUtil;
import com.lanneto.launcher.widget.custom.OSBasicWidget;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.dmfs.rfc5545.DateTime;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.dmfs.rfc5545.recur.RecurrenceRuleIterator;

import newer.galaxya.launcher.R;

public final class AnimeCalendar4x2WidgetView extends OSBasicWidget implements View.OnClickListener {
    private int calendarTextColor;
    private Typeface fontFace;
    private CalendarDayAdapter mDayAdapter;
    private RecyclerView mDayRecyclerView;
    private TextView mDayTv;
    private View mParent;
    private TextView mPermissionReqTv;
    private ScheduleAdapter mScheduleAdapter;
    private RecyclerView mScheduleRecyclerView;
    private TextView mWeekTv;
    /**
     * Selected day of month, highlighted in the grid. It is reset to today each time the window
     * becomes visible and changed by tapping a numbered cell.
     */
    private int dayOfMonth = 0;
    /**
     * Today's day of month, drawn in the highlight color when it is not the selected day.
     */
    private int currentDay = 0;
    /**
     * Grid cells as text: seven weekday letters, then one entry per cell, with an empty string for
     * cells outside the month. Once built, its size is a multiple of seven.
     */
    private final ArrayList<String> dayList = new ArrayList<>();
    /**
     * Replaced under its own monitor on the view's thread, where the schedule adapter also reads
     * it.
     */
    private final ArrayList<ScheduleItem> scheduleItems = new ArrayList<>();
    private int scheduleTextColor = 0;
    /**
     * Cell and row sizes in pixels, computed in onMeasure and read by the adapters while binding.
     */
    int dayItemWidth = 0;
    int dayItemHeight = 0;
    int scheduleItemHeight = 0;

    public AnimeCalendar4x2WidgetView(Context context) {
        super(context);
    }

    /**
     * Redraws the event list; does nothing until init() has created the adapter.
     */
    public static void refreshScheduleAdapter(AnimeCalendar4x2WidgetView self) {
        RecyclerView.Adapter adapter = self.mScheduleAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the event list for the day starting at beginMillis and publishes it to the widget;
     * meant to run off the main thread. Any exception is swallowed, which leaves the previous list
     * on screen.
     */
    public static void loadScheduleItems(AnimeCalendar4x2WidgetView self, long beginMillis) {
        try {
            Cursor cursor;
            Cursor colorOsCursor;
            ArrayList items = new ArrayList();
            // Arguments for the selection below: rrule is compared with "0", and the window runs
            // from beginMillis to 24 hours (86400000 ms) later.
            String[] selectionArgs = {"0", beginMillis + "", (beginMillis + 86400000) + ""};
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.set(11, 8);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            String[] projection = {"title", "calendar_color", "dtstart", "dtend", "rrule", "duration"};
            // When Utilities.ATLEAST_P holds, selection, arguments and sort order go through a
            // query-args Bundle with the ContentResolver SQL keys; otherwise the classic query
            // overload gets the same values.
            if (Utilities.ATLEAST_P) {
                ContentResolver contentResolver = self.getContext().getContentResolver();
                Bundle bundle = new Bundle();
                bundle.putString("android:query-arg-sql-selection", "rrule != ? or (dtstart >= ? and dtend <= ? )");
                bundle.putStringArray("android:query-arg-sql-selection-args", selectionArgs);
                bundle.putString("android:query-arg-sql-sort-order", "title");
                cursor = contentResolver.query(CalendarContract.Events.CONTENT_URI.buildUpon().build(), projection, bundle, null);
                // On realme devices, also query the ColorOS calendar provider
                if ("realme".equalsIgnoreCase(Build.BRAND)) {
                    colorOsCursor = contentResolver.query(Uri.parse("content://com.coloros.calendar/events").buildUpon().build(), projection, bundle, null);
                } else {
                    colorOsCursor = null;
                }
            } else {
                cursor = self.getContext().getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection, "rrule != ? or (dtstart >= ? and dtend <= ? )", selectionArgs, "title");
                colorOsCursor = null;
            }
            // Columns are read by index in projection order: title, calendar_color, dtstart,
            // dtend, rrule, duration.
            if (cursor != null) {
                DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                while (cursor.moveToNext()) {
                    String title = cursor.getString(0);
                    String color = cursor.getString(1);
                    long start = cursor.getLong(2);
                    long end = cursor.getLong(3);
                    String rrule = cursor.getString(4);
                    String duration = cursor.getString(5);
                    new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH).format(new Date(start));
                    // Rows without a title are skipped and do not count toward the cap.
                    if (!TextUtils.isEmpty(title)) {
                        String format = null;
                        // A recurring event is expanded from its stored start, fast-forwarded to
                        // beginMillis, and its next occurrence replaces start; occurrences outside
                        // beginMillis to 24 hours after that date's midnight are dropped. The end
                        // shown is start plus parseDuration(duration) seconds. If the rule yields
                        // no further occurrence, the row is kept with its stored start, and an
                        // unparsable rule drops the row.
                        if (!TextUtils.isEmpty(rrule)) {
                            try {
                                RecurrenceRuleIterator iterator = new RecurrenceRule(rrule).iterator(new DateTime(start));
                                iterator.fastForward(beginMillis);
                                if (iterator.hasNext()) {
                                    start = iterator.nextDateTime().getTimestamp();
                                    Date date = new Date(beginMillis);
                                    date.setHours(0);
                                    long time = ((24 * 60) * 60 * 1000) + date.getTime();
                                    if (start < beginMillis || start > time) {
                                        continue;
                                    }
                                    if (!TextUtils.isEmpty(duration)) {
                                        format = timeFormat.format(new Date(start)) + " - " + timeFormat.format(new Date((parseDuration(duration) * 1000L) + start));
                                    }
                                }
                            } catch (InvalidRecurrenceRuleException e) {
                                continue;
                            }
                        } else if (start > beginMillis && start != end && end - start != 86400000) {
                            format = timeFormat.format(new Date(start)) + " - " + timeFormat.format(new Date(end));
                        }
                        // Every kept row counts toward a cap of five; the loop stops once the list
                        // holds five or more.
                        items.add(new ScheduleItem(title, format, color, start));
                        if (items.size() >= 5) {
                            break;
                        }
                    }
                }
                cursor.close();
            }
            // ColorOS rows follow the same rules and share the same list and cap, except that a
            // recurring row with no further occurrence is skipped here.
            if (colorOsCursor != null) {
                DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                while (colorOsCursor.moveToNext()) {
                    String title = colorOsCursor.getString(0);
                    String color = colorOsCursor.getString(1);
                    long start = colorOsCursor.getLong(2);
                    long end = colorOsCursor.getLong(3);
                    String rrule = colorOsCursor.getString(4);
                    String duration = colorOsCursor.getString(5);
                    new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH);
                    if (!TextUtils.isEmpty(title)) {
                        String format = null;
                        if (TextUtils.isEmpty(rrule)) {
                            if (start > beginMillis && start != end && end - start != 86400000) {
                                format = timeFormat.format(new Date(start)) + " - " + timeFormat.format(new Date(end));
                            }
                        } else {
                            try {
                                RecurrenceRuleIterator iterator = new RecurrenceRule(rrule).iterator(new DateTime(start));
                                iterator.fastForward(beginMillis);
                                if (!iterator.hasNext()) {
                                    continue;
                                } else {
                                    start = iterator.nextDateTime().getTimestamp();
                                    Date date = new Date(beginMillis);
                                    date.setHours(0);
                                    long time = date.getTime() + 86400000;
                                    if (start < beginMillis || start > time) {
                                        continue;
                                    } else if (!TextUtils.isEmpty(duration)) {
                                        format = timeFormat.format(new Date(start)) + " - " + timeFormat.format(new Date((parseDuration(duration) * 1000L) + start));
                                    }
                                }
                            } catch (InvalidRecurrenceRuleException e) {
                                continue;
                            }
                        }
                        items.add(new ScheduleItem(title, format, color, start));
                        if (items.size() >= 5) {
                            break;
                        }
                    }
                }
                colorOsCursor.close();
            }
            // With no events, one title-only item shows the no-events string; its color stays 0
            // and its time text null, so the adapter hides both the color mark and the time line.
            if (items.size() == 0) {
                String noEvents = self.getResources().getString(R.string.calendar_no_events_this_week);
                ScheduleItem scheduleItem = new ScheduleItem();
                scheduleItem.title = noEvents;
                items.add(scheduleItem);
            }
            // Sorting happens on the worker thread, before the list is handed over.
            Collections.sort(items, new ScheduleItemComparator());
            // The swap runs on the view's message queue and under the scheduleItems lock, so
            // binding on the view's thread does not meet a partly filled list.
            self.post(() -> {
                synchronized (self.scheduleItems) {
                    self.scheduleItems.clear();
                    self.scheduleItems.addAll(items);
                }
                refreshScheduleAdapter(self);
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * These static accessors let the adapters in this package read and set the widget's private
     * state.
     */
    public static int getCalendarTextColor(AnimeCalendar4x2WidgetView self) {
        return self.calendarTextColor;
    }

    public static int getCurrentDay(AnimeCalendar4x2WidgetView self) {
        return self.currentDay;
    }

    public static ArrayList getDayList(AnimeCalendar4x2WidgetView self) {
        return self.dayList;
    }

    public static int getDayOfMonth(AnimeCalendar4x2WidgetView self) {
        return self.dayOfMonth;
    }

    public static Typeface getFontFace(AnimeCalendar4x2WidgetView self) {
        return self.fontFace;
    }

    public static ArrayList getScheduleItems(AnimeCalendar4x2WidgetView self) {
        return self.scheduleItems;
    }

    public static int getScheduleTextColor(AnimeCalendar4x2WidgetView self) {
        return self.scheduleTextColor;
    }

    public static void setDayOfMonth(AnimeCalendar4x2WidgetView self, int dayOfMonth) {
        self.dayOfMonth = dayOfMonth;
    }

    public static void updateDataAt(AnimeCalendar4x2WidgetView self, long beginMillis) {
        self.updateData(beginMillis);
    }

    /**
     * Converts an RFC 5545 style duration to seconds, reading days, weeks, hours, minutes and
     * seconds in that order and returning as soon as a component ends the string. Trace for
     * "PT1H30M": the P is dropped, the T at index 0 leaves "1H30M", hours becomes 1, then "30M"
     * ends the string, giving ((0*24+1)*60+30)*60 = 5400. "P1D" returns 86400, and strings shorter
     * than three characters return 0.
     */
    public static int parseDuration(String duration) {
        if (duration.length() < 3) {
            return 0;
        }
        String rest = duration.startsWith("P") ? duration.substring(1) : duration;
        int weeks = 0;
        int days = 0;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        // Components are read in order; a component that fails to parse and all later ones count as 0
        try {
            // A T separates the date part from the time part; a number directly before it that
            // ends in D is read as days.
            int timeIndex = rest.indexOf("T");
            if (timeIndex >= 0) {
                if (timeIndex > 0 && rest.charAt(timeIndex - 1) == 'D') {
                    days = Integer.parseInt(rest.substring(0, timeIndex - 1));
                }
                // A trailing T with nothing after it ends the parse with the day count alone.
                if (timeIndex == rest.length() - 1) {
                    return days * 24 * 60 * 60;
                }
                rest = rest.substring(timeIndex + 1);
            } else {
                int dayIndex = rest.indexOf("D");
                if (dayIndex > 0) {
                    days = Integer.parseInt(rest.substring(0, dayIndex));
                    if (dayIndex == rest.length() - 1) {
                        return days * 24 * 60 * 60;
                    }
                    rest = rest.substring(dayIndex + 1);
                }
            }
            int weekIndex = rest.indexOf("W");
            if (weekIndex > 0) {
                weeks = Integer.parseInt(rest.substring(0, weekIndex));
                if (weekIndex == rest.length() - 1) {
                    return (weeks * 7 + days) * 24 * 60 * 60;
                }
                rest = rest.substring(weekIndex + 1);
            }
            int hourIndex = rest.indexOf("H");
            if (hourIndex > 0) {
                hours = Integer.parseInt(rest.substring(0, hourIndex));
                if (hourIndex == rest.length() - 1) {
                    return ((weeks * 7 + days) * 24 + hours) * 60 * 60;
                }
                rest = rest.substring(hourIndex + 1);
            }
            int minuteIndex = rest.indexOf("M");
            if (minuteIndex > 0) {
                minutes = Integer.parseInt(rest.substring(0, minuteIndex));
                if (minuteIndex >= rest.length() - 1) {
                    return (((weeks * 7 + days) * 24 + hours) * 60 + minutes) * 60;
                }
                rest = rest.substring(minuteIndex + 1);
            }
            int secondIndex = rest.indexOf("S");
            if (secondIndex > 0) {
                seconds = Integer.parseInt(rest.substring(0, secondIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when a seconds part is present, when no component ended the string, or after a
        // parse failure; the components read so far are summed, so "PT45S" gives 45.
        return (((weeks * 7 + days) * 24 + hours) * 60 + minutes) * 60 + seconds;
    }

    /**
     * Loads events for the day starting at beginMillis once READ_CALENDAR is granted;
     * checkSelfPermission returns 0 (PERMISSION_GRANTED) when it is held. Without it, this only
     * shows the request hint and returns, so the old list stays. Once granted, the hint is removed
     * from its parent and the field cleared, so later calls skip that step.
     */
    private void updateData(long beginMillis) {
        if (Utilities.ATLEAST_MARSHMALLOW) {
            boolean shouldRequestPermission = getContext().checkSelfPermission("android.permission.READ_CALENDAR") != 0;
            TextView textView = mPermissionReqTv;
            if (shouldRequestPermission) {
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            } else if (textView != null) {
                ViewGroup viewGroup = (ViewGroup) textView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(mPermissionReqTv);
                    mPermissionReqTv = null;
                }
            }
        }
        // The events load off the main thread; the schedule list is then refreshed on the view's
        // queue.
        Utilities.THREAD_POOL_EXECUTOR.execute(() -> {
            loadScheduleItems(this, beginMillis);
            // loadScheduleItems posts its own refresh after swapping the list; this second post,
            // queued later, redraws again and also runs when loading failed.
            post(() -> refreshScheduleAdapter(this));
        });
    }

    @Override
    public int getCustomHeight() {
        // Fixed widget height of 173 dp, converted to pixels for the current display.
        return Utilities.pxFromDp((float) 173, getResources().getDisplayMetrics());
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.os_calendar);
    }

    @Override
    public final void init() {
        super.init();
        mWidgetContainer.setStartColor(-1);
        mWidgetContainer.setEndColor(-1);
        mWidgetContainer.setBackgroundResource(R.drawable.anime_calendar_4x2_bg);
        LayoutInflater.from(getContext()).inflate(R.layout.anime_calendar_layout4x2, mWidgetContainer);
        mParent = findViewById(R.id.calendar_parent);
        mWeekTv = findViewById(R.id.calendar_week);
        mDayTv = findViewById(R.id.calendar_day);
        mPermissionReqTv = findViewById(R.id.schedule_permission);
        fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/Aileron-Bold.ttf");
        TextView textView = mDayTv;
        if (textView != null) {
            textView.setTypeface(fontFace);
        }
        mScheduleRecyclerView = findViewById(R.id.calendar_schedule);
        mDayRecyclerView = findViewById(R.id.calendar_day_rv);
        getContext();
        // Seven columns, one per weekday, matching the seven letters at the start of dayList.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        mDayAdapter = new CalendarDayAdapter(this);
        mDayRecyclerView.setLayoutManager(gridLayoutManager);
        mDayRecyclerView.setAdapter(mDayAdapter);
        // Taps on the body and on schedule rows reach onClick; day cells have their own listener
        // in CalendarDayAdapter.
        mParent.setOnClickListener(this);
        mScheduleAdapter = new ScheduleAdapter(this);
        RecyclerView recyclerView = mScheduleRecyclerView;
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mScheduleRecyclerView.setAdapter(mScheduleAdapter);
        mWidgetTitleView.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        boolean shouldRequestPermission = Utilities.ATLEAST_MARSHMALLOW && getContext().checkSelfPermission("android.permission.READ_CALENDAR") != 0;
        if (shouldRequestPermission) {
            Activity activity = mLauncher;
            if (activity != null) {
                activity.requestPermissions(new String[]{"android.permission.READ_CALENDAR"}, 3002);
                mLauncher.mPermissionReqBaseView = this;
                return;
            }
            ((Activity) getContext()).requestPermissions(new String[]{"android.permission.READ_CALENDAR"}, 3002);
            return;
        }
        try {
            Intent calenderIntent = OsUtil.getCalenderIntent(getContext().getPackageManager());
            getContext().startActivity(calenderIntent);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mWidgetContainer.getLayoutParams();
        layoutParams.height = measuredHeight;
        layoutParams.width = measuredWidth;
        layoutParams.gravity = 49;
        mWidgetContainer.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(layoutParams.height, 1073741824));
        ViewGroup.LayoutParams containerParams = mWidgetContainer.getLayoutParams();
        getLayoutParams();
        int height = containerParams.height;
        int width = containerParams.width;
        Math.min(height, width);
        int oldDayItemHeight = dayItemHeight;
        // Day cells share 60% of the width across seven columns; a 700 px width gives (int)(700 *
        // 0.6 / 7) = 60.
        dayItemWidth = (int) (width * 0.6d / 7.0d);
        // rows counts the header row too: a 42-entry dayList gives 6, which is also the fallback
        // before the list is built.
        int rows = 6;
        if (dayList.size() > 0) {
            rows = dayList.size() / 7;
        }
        // The rows split the height left after the parent's padding and the month label.
        dayItemHeight = (height - mParent.getPaddingTop() - mParent.getPaddingBottom() - mWeekTv.getMeasuredHeight()) / rows;
        int oldScheduleItemHeight = scheduleItemHeight;
        // Each schedule row gets 88% of the height divided by three, e.g. 88 px for a 300 px
        // height.
        scheduleItemHeight = (int) (height * 0.88d / 3.0d);
        mParent.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(height, 1073741824));
        // Adapters rebind only when a size changed, since onBindViewHolder reads these values.
        if (oldDayItemHeight != dayItemHeight && mDayAdapter != null) {
            mDayAdapter.notifyDataSetChanged();
        }
        if (oldScheduleItemHeight != scheduleItemHeight && mScheduleAdapter != null) {
            mScheduleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            Calendar instance = Calendar.getInstance();
            // Calendar field 5 is DAY_OF_MONTH, 2 is MONTH (0-based) and 7 is DAY_OF_WEEK (1 =
            // Sunday).
            int today = instance.get(5);
            dayOfMonth = today;
            currentDay = today;
            int month = instance.get(2);
            int dayOfWeek = instance.get(7);
            TextView textView = mDayTv;
            if (textView != null) {
                textView.setText(dayOfMonth + "");
            }
            String[] monthNames = {"JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"};
            // The guard keeps month inside the twelve names.
            if (month < 12) {
                mWeekTv.setText(monthNames[month]);
                if (calendarTextColor != 0) {
                    // Any nonzero calendar text color makes the month label black. Otherwise the
                    // label uses ThemeColor.getThemeColor().
                    mWeekTv.setTextColor(Color.BLACK);
                } else {
                    mWeekTv.setTextColor(ThemeColor.getThemeColor());
                }
            }
            dayList.clear();
            dayList.add("S");
            dayList.add("M");
            dayList.add("T");
            dayList.add("W");
            dayList.add("T");
            dayList.add("F");
            dayList.add("S");
            // Weekday of the first day of the month (0 = Sunday)
            int firstDayOffset = ((dayOfWeek - (dayOfMonth % 7)) + 7) % 7;
            int daysInMonth = instance.getActualMaximum(5);
            // Trace: on Wednesday the 10th, dayOfWeek 4 gives firstDayOffset (4 - 3 + 7) % 7 = 1,
            // a Monday; with 31 days, 32 / 7 = 4 full rows plus one partial row makes 5.
            int rows = (firstDayOffset + daysInMonth) / 7;
            if ((firstDayOffset + daysInMonth) % 7 > 0) {
                rows++;
            }
            // cellCount includes the seven header entries, and the loop starts at 7 so the letters
            // above stay in place. In the example, cell 7 is blank, cells 8 to 38 hold 1 to 31 and
            // cells 39 to 41 are blank, for 42 entries.
            int cellCount = (rows * 7) + 7;
            int day = 1;
            for (int cell = 7; cell < cellCount; cell++) {
                if (cell < 7 + firstDayOffset || day > daysInMonth) {
                    dayList.add("");
                } else {
                    dayList.add(day + "");
                    day++;
                }
            }
            mDayAdapter.notifyDataSetChanged();
            updateData();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * A nonzero value tints the selection mark and today's number and turns the month label black;
     * 0 falls back to the theme color. It takes effect on the next bind or visibility change.
     */
    public void setCalendarTextColor(int calendarTextColor) {
        this.calendarTextColor = calendarTextColor;
    }

    /**
     * A nonzero value recolors event titles and times on the next bind; the permission hint is
     * recolored at once.
     */
    public void setScheduleTextColor(int scheduleTextColor) {
        this.scheduleTextColor = scheduleTextColor;
        TextView textView = mPermissionReqTv;
        if (textView != null) {
            textView.setTextColor(scheduleTextColor);
        }
    }

    @Override
    public final void updateData() {
        super.updateData();
        Date date = new Date(System.currentTimeMillis() / 1000 * 1000);
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        updateData(date.getTime());
    }
}
