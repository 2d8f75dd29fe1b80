package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanneto.H5game.H5GameBrowser;

/**
 * Keeps a game page inside its screen. A link whose URL holds one of the game's ignored keywords
 * (its host, its name, the counters it loads) opens in the game view; any other link is not
 * followed. The loading dialog shows while the first page opens.
 */
public final class GameWebViewClient extends WebViewClient {
    public final H5GameBrowser browser;
    public final int kind;

    public GameWebViewClient(H5GameBrowser browser, int kind) {
        this.browser = browser;
        this.kind = kind;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return true;
        }
        for (String keyword : browser.ignoredKeywords) {
            if (url.contains(keyword)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!browser.loaded) {
            browser.showLoadingDialog();
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        browser.loaded = true;
        ProgressDialog dialog = browser.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
