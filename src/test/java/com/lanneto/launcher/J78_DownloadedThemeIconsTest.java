/*
 * Applies a downloaded theme through its apply page and checks that a desktop icon is redrawn on
 * the theme's back plate. The test reads a corner pixel of the music shortcut's bitmap before and
 * after a tap on the apply page's download button, with the launcher running beside it.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welrovan.theme.store.ThemeApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import newer.galaxya.launcher.R;

import unnamed.ThemeInfo;

/** J78 on the desktop: a downloaded theme applied from its apply page puts the icons on its back plate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J78_DownloadedThemeIconsTest {

    @Test
    public void aDownloadedThemeAppliedChangesTheDesktopIcons() throws Exception {
        LauncherTestSupport.resetProcessState();
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        ShortcutInfo music = (ShortcutInfo) ((CellLayout) launcher.getWorkspace().getPageAt(0))
                .getChildAt(0, 0).getTag();
        // Native graphics mode makes getPixel return drawn pixels; the corner must not already
        // have the expected colour, or the final check would prove nothing.
        assertNotEquals(0xFFFF9800, music.iconBitmap.getPixel(0, 0));
        // as the "Mine" list gives a theme downloaded into its own folder
        ThemeInfo ocean = new ThemeInfo();
        ocean.name = "Ocean";
        ocean.packageName = launcher.getPackageName() + ".theme.Ocean";
        ocean.type = 1;

        // The theme travels as the "theme_data" extra; the activity is built, set up and its
        // download button clicked in one chain.
        Robolectric.buildActivity(ThemeApplyActivity.class, new Intent().putExtra("theme_data", ocean))
                .setup().get().findViewById(R.id.theme_download_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The same ShortcutInfo read before is checked, so applying the theme must update the
        // bitmap on the existing item.
        assertEquals(0xFFFF9800, music.iconBitmap.getPixel(0, 0));
    }
}
