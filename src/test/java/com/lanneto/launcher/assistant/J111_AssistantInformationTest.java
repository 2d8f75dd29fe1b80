/*
 * Checks the two ways into the assistant screens. The information screen's settings button starts
 * AssistantSettingActivity, and the launcher settings row "pref_assistant_information" starts the
 * information screen. Each test reads the started intent from the activity's shadow.
 */
package com.lanneto.launcher.assistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.setting.fragment.LauncherSettingFragment;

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

    @Test
    public void settingsRowOpensTheAssistantInformation() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Idling runs the posted fragment transaction, so the settings fragment can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        LauncherSettingFragment settings = (LauncherSettingFragment)
                activity.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        // Clicks the preference object itself, which runs its click handling as a tap would.
        settings.findPreference("pref_assistant_information").performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssistantInformationActivity.class.getName(), started.getComponent().getClassName());
    }
}
