/*
 * Follows a wallpaper from the preview screen into WallpaperCropperActivity and out through its
 * set dialog, then reads the Robolectric wallpaper manager to see what was set. The first test
 * downloads the picture from the local feed server and waits for the crop panel's bitmap. It then
 * picks the first dialog option and expects a home-only wallpaper the size of the panel, plus a
 * RESULT_OK finish. The second test gives the cropper a file URI that does not exist and expects
 * nothing set and the activity left open.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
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

import feed.LocalFeedServer;
import newer.galaxya.launcher.R;
import unnamed.FeedUrls;
import unnamed.WallpaperItem;

/** J80: Crop of the wallpaper preview opens the cropper, whose Set puts the cropped part on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class J80_WallpaperCropperTest {

    /**
     * Polls up to 500 times, idling the main looper and then sleeping 20 ms, about ten seconds in
     * all. It fails if the condition is still false at the end.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void croppedPartOfServedWallpaperIsSetOnHomeScreen() throws Exception {
        LocalFeedServer.start(new File("src/test/resources/feed"));
        WallpaperItem wallpaper = new WallpaperItem();
        wallpaper.name = "Dunes";
        wallpaper.imageUrl = FeedUrls.of("https://storage.example/wallpapers/dunes.png");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, "com.welrovan.theme.store.WallpaperSetActivity");
        intent.putExtra("wallpaper_data", wallpaper);
        WallpaperSetActivity preview = Robolectric.buildActivity(WallpaperSetActivity.class, intent).setup().get();

        preview.findViewById(R.id.edit).performClick();
        // The edit button starts the cropper for a result; the recorded intent is reused to build
        // the cropper so it sees the same component, extras and data.
        Intent cropIntent = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperCropperActivity.class.getName(), cropIntent.getComponent().getClassName());

        WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class, cropIntent)
                .setup().get();
        // The panel's bitmap appears only after the picture has loaded, so pressing set earlier
        // would leave nothing to crop.
        waitFor(() -> cropper.cropPanel.getSurfaceViewBitmap() != null);

        cropper.findViewById(R.id.wallpaperset).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Option 0 is taken as the home-screen choice, which is why the lock bitmap checked below
        // must stay null.
        options.performItemClick(options.getChildAt(0), 0, 0);

        waitFor(cropper::isFinishing);
        WallpaperManager manager = WallpaperManager.getInstance(cropper);
        Bitmap home = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(home);
        // The set bitmap has the panel's view size, so what is set is the visible cropped area and
        // not the full picture.
        assertEquals(cropper.cropPanel.getWidth(), home.getWidth());
        assertEquals(cropper.cropPanel.getHeight(), home.getHeight());
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
    }

    @Test
    public void unreadablePictureSetsNothingAndStaysOpen() throws Exception {
        Intent intent = new Intent().setData(Uri.fromFile(new File("missing.jpg")));
        WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class, intent)
                .setup().get();

        cropper.findViewById(R.id.wallpaperset).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getChildAt(0), 0, 0);
        // A fixed 200 ms pause and one idle give any background work time to report before the
        // test checks that nothing was set.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(WallpaperManager.getInstance(cropper)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertFalse(cropper.isFinishing());
    }
}
