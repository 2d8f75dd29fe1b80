package unnamed;

import android.util.Log;

/**
 * Writes the given values, separated by spaces, to the debug log under the tag last set on
 * {@link DebugLog#instance}.
 */
public final class LogPrinter {
    private LogPrinter() {
    }

    public static void print(Object... values) {
        StringBuilder line = new StringBuilder();
        for (Object value : values) {
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(value);
        }
        Log.d(DebugLog.instance.currentTag, line.toString());
    }
}
