package unnamed;

import java.util.HashMap;

/**
 * An activity that opens the photo picker; HOLDERS maps each such activity to its launchers
 * while it lives.
 */
public interface LauncherHost {
    HashMap<LauncherHost, LauncherHolder> HOLDERS = new HashMap<>();
}
