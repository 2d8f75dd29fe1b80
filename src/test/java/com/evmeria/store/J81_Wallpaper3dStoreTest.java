/*
 * Robolectric tests of the 3D wallpaper store and its preview activity, fed by a local feed server
 * that serves files from the test resources folder. Each test sets the static pinnedWallpaper
 * before building the store, and the pinning test clears it again at the end. When the store
 * fetches its feed, the tests poll the main looper until pageViews fills or 30 seconds pass. They
 * then lay the grid out at a fixed 1080x1920 so the RecyclerView creates child views that can be
 * clicked.
 */
package com.evmeria.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeria.store.view.WallpaperMainView;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lanneto.launcher.color.LauncherPrefsHelper;

import feed.LocalFeedServer;
import newer.galaxya.launcher.R;
import unnamed.WallpaperBean;

@RunWith(RobolectricTestRunner.class)
public class J81_Wallpaper3dStoreTest {

    @Test
    public void storeListsTheFeedsWallpapersAndATapOpensThePreview() throws Exception {
        LocalFeedServer.start(new File("src/test/resources/feed"));
        wallpaper3dStoreMain.pinnedWallpaper = null;
        wallpaper3dStoreMain store = Robolectric.buildActivity(wallpaper3dStoreMain.class).setup().get();
        // Polls in 20 ms steps: sleeping lets background work progress, idling runs what it posted
        // to the main thread, and the deadline keeps a stalled load from hanging the test.
        long end = System.currentTimeMillis() + 30000;
        while (store.pageViews.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The fetched config is expected to be saved as Wallpaper_3d_Cfg.txt in the external cache
        // dir. Its config_version, 3 in the feed fixture, should also be mirrored into prefs.
        File saved = new File(store.getExternalCacheDir(), "Wallpaper_3d_Cfg.txt");
        assertTrue(new String(Files.readAllBytes(saved.toPath())).contains("\"config_version\": 3"));
        assertEquals(3, store.prefs.getInt("wallpaper_3d_config_version", -1));
        // Names are compared as a set, so the result does not depend on the order the feed lists
        // them in.
        HashSet<String> names = new HashSet<>();
        for (Object wallpaper : store.wallpapers) {
            names.add(((WallpaperBean) wallpaper).name);
        }
        assertEquals(new HashSet<>(Arrays.asList("Canyon", "Night City")), names);

        RecyclerView grid = ((WallpaperMainView) store.pageViews.get(0)).getHomeRecyclerView();
        // Measuring with exact specs and laying out makes the RecyclerView bind its rows. Without
        // this, getChildCount stays 0 and there is no child to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).performClick();
        // The first tile's click is expected to start Wallpaper3dPreview with the tapped bean
        // serialized under the "WallpaperBean" extra, including its zipUrl.
        Intent started = shadowOf(store).getNextStartedActivity();
        assertEquals(Wallpaper3dPreview.class.getName(), started.getComponent().getClassName());
        WallpaperBean opened = (WallpaperBean) started.getSerializableExtra("WallpaperBean");
        assertEquals(((WallpaperBean) store.wallpapers.get(0)).name, opened.name);
        assertTrue(opened.zipUrl.startsWith("https://storage.example/wallpaper3d/"));

        // The preview downloads the wallpaper's package and previews its layers.
        Wallpaper3dPreview preview = Robolectric.buildActivity(Wallpaper3dPreview.class, started).setup().get();
        // previewUrls is read only after it fills or the 30-second limit passes. Two layers are
        // expected, the first ending in Wallpaper3d/<name>/back.png.
        end = System.currentTimeMillis() + 30000;
        while (preview.previewUrls.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, preview.previewUrls.size());
        assertTrue(((String) preview.previewUrls.get(0)).endsWith("Wallpaper3d/" + opened.name + "/back.png"));
    }

    @Test
    public void builtInWallpaperPinnedFirstOpensItsPreview() throws Exception {
        LocalFeedServer.start(new File("src/test/resources/feed"));
        // As the toolbox's parallax tile pins it.
        wallpaper3dStoreMain.pinnedWallpaper = LauncherPrefsHelper.getInternalWallpaperBean();
        wallpaper3dStoreMain store = Robolectric.buildActivity(wallpaper3dStoreMain.class).setup().get();
        long end = System.currentTimeMillis() + 30000;
        while (store.pageViews.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView grid = ((WallpaperMainView) store.pageViews.get(0)).getHomeRecyclerView();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();

        Wallpaper3dPreview preview = Robolectric.buildActivity(Wallpaper3dPreview.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        // The drawable is expected straight after setup, with no polling loop, for the built-in
        // wallpaper.
        assertNotNull(((ImageView) preview.findViewById(R.id.background_image)).getDrawable());
        // Resets the pin so later tests start with nothing pinned; this line runs only if the
        // assertion above passes.
        wallpaper3dStoreMain.pinnedWallpaper = null;
    }

    @Test
    public void savedConfigIsShownAtOnceUpToAnEntryThatLacksItsId() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalCacheDir();
        // The saved config has one full entry and one that lacks wallpaper_3d_id. Only "Lake" is
        // expected in the list; its URL contains a space and its prime_tag is 2.
        Files.write(new File(dir, "Wallpaper_3d_Cfg.txt").toPath(), ("{\"config_version\": 1, \"wallpaper_3d\": ["
                + "{\"wallpaper_name\": \"Lake\", \"wallpaper_3d_id\": 7, \"wallpaper_url\": \"https://storage.example/a b.zip\", \"prime_tag\": 2},"
                + "{\"wallpaper_name\": \"Broken\"}]}").getBytes());
        wallpaper3dStoreMain.pinnedWallpaper = null;
        // The feed answers 404, so the grid is the saved config's.
        String feedBase = LocalFeedServer.start(new File("src/test/resources/feed"));
        // Only the activity build sees the /missing base. The finally restores feed.base even if
        // setup throws, so later code reaches the server again.
        System.setProperty("feed.base", feedBase + "/missing");
        wallpaper3dStoreMain store;
        try {
            store = Robolectric.buildActivity(wallpaper3dStoreMain.class).setup().get();
        } finally {
            System.setProperty("feed.base", feedBase);
        }

        // The saved config gives a page straight after setup, with no loading dialog and no
        // polling.
        assertEquals(1, store.pageViews.size());
        assertEquals(null, store.loadingDialog);
        WallpaperBean lake = (WallpaperBean) store.wallpapers.get(0);
        assertEquals(1, store.wallpapers.size());
        // prime_tag 2 is expected to read as prime, and the URL's space to become %20.
        assertTrue(lake.prime);
        assertEquals("https://storage.example/a%20b.zip", lake.url);
    }
}
