package rounded.corners.roundcorner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.CompoundButton;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import newer.galaxya.launcher.R;

/**
 * J108: turning rounded corners on stores the choice and starts the corner overlay; without the
 * overlay permission its settings page opens instead. Skipped while the screen is not in the
 * build.
 */
@RunWith(RobolectricTestRunner.class)
public class J108_RoundCornerTest {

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
    public void switchingOnStartsTheCorners() {
        ShadowSettings.setCanDrawOverlays(true);
        Application app = RuntimeEnvironment.getApplication();
        Activity corners = Robolectric.buildActivity(built("rounded.corners.roundcorner.MainActivity")).setup().get();

        ((CompoundButton) corners.findViewById(R.id.round_corner_switch)).setChecked(true);

        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_enable_corner", false));
        assertEquals(RoundCornerService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withoutOverlayPermissionTheSettingsOpen() {
        ShadowSettings.setCanDrawOverlays(false);
        Activity corners = Robolectric.buildActivity(built("rounded.corners.roundcorner.MainActivity")).setup().get();
        CompoundButton cornerSwitch = corners.findViewById(R.id.round_corner_switch);

        cornerSwitch.setChecked(true);

        assertFalse(cornerSwitch.isChecked());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(corners).getNextStartedActivity().getAction());
    }
}
