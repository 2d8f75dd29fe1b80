/*
 * Opens the help screen with a page code in the "switch_webview_select" extra and checks which
 * address its web view loaded last. Code 205 loads the bundled privacy asset and sets the privacy
 * title, and code 201 loads the help feed address built through unnamed.FeedUrls.of.
 */
package com.lanneto.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J50_HelpActivityTest {

    /**
     * Each call builds a fresh activity; the code is an int extra that the activity reads during
     * setup.
     */
    private static HelpActivity open(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)
                .putExtra("switch_webview_select", page);
        return Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
    }

    @Test
    public void privacyPageLoadsItsAsset() {
        HelpActivity activity = open(205);
        WebView webView = activity.findViewById(R.id.webview);
        // The shadow records the last URL handed to the web view, so no page is actually rendered.
        assertEquals("file:///android_asset/privacy.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.pref_privacy_policy), activity.getTitle().toString());
    }

    @Test
    public void helpPageLoadsTheHelpFeed() {
        HelpActivity activity = open(201);
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(unnamed.FeedUrls.of("https://launcher-help.example/app/helpen.php"),
                shadowOf(webView).getLastLoadedUrl());
    }
}
