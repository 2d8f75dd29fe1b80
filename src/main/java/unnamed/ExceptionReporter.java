package unnamed;

/**
 * Rethrows a checked exception that should never happen (such as a missing standard algorithm)
 * as an unchecked one.
 */
public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void report(Throwable cause) {
        throw new RuntimeException(cause);
    }
}
