/*
 * Runs the plane game: after the base setup, an AdSuccessHolder receives one extra URL, ignored
 * keywords and a callback, then the game page is loaded.
 */
package com.lanneto.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import com.lanneto.H5game.H5GameBrowser;

import unnamed.AdSuccessHolder;
import unnamed.FeedUrls;

public class Plane extends H5GameBrowser {

    public WebView gameView;
    public final String gameUrl;
    public final AdSuccessHolder gameBridge;
    public static final int gameId = 0;

    public Plane() {
        gameUrl = FeedUrls.of("https://h5games.example/h5-game/plane/index.html");
        gameBridge = new AdSuccessHolder(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = webView;
        gameBridge.setExtraUrls(this, new String[]{"ao.ogg"});
        gameBridge.setIgnoredKeywords(new String[]{"http://www.900m.net", "google", "plane", "piwik"});
        // The callback is a second AdSuccessHolder on this activity, separate from gameBridge.
        gameBridge.setGameCallback("plane", new AdSuccessHolder(this));
        gameView.loadUrl(gameUrl);
    }
}
