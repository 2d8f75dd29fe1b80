/*
 * Shows a month grid and a short list of the selected day's calendar events inside a launcher
 * sidebar card. init inflates the layout and binds two RecyclerViews whose adapters read the
 * widget's dayList and scheduleItems directly. Each time the window becomes visible, the grid is
 * rebuilt for today. updateData then checks READ_CALENDAR and hands updateSchedule to
 * KClassUtils.execute. updateSchedule queries the calendar provider, keeps at most five events for
 * the day and swaps them into scheduleItems on the UI thread. onMeasure derives cell and row sizes
 * that the adapters apply on bind, and tapping a date cell reloads events for that date.
 */
package com.lanneto.launcher.slidingmenu.custom;

import static com.lanneto.launcher.Utilities.ATLEAST_MARSHMALLOW;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.databinding.WidgetIosCalendarDayItemBinding;
import com.lanneto.launcher.util.OsUtil;
import com.lanneto.launcher.widget.custom.OSBasicWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import newer.galaxya.launcher.R;

import org.dmfs.rfc5545.DateTime;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.dmfs.rfc5545.recur.RecurrenceRuleIterator;

import unnamed.KClassUtils;
import unnamed.DebugFlags;

/**
 * The widget is its own click listener: the permission prompt, every schedule row and the grid
 * cells that are not dates all route to onClick.
 */
