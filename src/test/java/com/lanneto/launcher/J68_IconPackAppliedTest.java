/*
 * Checks that an icon pack applied from the theme store's pack page changes the desktop icons. The
 * test registers a pack package backed by a built APK and advertises it for the theme intent,
 * opens the pack page in a plain activity, taps the first pack and the first dialog entry, then
 * checks the stored pack name and pixels of two desktop icons. Native graphics mode makes those
 * pixels real.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.theme.store.MineIconPackView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * J68 on the desktop: an installed icon pack applied from its page gives the app its appfilter maps
 * the pack's own drawable, and the others its back plate (the sample pack src/test/iconpack, built by
 * android.sh: Music is red, the plate blue).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J68_IconPackAppliedTest {

    @Test
    public void anAppliedIconPackGivesItsIconToTheAppItMaps() throws Exception {
        LauncherTestSupport.resetProcessState();
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        CellLayout desktop = (CellLayout) launcher.getWorkspace().getPageAt(0);
        ShortcutInfo music = (ShortcutInfo) desktop.getChildAt(0, 0).getTag();
        ShortcutInfo notes = (ShortcutInfo) desktop.getChildAt(1, 0).getTag();
        // The resolve info and installed package describe the same pack, with sourceDir pointing
        // at the built APK so its resources can be loaded.
        ResolveInfo pack = new ResolveInfo();
        pack.activityInfo = new ActivityInfo();
        pack.activityInfo.packageName = pack.activityInfo.name = "com.example.iconpack";
        pack.activityInfo.applicationInfo = new ApplicationInfo();
        pack.activityInfo.applicationInfo.packageName = "com.example.iconpack";
        pack.activityInfo.applicationInfo.sourceDir = new File("target/iconpack.apk").getAbsolutePath();
        pack.activityInfo.applicationInfo.publicSourceDir = pack.activityInfo.applicationInfo.sourceDir;
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.iconpack";
        installed.applicationInfo = pack.activityInfo.applicationInfo;
        shadowOf(launcher.getPackageManager()).installPackage(installed);
        // Adding it for the theme intent makes the pack appear when that intent is resolved.
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), pack);

        Activity store = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is applied so the page inflates with the launcher's attributes.
        store.setTheme(newer.galaxya.launcher.R.style.AppTheme);
        MineIconPackView page = new MineIconPackView(store, null);
        page.setApply(null);
        page.onCreate();
        store.setContentView(page);
        // Position 0 is the only registered pack; the dialog it opens is then driven by tapping
        // its first list entry.
        page.gridView.performItemClick(null, 0, 0);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        // 200 ms of simulated time lets the posted apply and icon reload finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals("com.example.iconpack", PreferenceManager.getDefaultSharedPreferences(launcher)
                .getString("pref_theme_package_name", ""));
        // The middle of Music comes from the pack's own drawable, while Notes' corner pixel comes
        // from the back plate.
        int middle = music.iconBitmap.getWidth() / 2;
        assertEquals(0xFFFF0000, music.iconBitmap.getPixel(middle, middle));
        assertEquals(0xFF0000FF, notes.iconBitmap.getPixel(0, 0));
    }
}
