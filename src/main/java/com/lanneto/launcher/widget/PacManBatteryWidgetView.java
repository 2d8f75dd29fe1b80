package com.lanneto.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Battery widget drawn as a pac-man: it keeps the battery level and charging state of the
 * last BATTERY_CHANGED broadcast and redraws.
 */
public class PacManBatteryWidgetView extends FrameLayout {
    private int mLevel = 100;
    private boolean mCharging;

    public PacManBatteryWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void updateBatteryState(PacManBatteryWidgetView view, int level, boolean charging) {
        view.mLevel = level;
        view.mCharging = charging;
        view.invalidate();
    }
}
