package unnamed;

/**
 * Checks made by the generated dependency graph while it builds components.
 */
public final class SizeTable {

    private SizeTable() {
    }

    /** A component builder was asked to build without the instance it needs. */
    public static <T> void requireBound(Class<T> type, T instance) {
        if (instance == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    /** A provider returned null where a value is required. */
    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
