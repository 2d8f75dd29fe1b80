/*
 * Runs ThemeConfigService against LocalFeedServer, which serves files under
 * src/test/resources/feed, then checks the answer broadcast, the stored version and the saved
 * themes. setUp resets the service's static configUrl and state before each test, because static
 * fields outlive a single test. startAsThemePage starts the service with the version the caller
 * already knows, then polls for an answer. lastAnswer returns the newest broadcast carrying the
 * config action, or null. The category test builds ThemeCategoryView on top of the saved feed.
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

import org.robolectric.RuntimeEnvironment;

import com.welrovan.theme.store.config.ThemeConfigService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import feed.LocalFeedServer;
import unnamed.ThemeInfo;

/** The online theme page asks ThemeConfigService for the theme feed and waits for its answer. */
@RunWith(RobolectricTestRunner.class)
public class J74_ThemeFeedTest {
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        LocalFeedServer.start(new File("src/test/resources/feed"));
        ThemeConfigService.configUrl = unnamed.FeedUrls.of("https://config.example/themecfg.php");
        // state is a static field, so each test starts from STATE_IDLE whatever the previous test
        // left behind.
        ThemeConfigService.state = ThemeConfigService.STATE_IDLE;
        mApp = RuntimeEnvironment.getApplication();
    }

    private void startAsThemePage(int knownVersion) throws Exception {
        Intent intent = new Intent(mApp, ThemeConfigService.class);
        intent.setAction("com.welrovan.theme.ACTION_GET_THEME_CONFIG");
        intent.putExtra("extra_theme_version", knownVersion);
        // Delivers the intent through onStartCommand with flags 0 and startId 1.
        Robolectric.buildService(ThemeConfigService.class, intent).create().startCommand(0, 1);
        // Polls every 20 ms for up to 10 s, idling the main looper each round so posted work can
        // run. If no answer arrives, the loop just ends and the test fails on a null intent.
        long end = System.currentTimeMillis() + 10000;
        while (lastAnswer() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Keeps the last matching broadcast in send order, so the newest answer wins.
     */
    private Intent lastAnswer() {
        List<Intent> sent = shadowOf(mApp).getBroadcastIntents();
        Intent answer = null;
        for (Intent intent : sent) {
            if ("com.welrovan.theme.ACTION_GET_THEME_CONFIG".equals(intent.getAction())) {
                answer = intent;
            }
        }
        return answer;
    }

    @Test
    public void newerFeedIsSavedAndAnnounced() throws Exception {
        startAsThemePage(0);

        Intent answer = lastAnswer();
        // Known version 0 against feed version 3: the newer 3 is broadcast, limited to this app's
        // package, and stored under extra_theme_version in the default preferences.
        assertEquals(3, answer.getIntExtra("extra_theme_version", -1));
        assertEquals(mApp.getPackageName(), answer.getPackage());
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(mApp).getInt("extra_theme_version", 0));
        ArrayList<ThemeInfo> themes = ThemeConfigService.loadThemes(mApp);
        assertEquals(2, themes.size());
        assertEquals("com.oro.launcher.theme.gold", themes.get(1).packageName);
        assertTrue(themes.get(1).prime);
        // Download URLs are expected to start with the feed.base system property plus
        // /storage.example/, which points them at the local server.
        assertTrue(themes.get(0).downloadUrl.startsWith(System.getProperty("feed.base") + "/storage.example/"));
    }

    @Test
    public void categoryPageOpensACategoryAndItsTheme() throws Exception {
        startAsThemePage(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeCategoryView page = new ThemeCategoryView(activity, null, 0);
        page.onCreate();
        // Marks the gold theme as applied. Its row then reads "Gold" followed by a check mark.
        page.setApply("com.oro.launcher.theme.gold");
        activity.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();

        // Before expanding there are two rows, and the second reads "Luxury (1)": a category and
        // its theme count. Clicking it inserts its one theme as row three, and clicking that theme
        // opens ThemeDownloadActivity with the theme as theme_data.
        assertEquals(2, page.recyclerView.getAdapter().getItemCount());
        TextView luxury = (TextView) page.recyclerView.getChildAt(1);
        assertEquals("Luxury (1)", luxury.getText().toString());
        luxury.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, page.recyclerView.getAdapter().getItemCount());
        TextView gold = (TextView) page.recyclerView.getChildAt(2);
        assertEquals("Gold \u2713", gold.getText().toString());
        gold.performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.welrovan.theme.store.ThemeDownloadActivity", download.getComponent().getClassName());
        assertEquals("Gold", ((ThemeInfo) download.getSerializableExtra("theme_data")).name);
    }

    @Test
    public void feedNotNewerKeepsTheStoredVersion() throws Exception {
        // Known version 7 is not older than the feed's 3, so the answer echoes 7 and no themes are
        // saved.
        startAsThemePage(7);

        assertEquals(7, lastAnswer().getIntExtra("extra_theme_version", -1));
        assertEquals(0, ThemeConfigService.loadThemes(mApp).size());
    }

    @Test
    public void unreachableFeedStillAnswers() throws Exception {
        ThemeConfigService.configUrl = unnamed.FeedUrls.of("https://config.example/missing.php");
        startAsThemePage(2);

        // A feed address with no file behind it leaves state at STATE_FAILED, yet the caller still
        // gets an answer echoing its version 2.
        assertEquals(ThemeConfigService.STATE_FAILED, ThemeConfigService.state);
        assertEquals(2, lastAnswer().getIntExtra("extra_theme_version", -1));
    }
}
