/*
 * Runs the circlepath game: after the base browser builds and configures the WebView, it gives an
 * AdSuccessHolder on this activity a list of ignored keywords and a game callback, then loads the
 * game page.
 */
package com.lanneto.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import com.lanneto.H5game.H5GameBrowser;

import unnamed.AdSuccessHolder;
import unnamed.AnimationParams;
import unnamed.FeedUrls;

public class Circlepath extends H5GameBrowser {

    public WebView gameView;
    public final String gameUrl;
    public final AdSuccessHolder gameBridge;
    public static final int gameId = 0;

    public Circlepath() {
        // Built once per instance through FeedUrls.of from the fixed page address; the constructor
        // runs before onCreate, so the URL is ready to load.
        gameUrl = FeedUrls.of("https://h5games.example/h5-game/circlepath/index.html");
        gameBridge = new AdSuccessHolder(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = webView;
        gameBridge.setIgnoredKeywords(new String[]{"https://h5games.example", "google", "piwik"});
        gameBridge.setGameCallback("circlepath", new AnimationParams(10, this));
        gameView.loadUrl(gameUrl);
    }
}
