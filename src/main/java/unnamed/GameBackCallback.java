package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.lanneto.H5game.H5GameBrowser;

/**
 * Back on a game screen: asks whether to leave the game instead of closing it at once.
 */
public final class GameBackCallback extends OnBackPressedCallback {
    public final H5GameBrowser browser;

    public GameBackCallback(H5GameBrowser browser) {
        super(true);
        this.browser = browser;
    }

    @Override
    public final void handleOnBackPressed() {
        H5GameBrowser.showExitDialog(browser);
    }
}
