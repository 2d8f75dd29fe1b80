/*
 * WebViewClient that ties page loading to HelpActivity's shared progress dialog and back callback,
 * and falls back to the cache after a load error.
 */
package com.lanneto.launcher.setting;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HelpActivity$2 extends WebViewClient {

    final HelpActivity activity;

    public HelpActivity$2(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        HelpActivity.dismissProgressDialog(this.activity);
        // Re-checked after every finished page so a new history entry enables in-page back
        // navigation.
        HelpActivity.updateBackCallbackEnabled(this.activity);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // -1 is WebSettings.LOAD_DEFAULT, so the spinner shows only for normal loads and not for
        // cache retries.
        if (view.getSettings().getCacheMode() == -1) {
            HelpActivity.showProgressDialog(this.activity);
        }
    }

    @Override
    public final void onReceivedError(
            WebView view, int errorCode, String description, String failingUrl) {
        // retry from cache when the network load fails
        if (view.getSettings().getCacheMode() == -1) {
            // 1 is LOAD_CACHE_ELSE_NETWORK; because the mode is then no longer -1, a second
            // failure does not trigger another retry.
            view.getSettings().setCacheMode(1);
            view.loadUrl(failingUrl);
        }

        HelpActivity.dismissProgressDialog(this.activity);
    }
}
