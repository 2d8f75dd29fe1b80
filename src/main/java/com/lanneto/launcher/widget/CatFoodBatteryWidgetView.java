package com.lanneto.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Battery widget drawn as a cat's food bowl: it keeps the battery level and charging state of the
 * last BATTERY_CHANGED broadcast and redraws.
 */
public class CatFoodBatteryWidgetView extends FrameLayout {
    private int mLevel = 100;
    private boolean mCharging;

    public CatFoodBatteryWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void updateBatteryState(CatFoodBatteryWidgetView view, int level, boolean charging) {
        view.mLevel = level;
        view.mCharging = charging;
        view.invalidate();
    }
}
