/*
 * Runs the tower game without an AdSuccessHolder: after the base setup it assigns the inherited
 * ignoredKeywords, preloadEnabled, dismissListener and gameTitle directly, then loads the page.
 */
package com.lanneto.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import com.lanneto.H5game.H5GameBrowser;

import unnamed.FeedUrls;
import unnamed.TaggedWrapper;

public class Tower extends H5GameBrowser {

    public WebView gameView;
    public final String gameUrl;
    public static final int gameId = 0;

    public Tower() {
        gameUrl = FeedUrls.of("https://h5games.example/h5-game/tower/index.html");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = webView;
        String[] arr = {"https://h5games.example",
                "tower", "favicon.ico", "piwik"};
        preloadEnabled = true;
        ignoredKeywords = arr;
        // super.onCreate has already applied the cache mode, so this value takes effect for
        // browsers created afterwards.
        cacheMode = "Cachemode_Online";
        dismissListener = new TaggedWrapper(11, this);
        gameTitle = "tower";
        gameView.loadUrl(gameUrl);
    }
}
