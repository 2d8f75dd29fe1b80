package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

// Process-wide flag, safe to read and set from any thread.
public abstract class GlobalFlags {
    /**
     * Starts false until some caller sets it.
     */
    public static final AtomicBoolean flag = new AtomicBoolean(false);
}
