/*
 * Shows the battery percentage as text and as a clipped battery image. When inflation finishes, it
 * reads the current battery broadcast, works out a whole percent, and picks one of three images by
 * range: below 30, 30 to 69, or 70 and above. The chosen image is wrapped in a ClipDrawable whose
 * level reveals that share of it. The update runs in onFinishInflate, so the values reflect the
 * state at that moment.
 */
package com.lanneto.launcher.slidingmenu.custom;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import newer.galaxya.launcher.R;


public class BatteryManageView extends ConstraintLayout {

    private ImageView batteryImg;
    private TextView batteryText;

    /**
     * The raw level from the broadcast, and that level as a whole percent of the scale.
     */
    int powerCurrent;
    int powerPercent;

    public BatteryManageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        batteryImg = (ImageView) findViewById(R.id.battery_image);
        batteryText = (TextView) findViewById(R.id.battery);
        // Passing no receiver registers nothing and only returns the latest sticky battery
        // broadcast, or null if there is none.
        Intent intent = ContextCompat.registerReceiver(getContext(), null, new IntentFilter("android.intent.action.BATTERY_CHANGED"), null, null, 4);
        int mPercentOld = powerPercent;
        int percent = 100;
        if (intent != null && intent.getExtras() != null) {
            BaseBundle extras = intent.getExtras();
            powerCurrent = extras.getInt("level");
            int scale = extras.getInt("scale");
            // Integer division truncates: level 45 of scale 50 gives 4500 / 50 = 90.
            powerPercent = powerCurrent * 100 / scale;
            percent = powerPercent;
            // An unchanged percent returns before the image is touched, leaving its drawable and
            // level as they were.
            if (percent == mPercentOld) {
                return;
            } else {
                batteryText.setText(powerPercent + "%");
            }
        } else {
            powerCurrent = 100;
            powerPercent = 100;
            batteryText.setText(powerPercent + "%");
        }
        // Swap the drawable only when the percentage moves into another range
        if (!(mPercentOld != 0 && ((mPercentOld < 30 && powerPercent < 30) || ((mPercentOld >= 30 && mPercentOld < 70 && powerPercent >= 30 && powerPercent < 70) || (powerPercent >= 70 && mPercentOld >= 70))))) {
            int current = powerPercent;
            Drawable drawable = current < 30 ?
                    getContext().getDrawable(R.drawable.battery_min) :
                    (30 > current || current >= 70) ?
                            getContext().getDrawable(R.drawable.battery_max) :
                            getContext().getDrawable(R.drawable.battery_mid);
            ClipDrawable clipDrawable = new ClipDrawable(drawable, 80, 2);
            batteryImg.setImageDrawable(clipDrawable);
        }

        ClipDrawable clipDrawable = (ClipDrawable) batteryImg.getDrawable();
        if (clipDrawable != null) {
            // ClipDrawable levels run from 0 to 10000, so 45% becomes 4500; without a broadcast,
            // percent stays 100 and the whole image shows.
            clipDrawable.setLevel(percent * 100);
        }
    }
}
