/*
 * Opens WallpaperSetActivity with a WallpaperItem whose picture comes from the local feed server,
 * waits for its progress bar to disappear, then drives the set dialog. A served picture leads to a
 * drawable preview, home and lock wallpapers both set, a success toast and a finished activity. A
 * missing picture leads to a network-error toast, and no system wallpaper is set even after an
 * option is chosen.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import feed.LocalFeedServer;
import newer.galaxya.launcher.R;
import unnamed.FeedUrls;
import unnamed.WallpaperItem;

/** J80: a wallpaper of the online list is previewed, then set on the home and the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class J80_WallpaperSetTest {

    /** Opens the preview the way the wallpaper list does (WallpaperGridAdapter). */
    private WallpaperSetActivity openPreview(String picture) throws Exception {
        // Each call starts the server on the feed folder; asking for a picture name that is absent
        // from wallpapers/ is how the failure test gets a failed download.
        LocalFeedServer.start(new File("src/test/resources/feed"));
        WallpaperItem wallpaper = new WallpaperItem();
        wallpaper.name = "Dunes";
        wallpaper.imageUrl = FeedUrls.of("https://storage.example/wallpapers/" + picture);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, "com.welrovan.theme.store.WallpaperSetActivity");
        intent.putExtra("wallpaper_data", wallpaper);
        return Robolectric.buildActivity(WallpaperSetActivity.class, intent).setup().get();
    }

    /**
     * Up to 500 rounds of idling and a 20 ms sleep, about ten seconds, before the final assertion.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void servedWallpaperIsPreviewedAndSetOnHomeAndLock() throws Exception {
        WallpaperSetActivity activity = openPreview("dunes.png");
        // The tests treat the bar going GONE as the end of loading, whether it succeeded or
        // failed, so both of them wait on it.
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        assertNotNull(activity.wallpaperImageView.getDrawable());

        activity.findViewById(R.id.wallpaperset).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog offers three choices; index 2 is the one that sets both screens, as the two
        // bitmap checks below require.
        assertEquals(3, options.getCount());
        options.performItemClick(options.getChildAt(2), 2, 2);

        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // The bitmaps are read only after the activity finishes, which the set is expected to
        // trigger.
        waitFor(activity::isFinishing);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals(activity.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadTellsOfANetworkErrorAndSetsNothing() throws Exception {
        WallpaperSetActivity activity = openPreview("missing.png");
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.wallpaperset).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getChildAt(0), 0, 0);
        // A fixed pause and idle are used here instead of waitFor, because the activity is not
        // expected to finish.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
