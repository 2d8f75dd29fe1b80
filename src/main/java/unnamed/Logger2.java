package unnamed;

import android.util.Log;

/**
 * Writes a warning line to the system log.
 */
public final class Logger2 {
    private static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void log(String message) {
        Log.w(TAG, message);
    }
}
