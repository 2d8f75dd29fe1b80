package unnamed;

/**
 * Raises the failures that callers report when an argument or a state is not what they need.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** A call made in a state that does not allow it. */
    public static void report() {
        throw new IllegalStateException();
    }

    /** An argument or a result that cannot be used; the message says which. */
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }
}
