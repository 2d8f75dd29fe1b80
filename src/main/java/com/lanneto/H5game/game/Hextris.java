/*
 * Runs the hextris game: after the base setup, an AdSuccessHolder receives four extra URLs,
 * ignored keywords and a callback that stops the page loading, and the game URL is loaded last.
 */
package com.lanneto.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import com.lanneto.H5game.H5GameBrowser;

import unnamed.AdSuccessHolder;
import unnamed.FeedUrls;

public class Hextris extends H5GameBrowser {

    public WebView gameView;
    public final String gameUrl;
    public final AdSuccessHolder gameBridge;
    public static final int gameId = 0;

    public Hextris() {
        gameUrl = FeedUrls.of("https://h5games.example/h5-game/hextris/index.html");
        gameBridge = new AdSuccessHolder(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = webView;
        gameBridge.setExtraUrls(this, new String[]{"favicon.ico", "piwik", "a.js", "Exo+2"});
        gameBridge.setIgnoredKeywords(new String[]{"www.900m.net", "favicon.ico", "piwik", "hextris", "google"});
        // The callback acts on the inherited webView field and checks it for null because
        // onDestroy sets that field to null.
        gameBridge.setGameCallback("hextris", () -> {
            if (webView != null) {
                webView.stopLoading();
            }
        });
        gameView.loadUrl(gameUrl);
    }
}
