package unnamed;

import android.content.Context;
import android.webkit.WebView;
import android.widget.Toast;

import com.lanneto.H5game.H5GameBrowser;
import com.lanneto.kidzone.KidZoneActivity;

import newer.galaxya.launcher.R;

/**
 * One object serving several roles; each method casts target to the type its role needs.
 * On a game screen (H5GameBrowser) it is the bridge that hands the game's settings to the screen
 * and, as a GameCallback, stops the page when the player gives up while it opens. On the kid zone
 * (KidZoneActivity) it is the password callback of the locked cover: a right password unlocks the
 * cover and starts the timer.
 */
public final class AdSuccessHolder implements GameCallback, UnlockCallback {
    public final Object target;

    public AdSuccessHolder(Object target) {
        this.target = target;
    }

    /** A link holding one of these keywords opens inside the game view. */
    public final void setIgnoredKeywords(String[] keywords) {
        ((H5GameBrowser) target).ignoredKeywords = keywords;
    }

    /** Files the game page loads besides its index; context is where the game's dialogs show. */
    public final void setExtraUrls(Context context, String[] urls) {
        H5GameBrowser browser = (H5GameBrowser) target;
        browser.dialogContext = context;
        browser.extraUrls = urls;
    }

    /** Names the game and gives the callback told when the player leaves while it opens. */
    public final void setGameCallback(String title, GameCallback callback) {
        H5GameBrowser browser = (H5GameBrowser) target;
        browser.gameTitle = title;
        browser.dismissListener = callback;
    }

    @Override
    public final void stopGame() {
        WebView webView = ((H5GameBrowser) target).webView;
        if (webView != null) {
            webView.stopLoading();
        }
    }

    @Override
    public final void onPrimaryAction() {
        KidZoneActivity activity = (KidZoneActivity) target;
        activity.locked = false;
        activity.onClick(activity.backgroundImage);
    }

    @Override
    public final void showWrongPassword() {
        Toast.makeText((KidZoneActivity) target, R.string.input_pwd_wrong, Toast.LENGTH_SHORT).show();
    }
}
