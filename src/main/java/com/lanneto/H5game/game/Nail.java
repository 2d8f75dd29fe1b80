/*
 * Runs the nail game: after the base setup, an AdSuccessHolder receives extra URLs, ignored
 * keywords and a ContextRef callback, the shared cache mode is switched to online, and the page is
 * loaded.
 */
package com.lanneto.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import com.lanneto.H5game.H5GameBrowser;

import unnamed.AdSuccessHolder;
import unnamed.ContextRef;
import unnamed.FeedUrls;

public class Nail extends H5GameBrowser {

    public WebView gameView;
    public final String gameUrl;
    public final AdSuccessHolder gameBridge;
    public static final int gameId = 0;

    public Nail() {
        gameUrl = FeedUrls.of("https://h5games.example/h5-game/nail/index.html");
        gameBridge = new AdSuccessHolder(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = webView;
        gameBridge.setExtraUrls(this, new String[]{"bird.png", "favicon.ico"});
        gameBridge.setIgnoredKeywords(new String[]{"http://www.900m.net", "google", "nail", "piwik"});
        // Already read by super.onCreate, so "Cachemode_Online" applies to browsers created later;
        // being static, it also stays in force for them.
        cacheMode = "Cachemode_Online";
        gameBridge.setGameCallback("nail", new ContextRef(23));
        gameView.loadUrl(gameUrl);
    }
}
