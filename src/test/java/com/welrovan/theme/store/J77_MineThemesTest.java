package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welrovan.theme.ThemeUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ThemeInfo;

/** My themes: the built-in themes, then the downloaded ones; a downloaded one can be removed. */
@RunWith(RobolectricTestRunner.class)
public class J77_MineThemesTest {

    @Test
    public void downloadedThemeIsListedAndUninstalled() throws Exception {
        File ocean = new File(ThemeUtils.themePath, "Ocean");
        assertTrue(ocean.mkdirs() || ocean.isDirectory());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MineThemeView page = new MineThemeView(activity, null);
        page.setApply("com.oro.launcher.o");
        page.onCreate();
        activity.setContentView(page);
        page.onStart();
        long end = System.currentTimeMillis() + 10000;
        while (page.mThemeDataList.size() < 4 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, page.mThemeDataList.size());
        ThemeInfo downloaded = (ThemeInfo) page.mThemeDataList.get(3);
        assertEquals("Ocean", downloaded.name);

        Intent uninstall = new Intent("uninstall_theme");
        uninstall.putExtra("uninstall_pkg", downloaded.packageName);
        uninstall.putExtra("uninstall_position", 3);
        uninstall.putExtra("uninstall_name", "Ocean");
        activity.sendBroadcast(uninstall.setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ocean.exists());
        boolean announced = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            announced |= "com.welrovan.themeaction_uninstalled_theme".equals(sent.getAction());
        }
        assertTrue(announced);
    }
}
