/*
 * Robolectric tests for one H5 game screen: the page it loads is fetched from a local feed server,
 * its back handling shows a confirm dialog, and its WebViewClient keeps navigation inside the
 * game's own path. The first test must start the server before building the activity, because the
 * asserted URL begins with the base the server returns. It then drives back, cancel, back and
 * confirm in that order, idling the main looper after each step so the dialog and the finish take
 * effect.
 */
package com.lanneto.H5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.lanneto.H5game.game.Circlepath;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import feed.LocalFeedServer;

/**
 * J105, an H5 game: the game screen loads its page from the (local) game server, and back asks
 * before leaving the game.
 */
@RunWith(RobolectricTestRunner.class)
public class J105_H5GameTest {

    @Test
    public void gamePageLoadsAndBackAsksBeforeLeaving() throws Exception {
        // Serves the files under src/test/resources/feed and returns its base URL; the game page
        // path is appended to that base below.
        String base = LocalFeedServer.start(new File("src/test/resources/feed"));
        Circlepath game = Robolectric.buildActivity(Circlepath.class).setup().get();

        String url = shadowOf(game.gameView).getLastLoadedUrl();
        assertEquals(base + "/h5games.example/h5-game/circlepath/index.html", url);
        // The shadow WebView only records the URL, so the page is fetched over real HTTP to prove
        // the local server actually serves it.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>circlepath</title>"));
        }

        game.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Back alone does not leave; the activity stays alive while the dialog is showing.
        assertFalse(game.isFinishing());

        // The negative button dismisses the dialog and keeps the game running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());

        // The second back must open a new dialog, so the latest dialog is looked up again instead
        // of reusing the dismissed one.
        game.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void linksOutsideTheGameAreNotFollowed() {
        Circlepath game = Robolectric.buildActivity(Circlepath.class).setup().get();
        android.webkit.WebViewClient client = shadowOf(game.gameView).getWebViewClient();

        // shouldOverrideUrlLoading returns false to let the WebView load a URL itself and true to
        // block it: a page under the game's path loads, another host is blocked.
        assertFalse(client.shouldOverrideUrlLoading(game.gameView, "https://h5games.example/h5-game/circlepath/level2.html"));
        assertTrue(client.shouldOverrideUrlLoading(game.gameView, "https://ads.example/offer"));
    }
}
