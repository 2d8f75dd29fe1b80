/*
 * Covers the MINE pages of the store. MineThemeView must list folders under ThemeUtils.themePath
 * after its other entries and remove one on an uninstall broadcast. MineIconPackView lists
 * installed packs plus a more-packs tile and applies a pack from its menu. MineTabActivity hosts
 * the theme, icon pack and wallpaper pages. Test data are real folders and files under themePath
 * and ResolveInfo entries in the shadow package manager. Lists fill later than the first idle, so
 * the tests poll up to 10 s, sleeping 20 ms and idling the main looper. themePath is shared, so
 * one test deletes its folder in a finally block.
 */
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
import java.io.FileOutputStream;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import newer.galaxya.launcher.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ThemeInfo;

/** My themes: the built-in themes, then the downloaded ones; a downloaded one can be removed. */
@RunWith(RobolectricTestRunner.class)
public class J77_MineThemesTest {

    @Test
    public void downloadedThemeIsListedAndUninstalled() throws Exception {
        File ocean = new File(ThemeUtils.themePath, "Ocean");
        // mkdirs returns false if the folder is already there, so an existing directory is
        // accepted too.
        assertTrue(ocean.mkdirs() || ocean.isDirectory());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MineThemeView page = new MineThemeView(activity, null);
        // The applied package is set before onCreate. onStart is called explicitly once the view
        // is attached.
        page.setApply("com.oro.launcher.o");
        page.onCreate();
        activity.setContentView(page);
        page.onStart();
        long end = System.currentTimeMillis() + 10000;
        // Polls until four entries exist or 10 s pass.
        while (page.mThemeDataList.size() < 4 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, page.mThemeDataList.size());
        // Index 3 must hold the Ocean folder, after the other entries.
        ThemeInfo downloaded = (ThemeInfo) page.mThemeDataList.get(3);
        assertEquals("Ocean", downloaded.name);

        // The broadcast names the package, list position and display name, and is limited to this
        // app's package. Handling it must delete the Ocean folder and send the uninstalled-theme
        // broadcast.
        Intent uninstall = new Intent("uninstall_theme");
        uninstall.putExtra("uninstall_pkg", downloaded.packageName);
        uninstall.putExtra("uninstall_position", 3);
        uninstall.putExtra("uninstall_name", "Ocean");
        activity.sendBroadcast(uninstall.setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ocean.exists());
        boolean announced = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // |= keeps announced true once any matching broadcast has been seen.
            announced |= "com.welrovan.themeaction_uninstalled_theme".equals(sent.getAction());
        }
        assertTrue(announced);
    }

    @Test
    public void iconPackIsAppliedFromItsMenu() {
        ResolveInfo pack = new ResolveInfo();
        pack.activityInfo = new ActivityInfo();
        pack.activityInfo.packageName = "com.example.iconpack";
        pack.activityInfo.name = "com.example.iconpack.Main";
        pack.activityInfo.nonLocalizedLabel = "Round Icons";
        pack.activityInfo.applicationInfo = new ApplicationInfo();
        pack.activityInfo.applicationInfo.packageName = "com.example.iconpack";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), pack);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(newer.galaxya.launcher.R.style.AppTheme);
        MineIconPackView page = new MineIconPackView(activity, null);
        page.setApply("com.oro.launcher.o");
        page.onCreate();
        activity.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();
        // Two tiles: the pack, then the more-packs tile.
        assertEquals(2, page.gridView.getAdapter().getCount());
        assertEquals("Round Icons", ((ThemeInfo) page.iconPackList.get(0)).name);

        // Tapping the pack opens a menu dialog, and its item 0 applies the pack.
        page.gridView.performItemClick(null, 0, 0);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 0, 0);
        // Advances the main looper clock by 200 ms, so work posted with a delay inside that window
        // also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Intent apply = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("newer.galaxya.launcher.ACTION_APPLY_THEME".equals(sent.getAction())) {
                apply = sent;
            }
        }
        // The last apply broadcast must carry the pack's package, and its list entry must now be
        // marked applied.
        assertEquals("com.example.iconpack", apply.getStringExtra("EXTRA_THEME_PKG"));
        assertTrue(((ThemeInfo) page.iconPackList.get(0)).applied);
    }

    @Test
    public void mineTabOfTheStoreShowsThemesIconPacksAndWallpapers() throws Exception {
        File forest = new File(ThemeUtils.themePath, "Forest");
        assertTrue(forest.mkdirs() || forest.isDirectory());
        // One byte is enough, because only the path handed to the preview is checked, not the
        // image content.
        try (FileOutputStream out = new FileOutputStream(new File(forest, "wallpaper.jpg"))) {
            out.write(1);
        }
        try {
            openMineAndCheckItsPages(forest);
        } finally {
            // Deletes Forest even when a check fails, so later tests do not see it under
            // themePath.
            ThemeUtils.deleteDir(forest.getPath());
        }
    }

    private void openMineAndCheckItsPages(File forest) throws Exception {
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        // Clicking tab 2 makes the store start MineTabActivity, which is then built from the
        // captured intent.
        store.tabBar.getChildAt(2).performClick();
        MineTabActivity mine = Robolectric.buildActivity(MineTabActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        MineThemeView themes = (MineThemeView) mine.themeContainer;
        // The window's background is dropped, so the screen's layout paints it.
        assertTrue(((android.view.View) mine.viewPager.getParent()).getBackground() != null);
        long end = System.currentTimeMillis() + 10000;
        // Waits until the themes list has Forest at index 2 and the wallpaper page has items.
        while ((themes.mThemeDataList.size() < 3 || mine.wallpaperView.items.isEmpty())
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Forest", ((ThemeInfo) themes.mThemeDataList.get(2)).name);
        // A built-in theme's cell shows its name.
        RecyclerView grid = themes.mThemeGridvView;
        // Creates and binds a cell for position 0 straight through the adapter, without a layout
        // pass.
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(0));
        grid.getAdapter().bindViewHolder(cell, 0);
        assertEquals(((ThemeInfo) themes.mThemeDataList.get(0)).name,
                ((TextView) cell.itemView.findViewById(R.id.mine_theme_name)).getText().toString());
        // No pack is registered in this test, so only the more-packs tile is counted.
        assertEquals(1, mine.iconPackView.gridView.getAdapter().getCount());

        // Clicking the third indicator tab moves the pager to page 2. Its one wallpaper is
        // Forest's wallpaper.jpg, and clicking it passes that file's path as data to
        // WallpaperSetActivity.
        mine.tabIndicator.getChildAt(2).performClick();
        assertEquals(2, mine.viewPager.getCurrentItem());
        assertEquals(1, mine.wallpaperView.gridView.getAdapter().getCount());
        mine.wallpaperView.gridView.performItemClick(null, 0, 0);
        Intent preview = shadowOf(mine).getNextStartedActivity();
        assertEquals("com.welrovan.theme.store.WallpaperSetActivity", preview.getComponent().getClassName());
        assertEquals(new File(forest, "wallpaper.jpg").getPath(), preview.getData().getPath());
    }

    @Test
    public void iconPacksKeepTheMorePacksEntryAfterAThemeIsApplied() {
        org.robolectric.android.controller.ActivityController<MineTabActivity> controller =
                Robolectric.buildActivity(MineTabActivity.class).setup();
        MineTabActivity mine = controller.get();
        String more = mine.getString(R.string.theme_page_empty);
        assertEquals(1, mine.iconPackView.gridView.getAdapter().getCount());

        // Stores an applied theme package, then pauses and resumes the activity, so the page runs
        // its resume path with the new value.
        com.welrovan.theme.ThemeHelper.setThemePackageName(mine, "com.example.iconpack");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The count stays 1, and the only entry is still the tile named by theme_page_empty.
        assertEquals(1, mine.iconPackView.gridView.getAdapter().getCount());
        assertEquals(more, ((ThemeInfo) mine.iconPackView.gridView.getAdapter().getItem(0)).name);
    }
}
