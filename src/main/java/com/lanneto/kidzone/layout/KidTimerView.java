package com.lanneto.kidzone.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the kid zone's time left as minutes and seconds, with hours in front when there are any:
 * 90000 ms reads "01:30" and 3723000 ms reads "1:02:03". A negative time reads as zero.
 */
public class KidTimerView extends AppCompatTextView {

    public KidTimerView(Context context) {
        super(context);
    }

    public KidTimerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public KidTimerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void setTimes(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        seconds = seconds % 60;
        if (hours > 0) {
            setText(String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds));
        } else {
            setText(String.format(Locale.US, "%02d:%02d", minutes, seconds));
        }
    }
}
