package unnamed;

import android.webkit.WebView;
import android.widget.Toast;

import com.lanneto.H5game.H5GameBrowser;
import com.lanneto.kidzone.KidZoneActivity;
import com.lanneto.launcher.setting.SettingsActivity;

import newer.galaxya.launcher.R;

/**
 * One object serving several roles; kind picks the role and each method casts target to the type
 * that role needs. Kinds 10 and 16: a game screen's callback, stopping the page when the player
 * gives up while it opens. Kind 23: the password callback of the kid zone's "settings" item, which
 * opens the launcher settings.
 */
public final class AnimationParams implements GameCallback, UnlockCallback {
    public final int kind;
    public final Object target;

    public AnimationParams(int kind, Object target) {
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

    @Override
    public final void onPrimaryAction() {
        SettingsActivity.startLauncherSetting((KidZoneActivity) target, (Boolean) false);
    }

    @Override
    public final void showWrongPassword() {
        Toast.makeText((KidZoneActivity) target, R.string.input_pwd_wrong, Toast.LENGTH_SHORT).show();
    }
}
