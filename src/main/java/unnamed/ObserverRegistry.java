package unnamed;

import android.app.Dialog;

import com.lanneto.launcher.LauncherApplication;

/**
 * Checks what was typed into the kid zone's password view (kinds 6 and 24) against the unlock
 * pattern saved as digits under pref_common_change_unlock_pattern. A match closes the dialog (second) and
 * tells the callback (first) to go on; anything else tells it the password was wrong and leaves the
 * dialog open.
 */
public final class ObserverRegistry implements PassListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ObserverRegistry(int kind, Object first, Object second, boolean unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onPassEntered(String password) {
        String saved = LauncherApplication.getContext().getSharedPreferences(LauncherApplication.getContext().getPackageName() + "_preferences", 4).getString("pref_common_change_unlock_pattern", "");
        UnlockCallback callback = (UnlockCallback) first;
        if (saved.equals(password)) {
            ((Dialog) second).dismiss();
            callback.onPrimaryAction();
        } else {
            callback.showWrongPassword();
        }
    }
}
