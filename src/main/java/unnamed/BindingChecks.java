package unnamed;

/**
 * Failures of the binder mapper and of parsers: each method throws.
 */
public final class BindingChecks {

    private BindingChecks() {
    }

    /** A root view reached the mapper without the layout tag. */
    public static void reportError(String message) {
        throw new RuntimeException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportInvalid(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwNoMatch() {
        throw new java.util.NoSuchElementException();
    }

    public static void unexpectedBranch() {
        throw new IllegalStateException();
    }

    public static void noBranch() {
        throw new IllegalStateException();
    }
}
