/*
 * Checks the RGB marquee light settings screen. Choosing a preset, a border type, the notch switch
 * and the speed bar, then pressing done, must write the marquee preferences and set the edge
 * effect to Marquee. Done must also broadcast the change for tab 1 and finish the screen. layOut
 * measures and lays out a RecyclerView 1080 pixels wide so its first view holders exist before
 * they are clicked.
 */
package com.lanneto.launcher.liveEffect.rgbLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J96_RGBLightSettingTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    @Test
    public void pickPresetBorderAndDone_storesMarqueeSettings() {
        RGBLightSettingActivity activity =
                Robolectric.buildActivity(RGBLightSettingActivity.class).setup().get();
        RecyclerView presets = activity.findViewById(R.id.preset_recyclerview);
        // The presets must be laid out before the click, or the holder at position 4 would be
        // null.
        layOut(presets);
        // Marquee5: border type 2, width 40, 2500 ms
        presets.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item).performClick();
        RecyclerView borders = activity.findViewById(R.id.border_type_recyclerview);
        layOut(borders);
        // The border is clicked after the preset, so the stored border type is 1 rather than the
        // preset's 2, while width and cycle time stay at the preset's 40 and 2500.
        borders.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.done).performClick();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mApp);
        assertEquals("Marquee", prefs.getString("pref_edge_effect_name", null));
        assertEquals("Marquee5", prefs.getString("pref_marquee_preset_style_name", null));
        assertEquals(1, prefs.getInt("pref_marquee_border_type", -1));
        assertEquals(40, prefs.getInt("pref_marquee_border_width", -1));
        assertEquals(2500, prefs.getInt("pref_marquee_cycle_time", -1));
        // Each colour is its signed decimal int followed by ';', and the preset's first colour is
        // repeated at the end, making five entries in all.
        assertEquals(0xffffd2f3 + ";" + 0xfffea1da + ";" + 0xfffe5dad + ";" + 0xffff18e2 + ";"
                + 0xffffd2f3 + ";", prefs.getString("pref_marquee_colors", null));
        // The first broadcast recorded is done's change for tab 1.
        Intent broadcast = shadowOf(mApp).getBroadcastIntents().get(0);
        assertEquals("action_change_live_effect_item", broadcast.getAction());
        assertEquals(1, broadcast.getIntExtra("extra_tab", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notchAndSpeed_areStoredOnDone() {
        RGBLightSettingActivity activity =
                Robolectric.buildActivity(RGBLightSettingActivity.class).setup().get();
        View notch = activity.findViewById(R.id.notch_switch);
        // Turning the notch switch on shows the notch options.
        notch.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notch_container).getVisibility());
        // speed 90 is a 1000 ms cycle; above 90 the cycle is kept
        ((SeekBar) activity.findViewById(R.id.sb_speed)).setProgress(90);
        ((SeekBar) activity.findViewById(R.id.sb_speed)).setProgress(95);
        activity.findViewById(R.id.done).performClick();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mApp);
        assertTrue(prefs.getBoolean("pref_marquee_notch_enable", false));
        // The 1000 comes from the setProgress(90) call, because moving on to 95 leaves the cycle
        // time unchanged.
        assertEquals(1000, prefs.getInt("pref_marquee_cycle_time", -1));
    }
}
