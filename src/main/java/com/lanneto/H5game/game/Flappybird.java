/*
 * Runs the flappybird game: once super.onCreate has created the WebView, an AdSuccessHolder on
 * this activity receives one extra URL, a list of ignored keywords and a game callback, and the
 * page is loaded last.
 */
package com.lanneto.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import com.lanneto.H5game.H5GameBrowser;

import unnamed.AdSuccessHolder;
import unnamed.AnimationParams;
import unnamed.FeedUrls;

public class Flappybird extends H5GameBrowser {

    public WebView gameView;
    public final String gameUrl;
    public final AdSuccessHolder gameBridge;
    public static final int gameId = 0;

    public Flappybird() {
        gameUrl = FeedUrls.of("https://h5games.example/h5-game/flappybird/index.html");
        gameBridge = new AdSuccessHolder(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Valid only after super.onCreate, which creates webView; gameView refers to the same
        // object.
        gameView = webView;
        gameBridge.setExtraUrls(this, new String[]{"favicon.ico"});
        gameBridge.setIgnoredKeywords(new String[]{"www.900m.net", "google", "flappybird", "piwik"});
        gameBridge.setGameCallback("flappybird", new AnimationParams(16, this));
        gameView.loadUrl(gameUrl);
    }
}
