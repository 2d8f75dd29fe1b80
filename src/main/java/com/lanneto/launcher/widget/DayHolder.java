/*
 * Holds the number text and selection mark image of one month-grid cell, assigned by
 * CalendarDayAdapter.
 */
package com.lanneto.launcher.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

final class DayHolder extends RecyclerView.ViewHolder {
    ImageView iv;
    TextView tv;

    public DayHolder(View view) {
        super(view);
    }
}
