package com.lanneto.launcher.setting.dock;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.widget.SeekBar;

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
        ActivityController<DockBgSettingActivity> controller =
                Robolectric.buildActivity(DockBgSettingActivity.class).setup();
        DockBgSettingActivity activity = controller.get();

        activity.findViewById(R.id.shape_round).performClick();
        ((SeekBar) activity.findViewById(R.id.dock_alpha_seekBar)).setProgress(30);
        controller.pause().stop();

        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("ui_dock_background_shape", 0));
        assertEquals(30, PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("ui_dock_background_alpha", 0));
    }
}
