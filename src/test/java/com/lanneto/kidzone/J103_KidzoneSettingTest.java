package com.lanneto.kidzone;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import newer.galaxya.launcher.R;

/**
 * J103: the kid-zone settings embed the config screen; picking a play time stores it in
 * milliseconds. Skipped while the settings screen is not in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class J103_KidzoneSettingTest {

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> built(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
            return null;
        }
    }

    @Test
    public void pickingAPlayTimeStoresIt() {
        Class<? extends Activity> settingsClass = built("com.lanneto.kidzone.KidzoneSettingActivity");
        // The host has no SDK sandbox, which the platform would otherwise ask about when it
        // embeds an activity.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        Activity settings = Robolectric.buildActivity(settingsClass).setup().get();

        // The embedded screen is the frame's one child; its buttons carry their minutes as id.
        View embedded = ((ViewGroup) settings.findViewById(R.id.kidzone_framelayout)).getChildAt(0);
        RadioButton hour = embedded.findViewById(60);
        hour.performClick();

        assertEquals(60 * 60000, RuntimeEnvironment.getApplication()
                .getSharedPreferences("Kids_Zone", 0).getInt("config_time", 0));
    }
}
