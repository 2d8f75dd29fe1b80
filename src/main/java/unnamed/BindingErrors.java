package unnamed;

/**
 * Failures raised by the binding classes and by argument checks: each method throws.
 */
public final class BindingErrors {

    private BindingErrors() {
    }

    /** A failed requirement on an argument or a bound view's tag. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A value that had to be present was null. */
    public static void reportMissing(String message) {
        throw new IllegalStateException(message);
    }

    /** The blend mode that tints a drawable with a colour: the colour where the drawable draws. */
    public static android.graphics.BlendMode blendMode() {
        return android.graphics.BlendMode.SRC_IN;
    }
}
