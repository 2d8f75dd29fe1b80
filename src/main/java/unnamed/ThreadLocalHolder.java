package unnamed;

import android.util.TypedValue;

/**
 * A per-thread value reused by resource lookups, so that a lookup makes no new TypedValue.
 */
public final class ThreadLocalHolder {
    public static final ThreadLocal<TypedValue> sThreadLocal = new ThreadLocal<>();

    private ThreadLocalHolder() {
    }
}
