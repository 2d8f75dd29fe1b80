package unnamed;

import android.util.Log;

/**
 * Writes one line of the shared log under the tag last given to {@link Logger3#tag}.
 */
public final class TaggedWrapper {
    private TaggedWrapper() {
    }

    public static void logError(Object... values) {
        Log.e(Logger3.takeTag(), Logger3.join(values));
    }

    public static void logWarn(Object... values) {
        Log.w(Logger3.takeTag(), Logger3.join(values));
    }
}
