package unnamed;

import android.content.DialogInterface;

import com.lanneto.H5game.H5GameBrowser;

/**
 * Cancelling the "Opening game..." dialog gives up on the game: its callback is told to stop and
 * the game screen closes.
 */
public final class LoadingCancelAction implements DialogInterface.OnCancelListener {
    public final int kind;
    public final H5GameBrowser browser;

    public LoadingCancelAction(int kind, H5GameBrowser browser) {
        this.kind = kind;
        this.browser = browser;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        GameCallback callback = browser.dismissListener;
        if (callback != null) {
            callback.stopGame();
        }
        browser.finish();
    }
}
