package unnamed;

import android.util.Log;

/**
 * Writes an error line: the message followed by the exception's own message.
 */
public final class LogUtil {
    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void error(Throwable throwable, String message) {
        Log.e(TAG, message + throwable, throwable);
    }
}
