/*
 * Tests HomeReset on the Robolectric application, which counts as the default launcher before the
 * reset. The reset must start a MAIN/HOME intent and leave the HomeReset alias component in its
 * default enabled state.
 */
package com.midelor.launcherguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class J12_HomeResetTest {

    @Test
    public void resetAsksForTheHomeChooserAndSwitchesTheAliasOffAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // Precondition: the reset path below assumes this app is the current home app.
        assertTrue(HomeReset.isDefaultLauncher(app));

        HomeReset.reset(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
        // DEFAULT means the alias was switched back and is no longer explicitly enabled or
        // disabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                app.getPackageManager().getComponentEnabledSetting(
                        new ComponentName(app, "com.lanneto.launcher.setting.HomeReset")));
    }
}
