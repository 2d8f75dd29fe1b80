/*
 * Runs the tacit game: after the base setup, an AdSuccessHolder receives a level data URL as an
 * extra URL, ignored keywords and a TaggedWrapper callback, then the game page is loaded.
 */
package com.lanneto.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import com.lanneto.H5game.H5GameBrowser;

import unnamed.AdSuccessHolder;
import unnamed.FeedUrls;
import unnamed.TaggedWrapper;

public class Tacit extends H5GameBrowser {

    public WebView gameView;
    public final String gameUrl;
    public final AdSuccessHolder gameBridge;
    public static final int gameId = 0;

    public Tacit() {
        // Computed once per instance through FeedUrls.of, before onCreate runs.
        gameUrl = FeedUrls.of("https://h5games.example/h5-game/tacit/index.html");
        gameBridge = new AdSuccessHolder(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = webView;
        gameBridge.setExtraUrls(this, new String[]{"level1.json"});
        gameBridge.setIgnoredKeywords(new String[]{"www.900m.net", "google", "tacit", "piwik"});
        gameBridge.setGameCallback("tacit", new TaggedWrapper(6, this));
        gameView.loadUrl(gameUrl);
    }
}
