package unnamed;

import android.util.Log;
import android.webkit.WebView;

import com.lanneto.H5game.H5GameBrowser;

/**
 * Writes one line of the shared log under the tag last given to {@link LauncherLog#tag}. An instance
 * is a game screen's callback (kinds 6 and 11), stopping the page when the player gives up while
 * it opens.
 */
public final class TaggedWrapper implements GameCallback {
    public final int kind;
    public final Object target;

    public TaggedWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void stopGame() {
        WebView webView = ((H5GameBrowser) target).webView;
        if (webView != null) {
            webView.stopLoading();
        }
    }

    public static void logError(Object... values) {
        Log.e(LauncherLog.takeTag(), LauncherLog.join(values));
    }

    public static void logWarn(Object... values) {
        Log.w(LauncherLog.takeTag(), LauncherLog.join(values));
    }
}
