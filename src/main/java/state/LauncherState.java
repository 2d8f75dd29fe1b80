package state;

/**
 * Process-wide state the store screens share with the launcher. finishOnBack: the screen was
 * opened straight from the home screen, so Back closes it rather than returning through the
 * store's own back stack.
 */
public final class LauncherState {
    public static boolean finishOnBack = false;

    private LauncherState() {
    }
}
