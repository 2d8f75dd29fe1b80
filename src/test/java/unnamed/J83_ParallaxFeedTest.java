/*
 * Checks that the wallpaper config task first delivers a fetched feed and later serves it from its
 * cache. Feeds come from a local feed server that reads files from a folder. load runs one task to
 * completion and records every callback in two lists. The first test loads twice to see the cache
 * take over. The second builds a feed with no categories in a temporary folder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.tortadex.wallpaper.WallpaperItem;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import feed.LocalFeedServer;

/**
 * The parallax wallpaper gallery loads its list with WallpaperConfigTask: the feed named by
 * livewpcfg is fetched, delivered and cached; the next load shows the cache first.
 */
@RunWith(RobolectricTestRunner.class)
public class J83_ParallaxFeedTest {
    /**
     * Each new update adds two entries, its items and then its categories, so a size of 2 means
     * exactly one update arrived.
     */
    private final ArrayList<ArrayList> mUpdates = new ArrayList<>();
    private final ArrayList<ArrayList> mCached = new ArrayList<>();

    /**
     * Returns after the task finishes or after ten seconds, whichever comes first, so callers must
     * check the lists rather than trust that the task ended.
     */
    private WallpaperConfigTask load(Context context) throws Exception {
        WallpaperConfigTask task = new WallpaperConfigTask(context);
        task.listener = new CacheLoadListener() {
            @Override
            public void onCacheLoad(ArrayList items, ArrayList categories) {
                mCached.add(new ArrayList(items));
            }

            @Override
            public void onLoadNewUpdate(ArrayList items, ArrayList categories) {
                mUpdates.add(new ArrayList(items));
                mUpdates.add(new ArrayList(categories));
            }

            @Override
            public void onLoadFail() {
            }
        };
        task.execute();
        long end = System.currentTimeMillis() + 10000;
        while (task.getStatus() != android.os.AsyncTask.Status.FINISHED && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Running the main looper lets the task's results and listener callbacks reach this
            // thread while the loop waits.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return task;
    }

    @Test
    public void feedIsDeliveredThenServedFromTheCache() throws Exception {
        LocalFeedServer.start(new File("src/test/resources/feed"));
        // configUrl is static, so every task created after this line fetches this feed.
        WallpaperConfigTask.configUrl = FeedUrls.of("https://config.example/livewpcfg.php?p=livewpapp");
        Context context = RuntimeEnvironment.getApplication();

        load(context);

        ArrayList items = mUpdates.get(0);
        assertEquals(2, items.size());
        WallpaperItem lagoon = (WallpaperItem) items.get(1);
        assertEquals("Lagoon", lagoon.name);
        assertTrue(lagoon.prime);
        // The feed's address is expected to start with the feed.base property, which is read only
        // after the server has started.
        assertTrue(lagoon.url.startsWith(System.getProperty("feed.base") + "/storage.example/"));
        assertEquals("Sky", ((CategoryItem) mUpdates.get(1).get(0)).name);
        assertTrue(new File(StoragePaths.getDataPath(context), "live_wallpaper_cfg").isFile());

        load(context);

        // On the second load the cache delivers the same two items, and the update list stays at
        // two entries, meaning no second update was delivered.
        assertEquals(2, mCached.get(0).size());
        assertEquals(2, mUpdates.size());
    }

    @Test
    public void feedWithoutCategoriesStillDeliversItsItems() throws Exception {
        File root = Files.createTempDirectory("feed").toFile();
        new File(root, "config.example").mkdirs();
        // The index names the config feed, and the task follows it to the file below, whose one
        // item has no category list.
        Files.write(new File(root, "config.example/index").toPath(),
                "{\"wallpaper_cfg\": \"https://config.example/cfg\"}".getBytes());
        Files.write(new File(root, "config.example/cfg").toPath(),
                "{\"version\": 1, \"data\": [{\"name\": \"Aurora\", \"url\": \"u\", \"preview\": \"p\", \"type\": 6}]}".getBytes());
        LocalFeedServer.start(root);
        WallpaperConfigTask.configUrl = FeedUrls.of("https://config.example/index");

        load(RuntimeEnvironment.getApplication());

        assertEquals("Aurora", ((WallpaperItem) mUpdates.get(0).get(0)).name);
    }
}
