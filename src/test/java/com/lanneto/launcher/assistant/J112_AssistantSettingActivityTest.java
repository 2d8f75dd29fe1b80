/*
 * Checks that AssistantSettingActivity shows AssistantFragment in its fragment container under the
 * assistant settings title, and that recreating the activity leaves exactly one fragment.
 */
package com.lanneto.launcher.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanneto.launcher.setting.fragment.AssistantFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J112_AssistantSettingActivityTest {

    @Test
    public void screenHostsTheAssistantPreferences() {
        AssistantSettingActivity activity =
                Robolectric.buildActivity(AssistantSettingActivity.class).setup().get();
        // Idling lets the fragment transaction commit before the container is queried.
        shadowOf(Looper.getMainLooper()).idle();

        AssistantFragment fragment = (AssistantFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertNotNull(fragment.findPreference("pref_enable_assistant"));
        assertEquals(activity.getString(R.string.pref_assistant_settings), activity.getTitle().toString());
    }

    @Test
    public void turnedScreenHostsOneCopyOfThePreferences() {
        ActivityController<AssistantSettingActivity> controller =
                Robolectric.buildActivity(AssistantSettingActivity.class).setup();
        // Recreation restores saved fragments; a count of one shows that no second fragment is
        // added over the restored one.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
