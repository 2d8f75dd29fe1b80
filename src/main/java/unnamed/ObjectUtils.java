package unnamed;

/**
 * Null-safe equality and the failures raised for properties read before they were set.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /** Equal when both are null or first.equals(second). */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equals(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    /** A late-initialised property was read before it was set. */
    public static void throwUninitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void throwUninitializedProperty(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** The bitmap scaled on both sides by scale; see BitmapUtils.scale. */
    public static android.graphics.Bitmap scaleBitmap(android.graphics.Bitmap bitmap, float scale) {
        return BitmapUtils.scale(bitmap, scale);
    }
}
