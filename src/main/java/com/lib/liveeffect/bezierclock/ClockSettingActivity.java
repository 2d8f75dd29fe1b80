/*
 * Builds its screen in code: a dark horizontal row holding one swatch view per DEFAULT_COLORS
 * entry, with no layout resource.
 */
package com.lib.liveeffect.bezierclock;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanneto.launcher.setting.data.SettingData;

/**
 * Colour of the clock live effect: a tap on a swatch stores the colour in
 * pref_clock_live_effect_color, makes the clock the live effect and closes the screen.
 */
public class ClockSettingActivity extends AppCompatActivity {
    /**
     * ARGB values with full alpha, shown left to right in this order.
     */
    public static final int[] DEFAULT_COLORS = {
            0xFFFFFFFF, 0xFFFD0000, 0xFFFFFF01, 0xFF01FF01, 0xFF01FFFF, 0xFF0101FE, 0xFFFF01FE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout colors = new LinearLayout(this);
        colors.setBackgroundColor(0xFF202020);
        for (int color : DEFAULT_COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            // Each lambda captures its own loop colour, so every swatch stores the colour it
            // shows.
            swatch.setOnClickListener(v -> {
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putInt("pref_clock_live_effect_color", color).apply();
                // The colour is saved before the effect is switched to the clock, and then the
                // screen closes.
                SettingData.setPrefLiveEffectName(this, "Clock");
                finish();
            });
            // Width 0 with weight 1 splits the row evenly among the swatches. The 160 height and 8
            // margins are raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 160, 1);
            params.setMargins(8, 8, 8, 8);
            colors.addView(swatch, params);
        }
        setContentView(colors);
    }
}
