/*
 * Runs the jumpone game: after the base setup, an AdSuccessHolder receives extra URLs, ignored
 * keywords and a TypedHolder callback, the shared cache mode is set, and the page is loaded.
 */
package com.lanneto.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import com.lanneto.H5game.H5GameBrowser;

import unnamed.AdSuccessHolder;
import unnamed.FeedUrls;
import unnamed.TypedHolder;

public class Jumpone extends H5GameBrowser {

    public WebView gameView;
    public final String gameUrl;
    public final AdSuccessHolder gameBridge;
    public static final int gameId = 0;

    public Jumpone() {
        gameUrl = FeedUrls.of("https://h5games.example/h5-game/jumpone/index.html");
        gameBridge = new AdSuccessHolder(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = webView;
        gameBridge.setExtraUrls(this, new String[]{"icons.png", "favicon.ico"});
        gameBridge.setIgnoredKeywords(new String[]{"http://www.900m.net", "google", "jumpone", "piwik"});
        // cacheMode is static and was already read inside super.onCreate, so this assignment sets
        // the mode for browsers created after this one, not for this page.
        cacheMode = "Cachemode_Cache";
        gameBridge.setGameCallback("jumpone", new TypedHolder(5, this));
        gameView.loadUrl(gameUrl);
    }
}
