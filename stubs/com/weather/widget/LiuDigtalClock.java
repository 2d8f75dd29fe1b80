package com.weather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Date;

import newer.galaxya.launcher.R;

/**
 * Stands in for com.weather.widget.LiuDigtalClock of the weather widget library, which is not
 * served. The clock view of the weather widgets: it inflates its layout, shows the time (24 hour
 * when is24HourFormat), the date and the stored weather of WeatherData, and refreshes on every
 * time tick while attached.
 */
public class LiuDigtalClock extends FrameLayout {
    private TextView mTime;
    private TextView mDate;
    private TextView mWeather;
    private final BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateClock();
        }
    };

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiuDigtalClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutResourcesID(), this, true);
        mTime = findViewById(R.id.clock_time);
        mDate = findViewById(R.id.clock_date);
        mWeather = findViewById(R.id.clock_weather);
        updateClock();
    }

    public int getLayoutResourcesID() {
        return R.layout.digital_clock_widget;
    }

    public boolean is24HourFormat() {
        return DateFormat.is24HourFormat(getContext());
    }

    public boolean isSupportChangeTextColor() {
        return true;
    }

    public boolean supportChangeTypeface() {
        return true;
    }

    /** Recolours the texts, unless this clock keeps its own colours. */
    public void updateTextColor(int color) {
        if (!isSupportChangeTextColor()) {
            return;
        }
        for (TextView text : new TextView[]{mTime, mDate, mWeather}) {
            if (text != null) {
                text.setTextColor(color);
            }
        }
    }

    /** Shows the current time and date, and the stored weather or the ask to set a location. */
    public void updateClock() {
        Date now = new Date();
        if (mTime != null) {
            mTime.setText(DateFormat.format(is24HourFormat() ? "HH:mm" : "h:mm", now));
        }
        if (mDate != null) {
            mDate.setText(DateFormat.format("EEE, MMM d", now));
        }
        if (mWeather != null) {
            WeatherData data = WeatherData.load(getContext());
            mWeather.setText(data == null
                    ? getResources().getString(R.string.weather_set_location)
                    : data.location + " " + data.temperature + "\u00b0" + data.unit + " " + data.condition);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        ContextCompat.registerReceiver(getContext(), mTimeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        updateClock();
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(mTimeReceiver);
        super.onDetachedFromWindow();
    }
}
