/*
 * Fills the launcher's static dock icon maps and opens the dock background screen. It checks that
 * the preview lists one item per dock entry. It checks that the picked shape and transparency are
 * stored once the activity is paused and stopped.
 */
package com.lanneto.launcher.setting.dock;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J53_DockBgSettingActivityTest {

    @Test
    public void shapeAndTransparencyAreSavedWhenTheScreenStops() {
        // Two dock items, the second a folder, as the home screen bound them.
        Launcher.sDockIcons.clear();
        Launcher.sDockFolderIcons.clear();
        Launcher.sDockIcons.put(0, new ColorDrawable(Color.RED));
        Launcher.sDockFolderIcons.put(0, false);
        Launcher.sDockIcons.put(1, new ColorDrawable(Color.BLUE));
        Launcher.sDockFolderIcons.put(1, true);
        ActivityController<DockBgSettingActivity> controller =
                Robolectric.buildActivity(DockBgSettingActivity.class).setup();
        DockBgSettingActivity activity = controller.get();
        RecyclerView preview = activity.findViewById(R.id.dock_preview_recyclerView);
        // A RecyclerView creates child views only after measure and layout. The 1080 by 300 bounds
        // give room for both items, so the child count is 2.
        preview.measure(0, 0);
        preview.layout(0, 0, 1080, 300);
        assertEquals(2, preview.getChildCount());

        activity.findViewById(R.id.shape_round).performClick();
        ((SeekBar) activity.findViewById(R.id.dock_alpha_seekBar)).setProgress(30);
        // The values below are read only after pause and stop have run. A default of 0 makes a
        // missing key fail, with the round shape expected as 3 and progress 30 as alpha 30.
        controller.pause().stop();

        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("ui_dock_background_shape", 0));
        assertEquals(30, PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("ui_dock_background_alpha", 0));
    }
}
