/*
 * Binds the widget's scheduleItems into event rows: a title in the widget's font, an optional time
 * range and an optional color mark. Row height comes from the widget's scheduleItemHeight, and
 * every row forwards taps to the widget's onClick, which opens the calendar or asks for
 * READ_CALENDAR.
 */
package com.lanneto.launcher.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import newer.galaxya.launcher.R;

final class ScheduleAdapter extends RecyclerView.Adapter {
    final AnimeCalendar4x2WidgetView widget;

    public ScheduleAdapter(AnimeCalendar4x2WidgetView animeCalendar4x2WidgetView) {
        this.widget = animeCalendar4x2WidgetView;
    }

    @Override
    public final int getItemCount() {
        return AnimeCalendar4x2WidgetView.getScheduleItems(this.widget).size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ScheduleHolder scheduleHolder = (ScheduleHolder) viewHolder;
        View itemView = scheduleHolder.itemView;
        ImageView imageView = scheduleHolder.colotIv;
        TextView textView = scheduleHolder.durationTv;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = this.widget.scheduleItemHeight;
        itemView.setLayoutParams(layoutParams);
        itemView.setOnClickListener(this.widget);
        ScheduleItem scheduleItem = (ScheduleItem) AnimeCalendar4x2WidgetView.getScheduleItems(this.widget).get(position);
        String title = scheduleItem.title;
        String duration = scheduleItem.duration;
        TextView titleTv = scheduleHolder.titleTv;
        titleTv.setText(title);
        titleTv.setTypeface(AnimeCalendar4x2WidgetView.getFontFace(this.widget));
        // A schedule text color of 0 keeps the layout's own text colors.
        if (AnimeCalendar4x2WidgetView.getScheduleTextColor(this.widget) != 0) {
            titleTv.setTextColor(AnimeCalendar4x2WidgetView.getScheduleTextColor(this.widget));
            textView.setTextColor(AnimeCalendar4x2WidgetView.getScheduleTextColor(this.widget));
        }
        // Rows without a time range, such as all-day events or the no-events placeholder, hide the
        // time line.
        if (TextUtils.isEmpty(duration)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(duration);
            textView.setVisibility(View.VISIBLE);
        }
        int color = scheduleItem.color;
        // Color 0 hides the mark; any other value tints it through a color filter.
        if (color == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setColorFilter(color);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(this.widget.getContext()).inflate(R.layout.widget_ios_calendar_schedule_item, viewGroup, false);
        ScheduleHolder holder = new ScheduleHolder(inflate);
        holder.titleTv = inflate.findViewById(R.id.schedule_title);
        holder.durationTv = inflate.findViewById(R.id.schedule_duration);
        holder.colotIv = inflate.findViewById(R.id.schedule_color);
        return holder;
    }
}
