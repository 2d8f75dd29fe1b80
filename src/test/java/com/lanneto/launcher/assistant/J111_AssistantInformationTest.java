package com.lanneto.launcher.assistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J111_AssistantInformationTest {

    @Test
    public void settingsButtonOpensTheAssistantSettings() {
        AssistantInformationActivity activity =
                Robolectric.buildActivity(AssistantInformationActivity.class).setup().get();
        activity.findViewById(R.id.medel_setting).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssistantSettingActivity.class.getName(), started.getComponent().getClassName());
    }
}
