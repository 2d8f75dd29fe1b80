/*
 * Drives the live effect setting screen for several effect types and tabs, each opened by open
 * with the extra_type and extra_tab extras. A tap on a list item writes its name to preferences at
 * once. Done keeps it, stores the effect category and broadcasts action_change_live_effect_item
 * with the tab, while cancel puts back the name stored before and sends nothing. open measures and
 * lays out the list so that tapItem can find view holders to click.
 */
package com.lanneto.launcher.liveEffect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J95_LiveEffectSettingTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    private ActivityController<LiveEffectSettingActivity> open(int type, int tab) {
        Intent intent = new Intent(mApp, LiveEffectSettingActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_tab", tab);
        ActivityController<LiveEffectSettingActivity> controller =
                Robolectric.buildActivity(LiveEffectSettingActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerview);
        // Exactly 1080 wide and at most 1920 high, then laid out at the measured height, so the
        // first rows get bound holders; findViewHolderForAdapterPosition returns null for rows
        // that were not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return controller;
    }

    private void tapItem(LiveEffectSettingActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The click goes to the fl_item child, not to the row view itself.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fl_item)
                .performClick();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(mApp);
    }

    @Test
    public void pickFlowerAndDone_storesItAndBroadcastsTab() {
        // With type 1 on tab 0, the item at position 3 is stored as "rose2" and the category as
        // "flower".
        ActivityController<LiveEffectSettingActivity> controller = open(1, 0);
        tapItem(controller.get(), 3);
        controller.get().findViewById(R.id.done).performClick();
        // The screen goes through pause, stop and destroy before idling, so the checks also cover
        // what it does while closing.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("rose2", prefs().getString("pref_flower_live_effect_name", null));
        assertEquals("flower", prefs().getString("pref_live_effect_name", null));
        List<Intent> sent = shadowOf(mApp).getBroadcastIntents();
        // Only the most recent broadcast is checked.
        Intent broadcast = sent.get(sent.size() - 1);
        assertEquals("action_change_live_effect_item", broadcast.getAction());
        assertEquals(0, broadcast.getIntExtra("extra_tab", -1));
    }

    @Test
    public void pickLampAndDone_storesNeonEdgeAndLampColors() {
        // Type 4 on tab 1 is the lamp list, where position 1 stores "lamb2" as the neon light name
        // and neon_light as the edge effect.
        ActivityController<LiveEffectSettingActivity> controller = open(4, 1);
        tapItem(controller.get(), 1);
        controller.get().findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("lamb2", prefs().getString("pref_neon_light_live_effect_name", null));
        assertEquals("neon_light", prefs().getString("pref_edge_effect_name", null));
        // Colours are stored as each ARGB int in signed decimal followed by ';', and here there is
        // one colour.
        assertEquals(0xFF7D79F4 + ";", prefs().getString("pref_breath_light_colors", null));
        assertEquals(32, prefs().getInt("pref_breath_light_width", 0));
        assertEquals(0.8f, prefs().getFloat("pref_breath_light_length", 0), 0.001f);
        // Here done's broadcast is the first one recorded, and it carries tab 1.
        assertEquals(1, shadowOf(mApp).getBroadcastIntents().get(0).getIntExtra("extra_tab", -1));
    }

    @Test
    public void pickThenCancel_restoresTheFormerItem() {
        // A former weather choice is seeded, and tapping position 0 overwrites it with "meteor"
        // before either button is pressed.
        prefs().edit().putString("pref_weather_live_effect_name", "snow").commit();
        ActivityController<LiveEffectSettingActivity> controller = open(0, 0);
        tapItem(controller.get(), 0);
        assertEquals("meteor", prefs().getString("pref_weather_live_effect_name", null));

        controller.get().findViewById(R.id.cancel).performClick();
        controller.pause().stop().destroy();

        assertEquals("snow", prefs().getString("pref_weather_live_effect_name", null));
        // Cancel sends no broadcast at all.
        assertEquals(0, shadowOf(mApp).getBroadcastIntents().size());
    }
}
