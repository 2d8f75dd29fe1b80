package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * Takes the back key on the kid zone's home, so the kid cannot leave it with back; leaving needs
 * the unlock from the menu.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public BackPressHandler(int kind, Object target) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
