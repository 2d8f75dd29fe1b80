package unnamed;

import androidx.activity.result.ActivityResultLauncher;

/**
 * The photo-picker launchers an activity registered, and the listener waiting for the next pick.
 */
public class LauncherHolder {
    public ActivityResultLauncher pickLauncher;
    public ActivityResultLauncher extraLauncher;
    public PickListener pendingListener;
}
