/*
 * Runs WallpaperApplyTask synchronously with a PNG from the test feed folder. It then checks that
 * the picture is set as both the system and the lock wallpaper, and that the launcher is told
 * through a CHANGE_WALLPAPER_ACTION broadcast. The MineThemeView is built but never attached or
 * started, so the task depends only on the page object.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A theme's wallpaper picture is set on the home and the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class J80_WallpaperApplyTest {

    @Test
    public void pictureBecomesHomeAndLockWallpaper() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MineThemeView page = new MineThemeView(activity, null);
        String picture = new File("src/test/resources/feed/storage.example/wallpapers/night.png").getAbsolutePath();

        // The idle afterwards runs whatever the task posted to the main looper, before the
        // wallpaper manager is read.
        new WallpaperApplyTask(page, picture).run();
        shadowOf(Looper.getMainLooper()).idle();

        WallpaperManager manager = WallpaperManager.getInstance(activity);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        boolean told = false;
        // OR-ing keeps the flag true once any broadcast carries the action, whatever the order of
        // the broadcasts.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            told |= "pie.launcher.pie.CHANGE_WALLPAPER_ACTION".equals(sent.getAction());
        }
        assertTrue(told);
    }
}
