/*
 * Checks that MineIconPackView lists installed icon packs found through several launcher theme
 * intents once each, and ends the grid with a store-search tile. The shadow package manager is
 * seeded so that one package answers a Go-style action and another answers both a Nova and an Apex
 * category intent. The view is then built inside a plain activity, attached and idled, and its
 * adapter and backing list are read.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import unnamed.ThemeInfo;

/** Installed icon packs: packs of several launcher formats are listed once; the last tile searches the store. */
@RunWith(RobolectricTestRunner.class)
public class J68_InstalledIconPacksTest {

    /**
     * Builds a ResolveInfo for an activity named <package>.Main with a fixed non-localized label.
     * Its applicationInfo carries the same package name.
     */
    private static ResolveInfo pack(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.nonLocalizedLabel = label;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        return info;
    }

    @Test
    public void packsOfEachFormatAreListedOnceAndLastTileSearchesStore() {
        ShadowPackageManager packageManager =
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addResolveInfoForIntent(new Intent("com.gau.go.launcherex.theme"),
                pack("com.example.go", "Go Pack"));
        Intent nova = new Intent(Intent.ACTION_MAIN).addCategory("com.fede.launcher.THEME_ICONPACK");
        packageManager.addResolveInfoForIntent(nova, pack("com.example.nova", "Nova Pack"));
        Intent apex = new Intent(Intent.ACTION_MAIN).addCategory("com.anddoes.launcher.THEME");
        // This uses the same package and label as the Nova entry, so the two results must merge
        // into one pack, giving 2 packs rather than 3.
        packageManager.addResolveInfoForIntent(apex, pack("com.example.nova", "Nova Pack"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the view is constructed, so the view is created under AppTheme.
        activity.setTheme(newer.galaxya.launcher.R.style.AppTheme);
        MineIconPackView page = new MineIconPackView(activity, null);
        page.setApply(null);
        page.onCreate();
        activity.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();

        // two packs (the one answering both Nova and Apex counts once) and the store tile
        assertEquals(3, page.gridView.getAdapter().getCount());
        // Packs are expected in the order their intents were seeded, Go first, then Nova.
        assertEquals("com.example.go", ((ThemeInfo) page.iconPackList.get(0)).packageName);
        assertEquals("com.example.nova", ((ThemeInfo) page.iconPackList.get(1)).packageName);

        // Position 2 is the tile after the two packs. Clicking it must start an ACTION_VIEW Play
        // Store search limited to the com.android.vending package.
        page.gridView.performItemClick(null, 2, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("com.android.vending", started.getPackage());
        assertEquals("market://search?q=icon pack&c=apps", started.getDataString());
    }
}
