/*
 * Two static helpers, both throwing IllegalStateException with the caller's message, so neither
 * ever returns normally.
 */
package unnamed;

/**
 * Failed state checks: each method throws.
 */
public final class Assertions {

    private Assertions() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
