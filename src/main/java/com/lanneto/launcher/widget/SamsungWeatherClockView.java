/*
 * Holds the inflated weather clock layout. Once inflation finishes, it looks up the digital clock
 * and the location icon so that SamsungWeatherWidget.updateTheme can recolor them.
 */
package com.lanneto.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weather.widget.CustomInspectLiuDigitalClock;

import newer.galaxya.launcher.R;

public class SamsungWeatherClockView extends ConstraintLayout {

    /**
     * This field and locationIv stay null before onFinishInflate runs, and also if the layout
     * lacks the matching ids, since findViewById then returns null.
     */
    CustomInspectLiuDigitalClock liuDigitalClock;
    ImageView locationIv;
    public SamsungWeatherClockView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SamsungWeatherClockView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        liuDigitalClock = findViewById(R.id.custom_weather_view);
        locationIv = findViewById(R.id.weather_location_iv);
    }
}
