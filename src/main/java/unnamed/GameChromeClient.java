/*
 * Dismisses the game screen's progress dialog once the WebView reports progress of 100, and leaves
 * it alone while loading.
 */
package unnamed;

import android.app.ProgressDialog;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanneto.H5game.H5GameBrowser;

/**
 * Closes the "Opening game..." dialog once the page reports full progress.
 */
public final class GameChromeClient extends WebChromeClient {
    public final H5GameBrowser browser;

    public GameChromeClient(H5GameBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        ProgressDialog dialog = browser.progressDialog;
        // Progress can report 100 more than once; isShowing keeps later reports from dismissing a
        // dialog already gone.
        if (newProgress >= 100 && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
