package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import newer.galaxya.launcher.R;

/** J110 on the desktop: a theme picked on the welcome guide puts the icons on its own plate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J110_GuideThemeIconsTest {

    @Test
    public void theFirstThemeHasItsPlate() throws Exception {
        assertEquals(0xFFE91E63, plateAfterPicking(R.id.iv_image1));
    }

    @Test
    public void theSecondThemeHasAnotherPlate() throws Exception {
        assertEquals(0xFF9C27B0, plateAfterPicking(R.id.iv_image2));
    }

    private static int plateAfterPicking(int image) throws Exception {
        LauncherTestSupport.resetProcessState();
        Launcher launcher = LauncherTestSupport.startLauncherFirstRun().get();
        ShortcutInfo music = (ShortcutInfo) ((CellLayout) launcher.getWorkspace().getPageAt(0))
                .getChildAt(0, 0).getTag();
        launcher.findViewById(image).performClick();
        launcher.findViewById(R.id.ripple_go).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return music.iconBitmap.getPixel(0, 0);
    }
}
