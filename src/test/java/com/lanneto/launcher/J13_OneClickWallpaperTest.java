/*
 * Checks the one-tap wallpaper change against a local feed server started over a folder of files,
 * reading the wallpaper back through Robolectric's shadow of WallpaperManager. Each test starts
 * the server, starts the launcher, triggers a change and then polls with waitFor until the bitmap
 * or broadcast it expects shows up. Bitmaps are compared by object identity, so a new bitmap
 * object counts as a new picture. Failure cases use an empty temporary folder as the server root,
 * or a folder holding a list whose second picture is absent.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.lanneto.launcher.wallpaperchange.WallpaperChangeWidget;
import com.lanneto.launcher.wallpaperchange.fragment.WallpaperChangeFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import feed.LocalFeedServer;
import newer.galaxya.launcher.R;

/**
 * One-click wallpaper change: a widget tap fetches the list, sets a picture on the home and lock
 * screens and brings up the panel; "next" sets another picture; "save" closes the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class J13_OneClickWallpaperTest {
    /**
     * Empty temporary folder used as a server root: with no list file under it the fetch fails,
     * and the last test writes its own list and one picture into it.
     */
    @Rule
    public TemporaryFolder mEmptyServer = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Every test begins from the process reset that the support helper gives, before any
        // launcher is started.
        LauncherTestSupport.resetProcessState();
    }

    /**
     * Polls the condition every 20 ms for up to 10 seconds, idling the main looper between checks
     * so results posted back from background work get run. On timeout it returns quietly, so the
     * assertion that follows is what reports the failure; a condition that never holds gives about
     * 500 polls.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * True if any broadcast the shadow application has recorded carries this action; the record
     * keeps every broadcast of the test, so once sent this stays true.
     */
    private static boolean sent(String action) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tapSetsWallpaperThenNextPicksAnotherAndSaveCloses() throws Exception {
        // Serves the checked-in feed folder, which holds the wallpaper list and its pictures.
        LocalFeedServer.start(new File("src/test/resources/feed"));
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        WallpaperManager manager = WallpaperManager.getInstance(launcher);

        launcher.startLoadAndChangeWallpaper();
        // Both conditions are needed: the lock-screen bitmap and an attached panel can appear at
        // different times.
        waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) != null
                && launcher.getWallpaperChangeFragment().isAdded());

        // Kept by reference so later waits and assertions can tell a new bitmap object from this
        // one.
        Bitmap first = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(first);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertTrue(Launcher.hasChangedWallpaper);
        WallpaperChangeFragment panel = launcher.getWallpaperChangeFragment();
        assertTrue(panel.mNext.isShown());

        panel.mNext.performClick();
        // Waits on identity, not pixels; a different bitmap object with the same pixels would also
        // end the wait.
        waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != first);
        Bitmap second = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotSame(first, second);
        // The next picture is applied at the same width as the first.
        assertEquals(first.getWidth(), second.getWidth());

        panel.mSave.performClick();
        // Idling lets the fragment removal that save starts run before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.isAdded());
    }

    @Test
    public void widgetFromTheListChangesTheWallpaperThreeTimesWithSaveBetween() throws Exception {
        LocalFeedServer.start(new File("src/test/resources/feed"));
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        WallpaperManager manager = WallpaperManager.getInstance(launcher);
        // Opens the widget list so the wallpaper widget can be added the way a user adds it.
        com.lanneto.launcher.widget.WidgetsFullSheet.show(launcher, false);
        WidgetTestSupport.tapWidgetListRow(launcher, launcher.getString(R.string.wallpaper_change_widget));
        // The widget view the list tap placed, cast so its animation can be stopped later.
        WallpaperChangeWidget widget = (WallpaperChangeWidget) WidgetTestSupport.widgetContent(launcher);

        // Three rounds, each comparing against the bitmap set just before its own tap.
        for (int i = 0; i < 3; i++) {
            Bitmap before = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
            widget.findViewById(R.id.wallpaper_icon_layout).performClick();
            waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != before
                    && launcher.getWallpaperChangeFragment().isAdded());
            assertNotSame(before, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
            launcher.getWallpaperChangeFragment().mSave.performClick();
            // The system tells of the new wallpaper; Robolectric repeats an endless animator once
            // only, so the spin's last repeat, which lets the widget take taps again, is played here.
            launcher.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            widget.stopAnimation();
            // A second of idle time lets the stopped animation finish so the next tap is taken.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
    }

    @Test
    public void toolboxChangeWallpaperBroadcastSetsWallpaper() throws Exception {
        LocalFeedServer.start(new File("src/test/resources/feed"));
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        WallpaperManager manager = WallpaperManager.getInstance(launcher);

        // Sent with the launcher's own package as target, so only the launcher receives it.
        launcher.sendBroadcast(new Intent("uri_change_wallpaper").setPackage(launcher.getPackageName()));
        waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);

        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void failedFetchLeavesWallpaperAndTellsTheWidget() throws Exception {
        // The empty folder holds no list, so the first fetch fails.
        LocalFeedServer.start(mEmptyServer.getRoot());
        Launcher launcher = LauncherTestSupport.startLauncher().get();

        launcher.startLoadAndChangeWallpaper();
        waitFor(() -> sent(Launcher.ACTION_CHANGE_WALLPAPER_FAILED_NETWORK));

        assertTrue(sent(Launcher.ACTION_CHANGE_WALLPAPER_FAILED_NETWORK));
        // The failure is also shown to the user as a toast.
        assertEquals(launcher.getString(R.string.wallpaper_change_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(launcher.getWallpaperChangeFragment().isAdded());
        // No bitmap was ever set, so the shadow still returns null for the home screen.
        assertEquals(null, shadowOf(WallpaperManager.getInstance(launcher)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void nextWorksAgainAfterAPictureFailsToLoad() throws Exception {
        File root = mEmptyServer.getRoot();
        // Files sit under a host folder then the path, the same layout as the checked-in feed, so
        // the server finds the list here.
        File list = new File(root, "wallpaper-api.example/wp/oneclick_wp.php");
        list.getParentFile().mkdirs();
        // The second picture is missing on the server.
        Files.write(list.toPath(), ("[\"https://storage.example/wallpapers/night.png?j13\","
                + "\"https://storage.example/wallpapers/gone.png?j13\"]").getBytes());
        // Only the first picture is copied in; the second entry of the list has no file.
        File night = new File(root, "storage.example/wallpapers/night.png");
        night.getParentFile().mkdirs();
        Files.copy(new File("src/test/resources/feed/storage.example/wallpapers/night.png").toPath(), night.toPath());
        LocalFeedServer.start(root);
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        WallpaperManager manager = WallpaperManager.getInstance(launcher);

        launcher.startLoadAndChangeWallpaper();
        waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null
                && launcher.getWallpaperChangeFragment().isAdded());
        Bitmap first = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        WallpaperChangeFragment panel = launcher.getWallpaperChangeFragment();

        // The first "next" reaches the missing picture and should end in the network-failure
        // broadcast.
        panel.mNext.performClick();
        waitFor(() -> sent(Launcher.ACTION_CHANGE_WALLPAPER_FAILED_NETWORK));
        assertTrue(sent(Launcher.ACTION_CHANGE_WALLPAPER_FAILED_NETWORK));

        // A second "next" must still work after that failure and set a new bitmap object.
        panel.mNext.performClick();
        waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != first);
        assertNotSame(first, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
