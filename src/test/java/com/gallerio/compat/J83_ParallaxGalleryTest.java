/*
 * Robolectric test of the parallax gallery. With the local feed server running and the config URL
 * built through FeedUrls, the activity loads wallpaper items into a static list. After that the
 * test checks the grid, the preview launch and the bottom tabs.
 */
package com.gallerio.compat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tortadex.preview.PreviewActivity;
import com.tortadex.wallpaper.WallpaperItem;
import com.tortadex.wallpaper.WallpaperRecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import feed.LocalFeedServer;
import newer.galaxya.launcher.R;
import unnamed.FeedUrls;
import unnamed.WallpaperConfigTask;

@RunWith(RobolectricTestRunner.class)
public class J83_ParallaxGalleryTest {

    @Test
    public void galleryShowsTheFeedTapOpensThePreviewAndTabsTurnThePager() throws Exception {
        LocalFeedServer.start(new File("src/test/resources/feed"));
        // configUrl is static and set before the activity is built, so the load begun during setup
        // reads it.
        WallpaperConfigTask.configUrl = FeedUrls.of("https://config.example/livewpcfg.php?p=livewpapp");
        ParallaxWallpaperActivity activity = Robolectric.buildActivity(ParallaxWallpaperActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10000;
        // Polls the static wallpaperItems for up to 10 seconds, idling the main looper every 20 ms
        // so posted results are applied.
        while (ParallaxWallpaperActivity.wallpaperItems.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        WallpaperRecyclerView grid = activity.fragmentParallaxList.recyclerView;
        assertEquals(2, grid.wallpaperItems.size());
        // Once items arrive, the loading container is expected to be gone.
        assertEquals(View.GONE, activity.fragmentParallaxList.loadingContainer.getVisibility());

        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Exact layout makes the RecyclerView create children, so child 0 can be clicked.
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(grid.wallpaperItems.get(0).name, ((WallpaperItem) started.getSerializableExtra("wallpaper_item")).name);

        ((android.view.ViewGroup) activity.findViewById(R.id.bottom_tab_view)).getChildAt(1).performClick();
        // Clicking the second child of bottom_tab_view is expected to move the pager to page 1.
        assertEquals(1, activity.viewPager.getCurrentItem());
    }
}
