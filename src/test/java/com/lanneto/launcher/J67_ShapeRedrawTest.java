/*
 * Checks that picking a shape in the icon shape settings redraws icons already on the desktop.
 * Native graphics mode makes bitmaps hold real pixels, so alpha at a point can be read before and
 * after. The test keeps the same ShortcutInfo and reads its iconBitmap field again afterward, so
 * the change must reach the existing item.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import com.lanneto.launcher.iconshape.IconShapeSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import newer.galaxya.launcher.R;

/** J67 on the desktop: a shape picked in the settings cuts the desktop icons to that shape. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J67_ShapeRedrawTest {

    @Test
    public void aShapePickedInTheSettingsReshapesTheDesktopIcons() throws Exception {
        LauncherTestSupport.resetProcessState();
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        CellLayout page = (CellLayout) launcher.getWorkspace().getPageAt(0);
        ShortcutInfo music = (ShortcutInfo) page.getChildAt(0, 0).getTag();
        // a point near the corner, inside the square icon but outside a circle
        int corner = music.iconBitmap.getWidth() / 8;
        assertEquals(255, Color.alpha(music.iconBitmap.getPixel(corner, corner)));

        ActivityController<IconShapeSettingActivity> shapes =
                Robolectric.buildActivity(IconShapeSettingActivity.class).setup();
        shapes.get().findViewById(R.id.shape_circle).performClick();
        // The shape is picked and then the settings activity is paused before idling, which lets
        // the desktop icons be redrawn.
        shapes.pause();
        shadowOf(Looper.getMainLooper()).idle();

        // An alpha below 32 rather than exactly 0 allows for antialiasing at the circle's edge.
        assertTrue(Color.alpha(music.iconBitmap.getPixel(corner, corner)) < 32);
    }
}
