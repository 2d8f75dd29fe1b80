/*
 * Holds the color mark, time range and title views of one event row, assigned by ScheduleAdapter
 * after inflation.
 */
package com.lanneto.launcher.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

final class ScheduleHolder extends RecyclerView.ViewHolder {
    ImageView colotIv;
    TextView durationTv;
    TextView titleTv;

    public ScheduleHolder(View view) {
        super(view);
    }
}
