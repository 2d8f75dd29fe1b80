/*
 * Shows one of four pages in a WebView, chosen by the integer extra switch_webview_select: a
 * language-dependent remote help page or one of three bundled asset pages. onCreate sets mWebView,
 * then attaches the page client and back callback before loading the page. The client shows and
 * dismisses a lazily created progress dialog through the static helpers. The back callback's
 * enabled state tracks whether the WebView has history. onDestroy closes the dialog and destroys
 * the WebView.
 */
package com.lanneto.launcher.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import newer.galaxya.launcher.R;

import androidx.activity.OnBackPressedCallback;

public class HelpActivity extends ToolBarActivity {
    private ProgressDialog mProgressDialog;
    /**
     * Package-visible so the callback and client classes can read it; it is null before onCreate
     * and after onDestroy, and the static helpers check for that.
     */
    WebView mWebView = null;

    private final OnBackPressedCallback mBackCallback = new HelpActivity$1(this);

    private final WebViewClient mWebViewClient = new HelpActivity$2(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_view);
        mWebView = findViewById(R.id.webview);
        mWebView.setVisibility(View.VISIBLE);

        WebSettings settings = mWebView.getSettings();

        settings.setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(mWebViewClient);
        // Registered with this activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, mBackCallback);

        String url = null;

        // 201: help, 202: about, 205: privacy policy, 206: terms of service
        switch (getIntent().getIntExtra("switch_webview_select",
                201)) {
            case 201:
                setTitle(R.string.pref_help_title);
                // A device language matching Chinese selects the cn help page, and every other
                // language selects the en page.
                if (TextUtils.equals(Locale.getDefault().getLanguage(), Locale.CHINESE.getLanguage())) {
                    url = unnamed.FeedUrls.of("https://launcher-help.example/app/helpcn.php");
                } else {
                    url = unnamed.FeedUrls.of("https://launcher-help.example/app/helpen.php");
                }
                break;
            case 205:
                setTitle(R.string.pref_privacy_policy);
                url = "file:///android_asset/privacy.html";
                break;
            case 206:
                setTitle(R.string.pref_terms_of_service);
                url = "file:///android_asset/terms.html";
                break;
            case 202:
                setTitle(R.string.about);
                url = "file:///android_asset/about.html";
                break;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public final void onDestroy() {
        // The dialog is dismissed first so it does not outlive the finishing activity's window.
        dismissProgressDialog(this);
        super.onDestroy();
        if (mWebView != null) {
            // Destroyed and cleared so any later helper call sees null and does nothing.
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void setupWindowInsets(final View mView) {
        setupWindowInsets(mView, false);
    }

    public static void updateBackCallbackEnabled(HelpActivity activity) {
        WebView webView = activity.mWebView;
        // Enabled exactly when the WebView can go back, so back presses walk through pages before
        // leaving.
        activity.mBackCallback.setEnabled(webView != null && webView.canGoBack());
    }

    public static void dismissProgressDialog(HelpActivity activity) {
        if (activity.mProgressDialog != null && activity.mProgressDialog.isShowing()) {
            activity.mProgressDialog.dismiss();
        }
    }

    public static void showProgressDialog(HelpActivity activity) {
        // Created once and reused on later loads; cancelable so the user can dismiss it with back.
        if (activity.mProgressDialog == null) {
            activity.mProgressDialog = new ProgressDialog(activity);
            activity.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.mProgressDialog.setMessage("loading…");
            activity.mProgressDialog.setCancelable(true);
        }
        activity.mProgressDialog.show();
    }
}
