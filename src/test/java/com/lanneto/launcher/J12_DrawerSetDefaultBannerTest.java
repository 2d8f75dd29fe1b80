package com.lanneto.launcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanneto.launcher.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import newer.galaxya.launcher.R;

/**
 * J12 from the drawer: while this launcher is not the default home app, the drawer's first row
 * offers to make it so, and its settings button asks for the home chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class J12_DrawerSetDefaultBannerTest {

    @Test
    public void drawerBannerAsksForTheHomeChooser() throws Exception {
        LauncherTestSupport.resetProcessState();
        // The package manager has been asked already and another app is the default.
        Field checked = SettingsActivity.class.getDeclaredField("ISCHECK");
        checked.setAccessible(true);
        checked.set(null, 1);
        Field isDefault = SettingsActivity.class.getDeclaredField("DEFAULT_LAUNCHER");
        isDefault.setAccessible(true);
        isDefault.set(null, false);
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        launcher.showAppsView(false);
        shadowOf(Looper.getMainLooper()).idle();
        View root = launcher.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        View setting = launcher.getAppsView().findViewById(R.id.iv_setting);
        assertTrue(setting.isShown());
        setting.performClick();

        Intent chooser = shadowOf(launcher.getApplication()).getNextStartedActivity();
        assertTrue(chooser.hasCategory(Intent.CATEGORY_HOME));
    }
}
