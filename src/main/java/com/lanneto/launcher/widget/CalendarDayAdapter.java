/*
 * Binds the month grid cells from the widget's dayList and turns taps on numbered cells into a new
 * selected day whose events are then loaded. Cell size comes from the widget's dayItemWidth and
 * dayItemHeight set in onMeasure; colors depend on the selected day, today's date and the widget's
 * calendar text color.
 */
package com.lanneto.launcher.widget;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.theme.ThemeColor;

import java.util.Date;

import newer.galaxya.launcher.R;

final class CalendarDayAdapter extends RecyclerView.Adapter {
    final AnimeCalendar4x2WidgetView widget;

    public CalendarDayAdapter(AnimeCalendar4x2WidgetView animeCalendar4x2WidgetView) {
        this.widget = animeCalendar4x2WidgetView;
    }

    @Override
    public final int getItemCount() {
        return AnimeCalendar4x2WidgetView.getDayList(this.widget).size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final DayHolder dayHolder = (DayHolder) viewHolder;
        View itemView = dayHolder.itemView;
        ImageView imageView = dayHolder.iv;
        TextView tv = dayHolder.tv;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A tap first needs READ_CALENDAR, checked through mLauncher; without it the
                // permission is requested and nothing else happens.
                final CalendarDayAdapter calendarDayAdapter = CalendarDayAdapter.this;
                final AnimeCalendar4x2WidgetView animeCalendar4x2WidgetView = calendarDayAdapter.widget;
                if (Utilities.ATLEAST_MARSHMALLOW && animeCalendar4x2WidgetView.mLauncher.checkSelfPermission("android.permission.READ_CALENDAR") != 0) {
                    animeCalendar4x2WidgetView.mLauncher.requestPermissions(new String[]{"android.permission.READ_CALENDAR"}, 3002);
                    animeCalendar4x2WidgetView.mLauncher.mPermissionReqBaseView = animeCalendar4x2WidgetView;
                    return;
                }
                String day = (String) AnimeCalendar4x2WidgetView.getDayList(animeCalendar4x2WidgetView).get(dayHolder.getAbsoluteAdapterPosition());
                // Only numbered cells change the selection; header letters and blank cells fall
                // through to the widget's onClick.
                if (!TextUtils.isEmpty(day) && TextUtils.isDigitsOnly(day)) {
                    int dayOfMonth = AnimeCalendar4x2WidgetView.getDayOfMonth(animeCalendar4x2WidgetView);
                    AnimeCalendar4x2WidgetView.setDayOfMonth(animeCalendar4x2WidgetView, Integer.parseInt(day));
                    Date date = new Date(System.currentTimeMillis() / 1000 * 1000);
                    // The selected date keeps the current month and year with the tapped day and
                    // the time 00:00:00.
                    date.setDate(AnimeCalendar4x2WidgetView.getDayOfMonth(animeCalendar4x2WidgetView));
                    date.setHours(0);
                    date.setMinutes(0);
                    date.setSeconds(0);
                    // The previously selected cell is found by its text and redrawn along with the
                    // tapped one, so only the old and new highlight change; moving from 10 to 12
                    // rebinds the cells holding "10" and "12". Events then load for the tapped day
                    // at local midnight.
                    calendarDayAdapter.notifyItemChanged(AnimeCalendar4x2WidgetView.getDayList(animeCalendar4x2WidgetView).indexOf(dayOfMonth + ""));
                    calendarDayAdapter.notifyItemChanged(dayHolder.getAbsoluteAdapterPosition());
                    AnimeCalendar4x2WidgetView.updateDataAt(animeCalendar4x2WidgetView, date.getTime());
                    return;
                }
                animeCalendar4x2WidgetView.onClick(view);
            }
        });
        // Cells are square with side min(width, height). When the column is narrower than the row,
        // the spare height becomes equal top and bottom margins: width 60 and height 80 give a 60
        // px cell with 10 px on each side.
        int min = Math.min(this.widget.dayItemWidth, this.widget.dayItemHeight);
        int itemWidth = this.widget.dayItemWidth;
        marginLayoutParams.width = itemWidth;
        marginLayoutParams.height = min;
        int itemHeight = this.widget.dayItemHeight;
        if (itemWidth < itemHeight) {
            marginLayoutParams.topMargin = (itemHeight - itemWidth) / 2;
            marginLayoutParams.bottomMargin = (itemHeight - itemWidth) / 2;
        }
        itemView.setLayoutParams(marginLayoutParams);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = min;
        layoutParams.height = min;
        imageView.setLayoutParams(layoutParams);
        tv.setText((CharSequence) AnimeCalendar4x2WidgetView.getDayList(this.widget).get(position));
        // Columns 0 and 6 are Sunday and Saturday in the S M T W T F S order and use the regular
        // face; the other columns are bold, header letters included.
        int column = position % 7;
        if (column == 0 || column == 6) {
            tv.setTypeface(Typeface.DEFAULT);
        } else {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        }
        int themeColor = ThemeColor.getThemeColor();
        // A nonzero calendar text color replaces the theme color for the selection mark and
        // today's number.
        if (AnimeCalendar4x2WidgetView.getCalendarTextColor(this.widget) != 0) {
            themeColor = AnimeCalendar4x2WidgetView.getCalendarTextColor(this.widget);
        }
        // The selected day gets white text over the tinted selector image; otherwise today is
        // drawn in the highlight color and every other cell, headers included, in black. Blank and
        // letter cells cannot match, since the compared text is a number.
        if (TextUtils.equals(AnimeCalendar4x2WidgetView.getDayOfMonth(this.widget) + "", (CharSequence) AnimeCalendar4x2WidgetView.getDayList(this.widget).get(position))) {
            imageView.setVisibility(View.VISIBLE);
            tv.setTextColor(Color.WHITE);
            imageView.setImageResource(R.drawable.os_calendar_day_selector);
            imageView.setImageTintList(ColorStateList.valueOf(themeColor));
        } else {
            imageView.setVisibility(View.GONE);
            if (TextUtils.equals(AnimeCalendar4x2WidgetView.getCurrentDay(this.widget) + "", (CharSequence) AnimeCalendar4x2WidgetView.getDayList(this.widget).get(position))) {
                tv.setTextColor(themeColor);
            } else {
                tv.setTextColor(Color.BLACK);
            }
            tv.setBackgroundDrawable(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(this.widget.getContext()).inflate(R.layout.anime_calendar_day_item, viewGroup, false);
        DayHolder holder = new DayHolder(inflate);
        holder.tv = inflate.findViewById(R.id.tv);
        holder.iv = inflate.findViewById(R.id.iv);
        return holder;
    }
}
