/*
 * Runs WpaperConfigService against LocalFeedServer and checks the saved wallpaper feed and how
 * WallpaperCategoryView opens a wallpaper. fetchAsWallpaperPage resets the service's static
 * configUrl and state, then starts it with known version 0. It polls every 20 ms for up to 10 s,
 * idling the main looper, until a broadcast with the online-wallpaper action shows up. That answer
 * action differs from the request action. The category test fetches first, so the view has a saved
 * feed to show.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.config.WpaperConfigService;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import feed.LocalFeedServer;
import unnamed.WallpaperItem;

/** The online wallpaper page asks WpaperConfigService for the wallpaper feed. */
@RunWith(RobolectricTestRunner.class)
public class J75_WallpaperFeedTest {

    private Intent fetchAsWallpaperPage() throws Exception {
        LocalFeedServer.start(new File("src/test/resources/feed"));
        WpaperConfigService.configUrl = unnamed.FeedUrls.of("https://config.example/wallpapercfg.php");
        // state is reset with ThemeConfigService's STATE_IDLE constant.
        WpaperConfigService.state = ThemeConfigService.STATE_IDLE;
        Application app = RuntimeEnvironment.getApplication();

        Intent intent = new Intent(app, WpaperConfigService.class);
        // The request is limited to this app's package.
        intent.setPackage(app.getPackageName());
        intent.setAction("com.kk.launcher.ACTION_GET_THEME_CONFIG");
        intent.putExtra("new_wallpaper_version", 0);
        Robolectric.buildService(WpaperConfigService.class, intent).create().startCommand(0, 1);
        Intent answer = null;
        long end = System.currentTimeMillis() + 10000;
        while (answer == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // All broadcasts are rescanned on each pass, and the last matching one is kept.
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("com.welrovan.theme_WALLPAPER_ONLINE_ACTION".equals(sent.getAction())) {
                    answer = sent;
                }
            }
        }
        // Returns null if nothing matched within 10 s.
        return answer;
    }

    @Test
    public void wallpaperFeedIsSavedAndAnnounced() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent answer = fetchAsWallpaperPage();

        // Feed version 5 is newer than the known 0, so it is broadcast and stored under
        // new_wallpaper_version.
        assertEquals(5, answer.getIntExtra("new_wallpaper_version", -1));
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(app).getInt("new_wallpaper_version", 0));
        ArrayList<WallpaperItem> wallpapers = WpaperConfigService.loadWallpapers(app);
        assertEquals("Night", wallpapers.get(1).name);
        assertTrue(wallpapers.get(1).isPrime);
        // imageUrl is checked only by its path suffix, so the host part that precedes it is not
        // fixed by the test.
        assertTrue(wallpapers.get(0).imageUrl.endsWith("/storage.example/wallpapers/dunes.png"));
    }

    @Test
    public void categoryPageOpensTheWallpaperPreview() throws Exception {
        fetchAsWallpaperPage();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperCategoryView page = new WallpaperCategoryView(activity, null, 0);
        page.onCreate();
        activity.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();

        // Row 1 is the Sky category with one wallpaper. Clicking it inserts that wallpaper as row
        // 2, and clicking row 2 must open WallpaperSetActivity with the Night item as
        // wallpaper_data.
        TextView sky = (TextView) page.recyclerView.getChildAt(1);
        assertEquals("Sky (1)", sky.getText().toString());
        sky.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.recyclerView.getChildAt(2).performClick();

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.welrovan.theme.store.WallpaperSetActivity", preview.getComponent().getClassName());
        assertEquals("Night", ((WallpaperItem) preview.getSerializableExtra("wallpaper_data")).name);
    }
}
