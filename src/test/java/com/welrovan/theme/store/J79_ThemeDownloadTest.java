/*
 * Exercises ThemeDownloadActivity on four paths: a prime theme opened by a user without prime, a
 * free theme downloaded from the local feed server and then applied, a theme whose folder already
 * exists being applied and then shown as applied on the Mine tab, and a download that ends early.
 * Each test opens the activity with a ThemeInfo under the theme_data extra and presses
 * downloadButton. The tests read the activity's state field as 0 before a download, 1 while
 * downloading and 2 once the theme is on disk. Background work is awaited by polling for up to ten
 * seconds, with a sleep and a main-looper idle on each round.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.lanneto.launcher.LauncherTestAccess;
import com.welrovan.theme.ThemeUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import feed.LocalFeedServer;
import unnamed.ThemeInfo;

@RunWith(RobolectricTestRunner.class)
public class J79_ThemeDownloadTest {

    /**
     * Runs before each test and gives the active network the internet capability, so connectivity
     * checks in the activity see the device as online.
     */
    @Before
    public void online() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /**
     * Runs the activity through its full setup (create, start, resume) so downloadButton is ready
     * to click.
     */
    private ThemeDownloadActivity open(ThemeInfo theme) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDownloadActivity.class)
                .putExtra("theme_data", theme);
        return Robolectric.buildActivity(ThemeDownloadActivity.class, intent).setup().get();
    }

    @Test
    public void primeThemeForAUserWithoutPrimeOpensThePrimeScreen() {
        // Setting the static flag to false makes the user non-prime, whatever an earlier test left
        // in it.
        KKStoreTabHostActivity.sIsPrime = false;
        ThemeInfo gold = new ThemeInfo();
        gold.name = "Gold";
        gold.prime = true;
        gold.downloadUrl = "https://storage.example/themes/gold.zip";
        ThemeDownloadActivity activity = open(gold);

        activity.downloadButton.performClick();
        // The prime screen is reached through an implicit PrimeActivity action pinned to the
        // store's own package. The click must not begin a download, so state stays at 0.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("PrimeActivity", started.getAction());
        assertEquals(activity.getPackageName(), started.getPackage());
        assertEquals(0, activity.state);
    }

    @Test
    public void freeThemeIsDownloadedIntoItsFolderThenApplied() throws Exception {
        // Serves files from the feed folder; the storage.example URL below is expected to resolve
        // under it.
        LocalFeedServer.start(new File("src/test/resources/feed"));
        ThemeInfo ocean = new ThemeInfo();
        ocean.name = "Ocean";
        ocean.packageName = "com.oro.launcher.theme.ocean";
        ocean.downloadUrl = "https://storage.example/themes/ocean.zip";
        ThemeDownloadActivity activity = open(ocean);

        activity.downloadButton.performClick();
        long end = System.currentTimeMillis() + 10000;
        // Sleeping lets the download progress, and idling delivers what it posted to the main
        // looper. The loop gives up after ten seconds and leaves the assertions below to report
        // the failure.
        while (activity.state != 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The contents land in a folder named after the theme's name, Ocean, not after its
        // packageName.
        assertTrue(new File(ThemeUtils.themePath, "Ocean/theme.xml").exists());
        assertEquals(2, activity.state);

        // Once state is 2, the same button applies the theme instead of downloading it.
        activity.downloadButton.performClick();
        Intent apply = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ((activity.getPackageName() + ".ACTION_APPLY_THEME").equals(sent.getAction())) {
                apply = sent;
            }
        }
        // The expected package is the store package plus .theme. plus the theme name, so Ocean
        // gives <store package>.theme.Ocean, regardless of ocean.packageName.
        assertEquals(activity.getPackageName() + ".theme.Ocean", apply.getStringExtra("EXTRA_THEME_PKG"));
        assertTrue(ocean.isApplying);
    }

    @Test
    public void themeAppliedFromItsPageIsMarkedAppliedInMine() throws Exception {
        // Puts the launcher into a fresh first-run state before the theme is applied.
        LauncherTestAccess.resetProcessState();
        LauncherTestAccess.startLauncherFirstRun();
        File folder = new File(ThemeUtils.themePath, "Sea");
        // Passes whether the folder is newly made or left over from an earlier run. Sea has no
        // downloadUrl, so the test relies on this folder already being present.
        assertTrue(folder.mkdirs() || folder.isDirectory());
        ThemeInfo sea = new ThemeInfo();
        sea.name = "Sea";
        sea.packageName = "com.oro.launcher.theme.sea";
        open(sea).downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The Mine tab fills its list asynchronously, so the loop polls mThemeDataList until an
        // entry named Sea appears.
        MineThemeView themes = (MineThemeView) Robolectric.buildActivity(MineTabActivity.class).setup().get().themeContainer;
        ThemeInfo listed = null;
        long end = System.currentTimeMillis() + 10000;
        while (listed == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Object item : themes.mThemeDataList) {
                listed = "Sea".equals(((ThemeInfo) item).name) ? (ThemeInfo) item : listed;
            }
        }
        // Deleting before the assertion keeps the Sea folder from leaking into later tests even
        // when the check fails.
        ThemeUtils.deleteDir(folder.getPath());
        assertTrue(listed.applied);
    }

    @Test
    public void downloadCutShortLeavesNoFolderAndOffersTheDownloadAgain() throws Exception {
        LocalFeedServer.start(new File("src/test/resources/feed"));
        ThemeInfo river = new ThemeInfo();
        river.name = "River";
        river.downloadUrl = "https://storage.example/themes/river.zip";
        ThemeDownloadActivity activity = open(river);

        activity.downloadButton.performClick();
        long end = System.currentTimeMillis() + 10000;
        // Waits only while state is 1; afterwards the activity is expected to be back at 0 with no
        // River folder left behind.
        while (activity.state == 1 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, activity.state);
        assertFalse(new File(ThemeUtils.themePath, "River").exists());
    }
}
