package com.lanneto.launcher;

import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J67 on the desktop: the theme broadcast that an icon shape sends makes the launcher redraw its icons. */
@RunWith(RobolectricTestRunner.class)
public class J67_ShapeRedrawTest {

    @Test
    public void applyThemeBroadcastReloadsTheDesktopIcons() throws Exception {
        LauncherTestSupport.resetProcessState();
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        CellLayout page = (CellLayout) launcher.getWorkspace().getPageAt(0);
        ShortcutInfo music = (ShortcutInfo) page.getChildAt(0, 0).getTag();
        Bitmap before = music.iconBitmap;

        launcher.sendBroadcast(new Intent(launcher.getPackageName() + ".ACTION_APPLY_THEME")
                .setPackage(launcher.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotSame(before, music.iconBitmap);
    }
}
