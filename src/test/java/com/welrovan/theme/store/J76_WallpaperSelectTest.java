/*
 * Checks WallpaperSelectActivity. On start it must request the feed from WpaperConfigService, list
 * the wallpapers already saved in the feed file, and on a tap finish with RESULT_OK and the picked
 * image URL. The feed file is written before launch, and no server answers the URLs. Only the
 * image_url string is handed back.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welrovan.theme.store.config.WpaperConfigService;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Wallpaper select list: asks for the feed, shows the saved wallpapers, a tap returns one. */
@RunWith(RobolectricTestRunner.class)
public class J76_WallpaperSelectTest {

    @Test
    public void savedWallpapersAreShownAndTapReturnsThePickedOne() throws Exception {
        // The saved feed is written before launch, so the list can fill from it without any
        // request being answered.
        File feed = new File(RuntimeEnvironment.getApplication().getFilesDir(), WpaperConfigService.CONFIG_FILE);
        try (FileWriter writer = new FileWriter(feed)) {
            writer.write("{\"version\":3,\"wallpapers\":["
                    + "{\"name\":\"Dunes\",\"image_url\":\"http://localhost/dunes.jpg\",\"thumb_url\":\"http://localhost/dunes_s.jpg\"},"
                    + "{\"name\":\"Lake\",\"image_url\":\"http://localhost/lake.jpg\",\"thumb_url\":\"http://localhost/lake_s.jpg\"}]}");
        }
        ActivityController<WallpaperSelectActivity> controller =
                Robolectric.buildActivity(WallpaperSelectActivity.class).setup();
        WallpaperSelectActivity activity = controller.get();

        // The service that setup started must be the config request.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WpaperConfigService.ACTION_GET_CONFIG, service.getAction());

        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s, idling every 20 ms, until both saved wallpapers are listed.
        while (activity.getLatestView().getItems().size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        WallpaperLatestView list = activity.getLatestView();
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        // Measures and lays the list out at 1080x1920, so view holders exist for
        // findViewHolderForAdapterPosition.
        list.recyclerView.measure(1080, 1920);
        list.recyclerView.layout(0, 0, 1080, 1920);

        // Position 1 is Lake, so its image_url must come back as extra_wallpaper_download_url.
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("http://localhost/lake.jpg",
                shadow.getResultIntent().getStringExtra("extra_wallpaper_download_url"));
    }
}
