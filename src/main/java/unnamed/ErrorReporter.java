package unnamed;

/**
 * Reports a state the caller cannot go on from by throwing.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** Always throws IllegalStateException. */
    public static void report() {
        throw new IllegalStateException();
    }
}
