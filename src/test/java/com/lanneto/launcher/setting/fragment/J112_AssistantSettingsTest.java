/*
 * Hosts the assistant settings fragment in a plain AppCompatActivity and checks its two switches.
 * Enabling the assistant stores the preference and sends a broadcast with the action
 * "action_change_float_pet". Turning on drawing over other apps without that permission starts the
 * system overlay permission screen. The @Before method adds the fragment with commitNow and idles
 * the looper so its preferences exist before any test looks them up.
 */
package com.lanneto.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.TwoStatePreference;

import java.util.List;

import newer.galaxya.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class J112_AssistantSettingsTest {
    private AppCompatActivity mActivity;
    private AssistantFragment mFragment;

    @Before
    public void openAssistantSettings() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        mActivity = controller.get();
        // The theme is set before setup creates the window, while the fragment's views have not
        // yet been inflated.
        mActivity.setTheme(R.style.AppTheme);
        controller.setup();
        mFragment = new AssistantFragment();
        mActivity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, mFragment, null).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enablingAssistantStoresPrefAndTellsThePet() {
        Application app = RuntimeEnvironment.getApplication();
        TwoStatePreference enable = mFragment.findPreference("pref_enable_assistant");
        enable.performClick();

        assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean("pref_enable_assistant", false));
        // Only the last broadcast is checked, so any broadcasts sent earlier do not affect the
        // result.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("action_change_float_pet", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void drawOverlaysWithoutPermissionOpensPermissionScreen() {
        ((TwoStatePreference) mFragment.findPreference("pref_enable_assistant")).performClick();
        ((TwoStatePreference) mFragment.findPreference("pref_assistant_draw_overlays")).performClick();

        // The enable switch is turned on first. The overlay click then asks for the permission
        // screen, and the shadow records that started intent instead of launching it.
        Intent started = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
    }
}