public final class SidebarCalendarOSWidget extends OSBasicWidget
        implements View.OnClickListener {

    /**
     * Height the widget is forced to in onMeasure; init fills it from an unconstrained measure of
     * the inflated container, and setContainerHeight can replace it.
     */
    private int containerHeight;
    private View mParent;
    private TextView mWeekTv;
    private TextView mDayTv;
    private TextView mPermissionReqTv;
    private RecyclerView mDayRecyclerView;
    private RecyclerView mScheduleRecyclerView;
    private CalendarDayAdapter mDayAdapter;
    private ScheduleAdapter mScheduleAdapter;
    /**
     * Loaded once in init and used for the large day number and for every real schedule title.
     */
    private @NonNull Typeface fontFace;
    /**
     * dayOfMonth is the highlighted (selected) day and currentDay is today; both are reset to
     * today whenever the window turns visible, so a tapped day does not survive that.
     */
    private int dayOfMonth = 0, currentDay = 0;
    /**
     * Grid cells in adapter order: seven weekday letters, then blank strings for leading and
     * trailing padding, with the day numbers as decimal strings.
     */
    private final @NonNull ArrayList<String> dayList = new ArrayList<>();
    /**
     * Events shown in the list; replaced only on the UI thread while holding its own monitor,
     * which getItemCount also takes.
     */
    private final @NonNull ArrayList<ScheduleItem> scheduleItems = new ArrayList<>();

    /**
     * Cell and row sizes in pixels, recomputed in onMeasure and applied by the adapters on bind.
     */
    int dayItemWidth = 0;
    int dayItemHeight = 0;
    int scheduleItemHeight = 0;

    public SidebarCalendarOSWidget(Context context) {
        super(context);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.os_calendar);
    }

    /**
     * onMeasure and onWindowVisibilityChanged dereference the views, adapters and containerHeight
     * assigned here, so they rely on this having run first.
     */
    @Override
    public final void init() {
        super.init();
        mWidgetContainer.setStartColor(Color.WHITE);
        mWidgetContainer.setEndColor(Color.WHITE);
        LayoutInflater.from(mLauncher).inflate(R.layout.widget_ios_calendar_layout4x2,
                mWidgetContainer);
        // measure(0, 0) passes UNSPECIFIED specs on both axes, so containerHeight becomes the
        // layout's natural height.
        mWidgetContainer.measure(0, 0);
        mWidgetContainer.setRadius(
                getResources().getDimensionPixelSize(R.dimen.round_shape_large));
        containerHeight = mWidgetContainer.getMeasuredHeight();
        mParent = findViewById(R.id.calendar_parent);
        mWeekTv = findViewById(R.id.calendar_week);
        mDayTv = findViewById(R.id.calendar_day);
        mPermissionReqTv = findViewById(R.id.schedule_permission);
        fontFace =
                Typeface.createFromAsset(mLauncher.getAssets(), "fonts/Aileron-Bold.ttf");
        if (mDayTv != null) mDayTv.setTypeface(fontFace);
        mScheduleRecyclerView = findViewById(R.id.calendar_schedule);
        mDayRecyclerView = findViewById(R.id.calendar_day_rv);
        // Seven columns match the seven weekday letters at the head of dayList; vertical scrolling
        // is disabled so the grid stays at the cell sizes onMeasure sets.
        GridLayoutManager dayLayoutManager = new GridLayoutManager(getContext(), 7) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mDayAdapter = new CalendarDayAdapter(this);
        mDayRecyclerView.setLayoutManager(dayLayoutManager);
        mDayRecyclerView.setAdapter(mDayAdapter);
        mScheduleAdapter = new ScheduleAdapter(this);
        // The list scrolls only when it holds more than three items.
        LinearLayoutManager scheduleLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return scheduleItems.size() > 3;
            }
        };
        mScheduleRecyclerView.setLayoutManager(scheduleLayoutManager);
        mScheduleRecyclerView.setAdapter(mScheduleAdapter);
        mWidgetTitleView.setVisibility(View.GONE);
        mPermissionReqTv.setOnClickListener(this);
    }

    /**
     * Without READ_CALENDAR on Marshmallow and later, requests it with code 3002, records this
     * widget as the launcher's mPermissionReqBaseView and stops. With the permission, starts the
     * intent from OsUtil.getCalenderIntent; any exception there is swallowed and the tap does
     * nothing.
     */
    @Override
    public final void onClick(View view) {
        if (ATLEAST_MARSHMALLOW && mLauncher.checkSelfPermission(Manifest.permission.READ_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            mLauncher.requestPermissions(
                    new String[]{Manifest.permission.READ_CALENDAR},
                    3002);
            mLauncher.mPermissionReqBaseView = this;
            return;
        }
        try {
            Intent calenderIntent = OsUtil.getCalenderIntent(mLauncher.getPackageManager());
            mLauncher.startActivity(calenderIntent);
        } catch (Exception ignore) {
            // no feedback
        }
    }

    /**
     * Forces the height to containerHeight, sizes the container and parent to the result, and
     * recomputes the cell and row sizes the adapters use.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                containerHeight, MeasureSpec.EXACTLY));
        // The local width holds the measured height and height holds the measured width; the
        // container gets the measured height and the measured width less horizontal padding, and
        // setMeasuredDimension(height, width) at the end reports the same measured width and
        // height.
        int width = getMeasuredHeight();
        int height = getMeasuredWidth();
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams)
                        mWidgetContainer.getLayoutParams();
        params.height = width;
        params.width = height - getPaddingLeft() - getPaddingRight();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        int widthMeasureSpecNew = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
        // layoutParams is the same object as params, so calendarHeight and calendarWidth read the
        // values just set above.
        ViewGroup.LayoutParams layoutParams = mWidgetContainer.getLayoutParams();
        int calendarHeight = layoutParams.height;
        int calendarWidth = layoutParams.width;
        // Old sizes are kept so the adapters are refreshed only when a pass changes a size, not on
        // every measure.
        int tmpDayItemHeight = dayItemHeight;
        // Cells take 88% of 65% of the width, split seven ways: a 1000 px container gives 1000 *
        // 0.572 / 7 = 81.7, truncated to 81 px.
        dayItemWidth = (int) (calendarWidth * 0.65 * 0.88 / 7.0);
        // Height left after a 24 dp margin and the month label, divided over seven rows when
        // dayList holds more than 42 cells (header plus six weeks) and six rows otherwise.
        // Example: 600 px, density 3 (72 px) and a 60 px label give (600 - 72 - 60) / 6 = 78 px.
        // The label height is the one from its last measure.
        dayItemHeight = (calendarHeight - (int) (24
                * Resources.getSystem().getDisplayMetrics().density) - mWeekTv.getMeasuredHeight()) /
                (dayList.size() > 7 * 6 ? 7 : 6);
        layoutParams.height = params.height;
        mParent.getLayoutParams().height = params.height;
        int heightMeasureSpecNew = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        mWidgetContainer.measure(widthMeasureSpecNew, heightMeasureSpecNew);
        mParent.measure(widthMeasureSpecNew, heightMeasureSpecNew);
        int tmpItemHeight = scheduleItemHeight;
        // Each list row is 88% of a quarter of the height: 600 px gives 132 px.
        scheduleItemHeight = (int) (params.height * 0.88 / 4);
        if (tmpDayItemHeight != dayItemHeight && mDayAdapter != null) {
            mDayAdapter.notifyDataSetChanged();
        }
        if (scheduleItemHeight != tmpItemHeight && mScheduleAdapter != null) {
            mScheduleAdapter.notifyDataSetChanged();
        }
        setMeasuredDimension(height, width);
    }

    /**
     * On becoming visible, resets the selection and today to the current date, writes the day
     * number and month name, rebuilds dayList and reloads events; the super call runs in every
     * case.
     */
    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            Calendar calendar = Calendar.getInstance();
            currentDay = dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            int currentMonth = calendar.get(Calendar.MONTH);
            int currentWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (mDayTv != null) {
                mDayTv.setText(dayOfMonth + "");
            }
            String[] months = {"JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY",
                    "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"};
            // Calendar.MONTH is zero-based, so 0 picks JANUARY; the check keeps the index inside
            // the twelve names.
            if (currentMonth < 12) mWeekTv.setText(months[currentMonth]);
            dayList.clear();
            dayList.add("S");
            dayList.add("M");
            dayList.add("T");
            dayList.add("W");
            dayList.add("T");
            dayList.add("F");
            dayList.add("S");
            // Blank cells before day 1, equal to the weekday column of the 1st (DAY_OF_WEEK has
            // Sunday = 1). Example: today is the 10th, a Friday (6), so (6 - 3 + 7) % 7 = 3;
            // Sunday to Tuesday stay blank and the 1st lands under Wednesday.
            int startSpace = (currentWeek - dayOfMonth % 7 + 7) % 7;
            int allDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + startSpace;
            // Rows are rounded up and one is added for the header: 31 days with 3 blanks gives 34
            // cells and 5 rows, so 42 entries; with 5 blanks it gives 36 cells and 6 rows, so 49
            // entries.
            int rows = allDays / 7 + (allDays % 7 > 0 ? 1 : 0);
            allDays = 7 * rows + 7;
            int current = 1;
            // Index 7 is the first cell after the header; cells before startSpace + 7 and after
            // the month's last day stay blank.
            for (int i = 7; i < allDays; i++) {
                if (i < startSpace + 7 || current > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    dayList.add("");
                } else {
                    dayList.add(current + "");
                    current++;
                }
            }
            mDayAdapter.notifyDataSetChanged();
            updateData();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Takes effect on the next measure pass, where it becomes the exact height.
     */
    public void setContainerHeight(int containerHeight) {
        this.containerHeight = containerHeight;
    }

    /**
     * Loads events for today, taking midnight in the default time zone as the day start.
     */
    @Override
    public final void updateData() {
        super.updateData();
        // The time of day is zeroed. For example, 14:37:12 becomes 00:00:00.
        Date currentDate = new Date(System.currentTimeMillis());
        currentDate.setHours(0);
        currentDate.setMinutes(0);
        currentDate.setSeconds(0);
        // Dividing and multiplying by 1000 also drops milliseconds: 1700000000123 becomes
        // 1700000000000.
        updateData(currentDate.getTime() / 1000 * 1000);
    }

    /**
     * When READ_CALENDAR is missing, shows the permission prompt and returns. Once it is granted,
     * removes the prompt from its parent and nulls the field, so later calls skip that step. It
     * then passes updateSchedule for the given day start to KClassUtils.execute together with
     * refreshOnUiThread.
     */
    private void updateData(final long time) {
        if (ATLEAST_MARSHMALLOW) {
            if (getContext().checkSelfPermission(Manifest.permission.READ_CALENDAR) !=
                    PackageManager.PERMISSION_GRANTED) {
                if (mPermissionReqTv != null) {
                    mPermissionReqTv.setVisibility(View.VISIBLE);
                }
                return;
            } else {
                if (mPermissionReqTv != null) {
                    ViewGroup parentView = ((ViewGroup) mPermissionReqTv.getParent());
                    if (parentView != null) {
                        parentView.removeView(mPermissionReqTv);
                        mPermissionReqTv = null;
                    }
                }
            }
        }
        KClassUtils.execute(() -> updateSchedule(time), this::refreshOnUiThread);
    }

    /**
     * Reads events that fall on the day starting at time (ms), builds at most five ScheduleItems,
     * sorts them and publishes them. Any exception ends the method silently and the previous list
     * stays on screen.
     */
    private void updateSchedule(final long time) {
        try {
            //only show 5 schedule items
            ArrayList<ScheduleItem> subList = new ArrayList<>();
            // Selection arguments: "0" for the RRULE test, then the day start and the day start
            // plus 86,400,000 ms (24 h), i.e. midnight to the next midnight.
            String[] selectionArgs = {"0", time + "", (time + 24 * 60 * 60 * 1000) + ""};
            Cursor cursor = null;
            Cursor cursor1 = null;
            Calendar c = Calendar.getInstance();
            final Date date = new Date();
            c.setTime(date);
            c.set(Calendar.HOUR_OF_DAY, 8);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            // The projection order fixes the cursor columns read below: 0 title, 1 color, 2 start,
            // 3 end, 4 rule, 5 duration.
            String[] items = new String[]{Events.TITLE, Events.CALENDAR_COLOR, Events.DTSTART,
                    Events.DTEND, Events.RRULE, Events.DURATION};
            if (DebugFlags.enabled) {
                Uri.Builder uriBuilder = CalendarContract.Events.CONTENT_URI.buildUpon();
                Uri uri = uriBuilder.build();
                ContentResolver contentResolver = getContext().getContentResolver();
                Bundle queryArgs = new Bundle();
                // In SQL a NULL RRULE makes "!= ?" not true, so an event without a rule passes
                // only if it starts and ends inside the day. Any event with a non-null rule other
                // than "0" passes and is filtered later by its recurrence. Rows are ordered by
                // title.
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION,
                        CalendarContract.Events.RRULE + " != ? or (" +
                                Events.DTSTART + " >= ? and " + Events.DTEND + " <= ? " + ")");
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, Events.TITLE);
                cursor = contentResolver.query(uri,
                        items, queryArgs, null);
                // On devices whose Build.BRAND equals this value (ignoring case), a second events
                // provider is read into cursor1 with the same projection and arguments.
                if ("realme".equalsIgnoreCase(Build.BRAND)) {
                    Uri parse = Uri.parse("content://com.coloros.calendar/events");
                    cursor1 = contentResolver.query(parse.buildUpon().build(),
                            items, queryArgs, null);
                }
            } else {
                cursor = getContext().getContentResolver()
                        .query(Events.CONTENT_URI, items,
                                Events.RRULE + " != ? or (" +
                                        Events.DTSTART + " >= ? and " + Events.DTEND + " <= ? " + ")", selectionArgs,
                                Events.TITLE);
            }
            if (cursor != null) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                while (cursor.moveToNext()) {
                    String title = cursor.getString(0);
                    String color = cursor.getString(1);
                    long startL = cursor.getLong(2);
                    long endL = cursor.getLong(3);
                    String rRule = cursor.getString(4);
                    String durationStr = cursor.getString(5);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm",
                            Locale.ENGLISH);
                    sdf.format(new Date(startL));
                    // Rows with an empty title are skipped entirely.
                    if (!TextUtils.isEmpty(title)) {
                        String duration = null;
                        // A one-off event gets a time range only if it starts after the day start,
                        // has a nonzero length and does not last exactly 24 h; otherwise duration
                        // stays null and the row shows only the title. An event from 09:00 to
                        // 10:30 gives "09:00 - 10:30".
                        if (TextUtils.isEmpty(rRule)) {
                            if (startL > time && startL != endL &&
                                    endL - startL != (24 * 60 * 60 * 1000)) {
                                duration = format.format(new Date(startL)) + " - " +
                                        format.format(new Date(endL));
                            }
                        } else {
                            try {
                                RecurrenceRule recurrenceSet;
                                DateTime iCalendar;
                                RecurrenceRuleIterator rfc;
                                recurrenceSet = new RecurrenceRule(rRule);
                                iCalendar = new DateTime(startL);
                                // The iterator starts at the original DTSTART and fastForward
                                // skips instances before time, so nextDateTime gives the first
                                // instance at or after the day start.
                                rfc = recurrenceSet.iterator(iCalendar);
                                rfc.fastForward(time);
                                if (!rfc.hasNext()) {
                                    continue;
                                }
                                startL = rfc.nextDateTime().getTimestamp();
                                Date todayDate = new Date(time);
                                todayDate.setHours(0);
                                // time is already midnight, so todayEnd is time plus one day; an
                                // instance outside [time, todayEnd] drops the event.
                                long todayEnd = todayDate.getTime() + 24 * 60 * 60 * 1000;
                                if (startL >= time && startL <= todayEnd) {
                                    if (!TextUtils.isEmpty(durationStr)) {
                                        // DURATION is parsed to seconds: "PT1H" with a 09:00
                                        // instance gives "09:00 - 10:00". Without a DURATION the
                                        // row has no time range.
                                        long durationVal = parseDuration(durationStr);
                                        duration =
                                                format.format(new Date(startL)) + " - " +
                                                        format.format(new Date(startL + durationVal * 1000L));
                                    }
                                } else {
                                    continue;
                                }
                            } catch (InvalidRecurrenceRuleException invalidRecurrenceRuleException) {
                                // An unparseable rule drops the event.
                                continue;
                            }
                        }
                        ScheduleItem item = new ScheduleItem(title, duration, color, startL);
                        subList.add(item);
                        // Caps the list at five events from this cursor.
                        if (subList.size() >= 5) {
                            break;
                        }
                    }
                }
                cursor.close();
            }

            // Rows from the second provider get the same filtering and formatting as the first
            // cursor.
            if (cursor1 != null) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                while (cursor1.moveToNext()) {
                    String title = cursor1.getString(0);
                    String color = cursor1.getString(1);
                    long startL = cursor1.getLong(2);
                    long endL = cursor1.getLong(3);
                    String rRule = cursor1.getString(4);
                    String durationStr = cursor1.getString(5);
                    new SimpleDateFormat("yyyy-MM-dd-HH:mm",
                            Locale.ENGLISH);
                    if (!TextUtils.isEmpty(title)) {
                        String duration = null;
                        if (TextUtils.isEmpty(rRule)) {
                            if (startL > time && startL != endL &&
                                    endL - startL != (24 * 60 * 60 * 1000)) {
                                duration = format.format(new Date(startL)) + " - " +
                                        format.format(new Date(endL));
                            }
                        } else {
                            try {
                                RecurrenceRule recurrenceSet;
                                DateTime iCalendar;
                                RecurrenceRuleIterator rfc;
                                recurrenceSet = new RecurrenceRule(rRule);
                                iCalendar = new DateTime(startL);
                                rfc = recurrenceSet.iterator(iCalendar);
                                rfc.fastForward(time);
                                if (!rfc.hasNext()) {
                                    continue;
                                }
                                startL = rfc.nextDateTime().getTimestamp();
                                Date todayDate = new Date(time);
                                todayDate.setHours(0);
                                long todayEnd = todayDate.getTime() + 24 * 60 * 60 * 1000;
                                if (startL >= time && startL <= todayEnd) {
                                    if (!TextUtils.isEmpty(durationStr)) {
                                        long durationVal = parseDuration(durationStr);
                                        duration =
                                                format.format(new Date(startL)) + " - " +
                                                        format.format(new Date(startL + durationVal * 1000L));
                                    }
                                } else {
                                    continue;
                                }
                            } catch (InvalidRecurrenceRuleException invalidRecurrenceRuleException) {
                                continue;
                            }
                        }
                        // The check comes before adding, so once the first cursor has filled five
                        // slots no row from here is added and the total stays at most five.
                        if (subList.size() >= 5) {
                            break;
                        }
                        ScheduleItem item = new ScheduleItem(title, duration, color, startL);
                        subList.add(item);
                    }
                }
                cursor1.close();
            }

            // With nothing found, a single placeholder titled with the no-events string is shown;
            // its color stays 0 and its duration null, so the adapter hides the color mark and the
            // time line. Top padding is cleared for it, while real events get half the month
            // label's height.
            if (subList.size() == 0) {
                String noEventTitle =
                        getResources().getString(R.string.calendar_no_events_today);
                ScheduleItem item = new ScheduleItem();
                item.title = noEventTitle;
                subList.add(item);
                mLauncher.runOnUiThread(() -> resetSchedulePadding());
            } else mLauncher.runOnUiThread(() -> applyScheduleTopPadding());

            // The comparator is applied after the five-item cut, so which events are kept follows
            // the query's title order.
            Collections.sort(subList, new ScheduleStartTimeComparator());
            // The list is swapped on the UI thread under the lock that getItemCount takes, and the
            // adapter is notified afterwards.
            mLauncher.runOnUiThread(() -> {
                synchronized (scheduleItems) {
                    scheduleItems.clear();
                    scheduleItems.addAll(subList);
                }
                notifyScheduleChanged();
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * Posts notifyScheduleChanged to the UI thread; updateData passes it as the second argument to
     * KClassUtils.execute.
     */
    private void refreshOnUiThread() {
        mLauncher.runOnUiThread(this::notifyScheduleChanged);
    }

    /**
     * Sets the top padding to half the month label's measured height; used when real events are
     * listed.
     */
    private void applyScheduleTopPadding() {
        mScheduleRecyclerView.setPadding(mScheduleRecyclerView.getPaddingLeft(),
                mWeekTv.getMeasuredHeight() / 2,
                mScheduleRecyclerView.getPaddingRight(),
                mScheduleRecyclerView.getPaddingBottom());
    }

    private void resetSchedulePadding() {
        mScheduleRecyclerView.setPadding(mScheduleRecyclerView.getPaddingLeft(),
                0,
                mScheduleRecyclerView.getPaddingRight(),
                mScheduleRecyclerView.getPaddingBottom());
    }

    /**
     * The null check covers calls made before init creates the adapter.
     */
    void notifyScheduleChanged() {
        if (mScheduleAdapter != null) {
            mScheduleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One list row. The no-argument constructor is used only for the no-events placeholder, whose
     * color 0 makes the adapter hide the color mark.
     */
    static final class ScheduleItem {
        String title;
        String duration;
        int color;
        long startTime;

        /**
         * The type argument is stored as duration. color is parsed as a decimal int, negative
         * values included; null or non-numeric text leaves opaque red 0xffff2222 and prints the
         * stack trace.
         */
        public ScheduleItem(String title, String type, String color, long startTime) {
            this.title = title;
            this.duration = type;
            int colorInteger = 0xffff2222;
            try {
                colorInteger = Integer.parseInt(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.color = colorInteger;
            this.startTime = startTime;
        }

        public ScheduleItem() {

        }
    }

    /**
     * CalendarDayAdapter sets binding right after construction, before any bind.
     */
    static final class DayHolder extends RecyclerView.ViewHolder {
        WidgetIosCalendarDayItemBinding binding;

        public DayHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static final class CalendarDayAdapter extends RecyclerView.Adapter<DayHolder> {
        final @NonNull SidebarCalendarOSWidget widget;

        public CalendarDayAdapter(@NonNull SidebarCalendarOSWidget widget) {
            this.widget = widget;
        }

        /**
         * The holder is built on the binding's root and keeps the binding for onBindViewHolder.
         */
        @Override
        public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(widget.getContext())
                    .inflate(R.layout.widget_ios_calendar_day_item, parent, false);
            WidgetIosCalendarDayItemBinding binding = WidgetIosCalendarDayItemBinding.inflate(
                    LayoutInflater.from(widget.getContext()),
                    parent, false);
            DayHolder vh = new DayHolder(binding.getRoot());
            vh.binding = binding;
            return vh;
        }

        /**
         * Sizes each cell from onMeasure, sets its text and typeface, and marks the selected day
         * with the selector circle and today in red.
         */
        @Override
        public void onBindViewHolder(@NonNull DayHolder holder, int position) {
            WidgetIosCalendarDayItemBinding binding = holder.binding;
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
            // The text used on click is captured at bind time from the holder's absolute position.
            final String text = widget.dayList.get(holder.getAbsoluteAdapterPosition());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requests the permission the same way the widget's onClick does.
                    if (ATLEAST_MARSHMALLOW && widget.mLauncher.checkSelfPermission(
                            Manifest.permission.READ_CALENDAR)
                            != PackageManager.PERMISSION_GRANTED) {
                        widget.mLauncher.requestPermissions(
                                new String[]{Manifest.permission.READ_CALENDAR},
                                3002);
                        widget.mLauncher.mPermissionReqBaseView = widget;
                        return;
                    }
                    // Blank padding cells and the weekday letters fall through to widget.onClick.
                    if (TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text)) {
                        widget.onClick(v);
                        return;
                    }
                    // Redraws the previous and new selected cells, looked up by their text in
                    // dayList, then loads events for the tapped date.
                    int prevDay = widget.dayOfMonth;
                    widget.dayOfMonth = Integer.parseInt(text);
                    Date date = new Date();
                    // The tapped day is taken in the current month, from 00:00:00.
                    date.setDate(widget.dayOfMonth);
                    date.setHours(0);
                    date.setMinutes(0);
                    date.setSeconds(0);
                    notifyItemChanged(widget.dayList.indexOf(prevDay + ""));
                    notifyItemChanged(widget.dayList.indexOf(text));
                    widget.updateData(date.getTime() / 1000 * 1000);
                }
            });
            params.width = widget.dayItemWidth;
            params.height = widget.dayItemHeight;
            View root = binding.getRoot();
            ImageView bgImageView = binding.itemBg;
            root.setLayoutParams(params);
            TextView dayTv = binding.itemTv;
            dayTv.setText(widget.dayList.get(position));
            // Columns 0 and 6 hold the two "S" letters of the header, so the rule covers the
            // header row as well as the dates below.
            int remainder = position % 7;
            //Weekend columns use the regular typeface
            if (remainder == 0 ||
                    remainder == 7 - 1) {
                dayTv.setTypeface(Typeface.DEFAULT);
            } else {
                dayTv.setTypeface(Typeface.DEFAULT_BOLD);
            }
            //Fill the circle
            if (TextUtils.equals(widget.dayOfMonth + "",
                    widget.dayList.get(position))) {
                dayTv.setTextColor(Color.WHITE);
                bgImageView.setImageResource(R.drawable.os_calendar_day_selector);
            } else {
                // The circle is cleared on cells that are not selected, since holders are reused;
                // today is red and the other days are black.
                bgImageView.setImageDrawable(null);
                //Current day
                if (TextUtils.equals(widget.currentDay + "",
                        widget.dayList.get(position))) {
                    dayTv.setTextColor(0xffFF2222);

                } else {
                    dayTv.setTextColor(Color.BLACK);
                }
            }
        }

        @Override
        public int getItemCount() {
            return widget.dayList.size();
        }
    }

    /**
     * Rows come from widget.scheduleItems, and every row routes its click to the widget's onClick.
     */
    static final class ScheduleAdapter extends RecyclerView.Adapter<ScheduleHolder> {
        final @NonNull SidebarCalendarOSWidget widget;

        public ScheduleAdapter(@NonNull SidebarCalendarOSWidget widget) {
            this.widget = widget;
        }

        @Override
        public ScheduleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(widget.getContext())
                    .inflate(R.layout.widget_ios_calendar_schedule_item, parent, false);
            ScheduleHolder vh = new ScheduleHolder(itemView);
            vh.titleTv = itemView.findViewById(R.id.schedule_title);
            vh.containerView = itemView.findViewById(R.id.schedule_container);
            vh.durationTv = itemView.findViewById(R.id.schedule_duration);
            vh.colorIv = itemView.findViewById(R.id.schedule_color);
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull ScheduleHolder holder, int position) {
            View ryContainer = holder.itemView;
            View itemContainer = holder.containerView;
            ImageView colorIv = holder.colorIv;
            TextView durationTv = holder.durationTv;
            ViewGroup.LayoutParams innerParams = ryContainer.getLayoutParams();
            // Row height is the scheduleItemHeight from the latest onMeasure.
            innerParams.height = widget.scheduleItemHeight;
            ryContainer.setLayoutParams(innerParams);
            ryContainer.setOnClickListener(widget);
            ScheduleItem item = widget.scheduleItems.get(position);
            TextView itemTv = holder.titleTv;
            String itemTitle = item.title;
            String duration = item.duration;
            itemTv.setText(itemTitle);
            // The placeholder is recognized by its title matching the no-events string and keeps
            // the default face; any other title uses the bold face.
            if (TextUtils.equals(widget.getResources()
                    .getString(R.string.calendar_no_events_today), item.title)) {
                itemTv.setTypeface(null);
            } else itemTv.setTypeface(widget.fontFace);
            // A null or empty duration hides the time line.
            if (TextUtils.isEmpty(duration)) {
                durationTv.setVisibility(View.GONE);
            } else {
                durationTv.setVisibility(View.VISIBLE);
                durationTv.setText(duration);
            }
            // Color 0 hides the mark and removes the left margin; any other color tints the mark
            // and indents the text by widget_row_padding.
            if (item.color == 0) {
                colorIv.setVisibility(View.GONE);
                if (itemContainer != null) {
                    ((ViewGroup.MarginLayoutParams) itemContainer.getLayoutParams()).leftMargin = 0;
                }
            } else {
                colorIv.setColorFilter(item.color);
                colorIv.setVisibility(View.VISIBLE);
                if (itemContainer != null) {
                    ((ViewGroup.MarginLayoutParams) itemContainer.getLayoutParams()).leftMargin =
                            (int) widget.getResources().getDimension(R.dimen.widget_row_padding);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Takes the same lock as the list swap in updateSchedule.
            synchronized (widget.scheduleItems) {
                return widget.scheduleItems.size();
            }
        }
    }

    /**
     * Views are looked up once in onCreateViewHolder and reused on every bind.
     */
    static final class ScheduleHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        LinearLayout containerView;
        TextView durationTv;
        ImageView colorIv;

        public ScheduleHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    // Parses an RFC 5545 style duration (e.g. "P1W2DT3H4M5S") into seconds.
    // On a parse error, the parts read so far are still counted.
    public static int parseDuration(String duration) {
        // Returns seconds; text shorter than three characters gives 0. Parts are read as days,
        // weeks, hours, minutes and seconds, each number taken from the start of the remaining
        // text. "PT1H30M" leaves "1H30M" after the T, reads 1 hour and then 30 minutes, and
        // returns (1 * 60 + 30) * 60 = 5400.
        if (duration.length() < 3) return 0;
        if (duration.startsWith("P")) {
            duration = duration.substring(1);
        }
        int days = 0, weeks = 0,
                hours = 0, minutes = 0, seconds = 0;
        try {
            int index;
            index = duration.indexOf("T");
            if (index >= 0) {
                // A day count must sit right before the T, as in "P2DT3H"; text that ends at the T
                // returns the days alone.
                if (index > 0 && duration.charAt(index - 1) == 'D') {
                    days = Integer.parseInt(duration.substring(0, index - 1));
                }
                if (index == duration.length() - 1) {
                    return days * 24 * 60 * 60;
                }
                duration = duration.substring(index + 1);
            } else {
                // Without a T, a D count is read first: "P2D" gives 2 * 86400 = 172800.
                index = duration.indexOf("D");
                if (index > 0) {
                    days = Integer.parseInt(duration.substring(0, index));
                    if (index == duration.length() - 1) {
                        return days * 24 * 60 * 60;
                    }
                    duration = duration.substring(index + 1);
                }
            }
            // "P1W" reaches here as "1W" and returns 7 * 86400 = 604800.
            index = duration.indexOf("W");
            if (index > 0) {
                weeks = Integer.parseInt(duration.substring(0, index));
                if (index == duration.length() - 1) {
                    return (weeks * 7 + days) * 24 * 60 * 60;
                }
                duration = duration.substring(index + 1);
            }
            index = duration.indexOf("H");
            if (index > 0) {
                hours = Integer.parseInt(duration.substring(0, index));
                if (index == duration.length() - 1) {
                    return ((weeks * 7 + days) * 24 + hours) * 60 * 60;
                }
                duration = duration.substring(index + 1);
            }

            // Without a T, an M count is still read as minutes: "P15M" returns 900.
            index = duration.indexOf("M");
            if (index > 0) {
                minutes = Integer.parseInt(duration.substring(0, index));
                if (index >= duration.length() - 1) {
                    return (((weeks * 7 + days) * 24 + hours) * 60 + minutes) * 60;
                }
                duration = duration.substring(index + 1);
            }
            index = duration.indexOf("S");
            if (index > 0) {
                seconds = Integer.parseInt(duration.substring(0, index));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after the seconds part or when an exception stops parsing; "PT45S" returns 45.
        return (((weeks * 7 + days) * 24 + hours) * 60 + minutes) * 60 + seconds;
    }
}
