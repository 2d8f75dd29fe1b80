/*
 * Tests the 4x2 parallax wallpaper display widget against a local feed server serving files from
 * src/test/resources/feed. The wallpaper config URL is routed through FeedUrls before the widget
 * is placed. The test then polls until the first card's picture is loaded, checks the card and
 * indicator counts, and taps the widget to open ParallaxWallpaperActivity.
 */
package com.lanneto.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gallerio.compat.ParallaxWallpaperActivity;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.WidgetTestSupport;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import feed.LocalFeedServer;
import newer.galaxya.launcher.R;
import unnamed.FeedUrls;
import unnamed.WallpaperConfigTask;

@RunWith(RobolectricTestRunner.class)
public class J40_ParallaxDisplayWidgetTest {

    private static android.widget.ImageView firstCard(RecyclerView cards) {
        // Assumes at least one card is laid out; the loop below checks the child count before
        // calling this.
        return cards.getChildAt(0).findViewById(R.id.iv);
    }

    @Test
    public void widgetShowsFeedWallpapersAndOpensTheGallery() throws Exception {
        LocalFeedServer.start(new File("src/test/resources/feed"));
        // Must be set before the widget is placed so that its config request uses this URL.
        WallpaperConfigTask.configUrl = FeedUrls.of("https://config.example/livewpcfg.php?p=livewpapp");
        Launcher launcher = WidgetTestSupport.startWithWidget(ParallaxWallpaperDisplayWidget.class, 4, 2);
        View widget = WidgetTestSupport.widgetContent(launcher);
        assertTrue(widget instanceof ParallaxWallpaperDisplayWidgetView);
        RecyclerView cards = widget.findViewById(R.id.parallax_display_rv);
        // Polls for up to 10 s, idling the main looper on each pass so the load callbacks run.
        long end = System.currentTimeMillis() + 10000;
        while ((cards.getChildCount() == 0 || firstCard(cards).getDrawable() == null)
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each card shows its wallpaper's preview picture from the feed.
        assertNotNull(firstCard(cards).getDrawable());
        // The feed has two wallpapers; at most three are shown, with one indicator dot each.
        assertEquals(2, cards.getAdapter().getItemCount());
        // One indicator dot per shown card, matching the adapter count.
        assertEquals(2, ((android.view.ViewGroup) widget.findViewById(R.id.parallax_display_page_indicator)).getChildCount());

        // A tap anywhere on the widget root opens the gallery.
        widget.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ParallaxWallpaperActivity.class.getName(), started.getComponent().getClassName());
    }
}
