package unnamed;

import java.util.HashMap;

/**
 * The progress callbacks of the images being downloaded, keyed by image URL. A screen adds its
 * callback when a download starts and removes it when it closes.
 */
public final class ProgressListeners {
    public static final HashMap<String, DownloadProgressCallback> listeners = new HashMap<>();

    private ProgressListeners() {
    }
}
