package unnamed;

/**
 * String helpers called from Java.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** Joins two strings, first then second. */
    public static String concatPair(String first, String second) {
        return first + second;
    }

    /**
     * The three parts joined in order; a null part reads "null", e.g. (null, "/a/", "b") gives
     * "null/a/b".
     */
    public static String concatTriple(String first, String second, String third) {
        return first + second + third;
    }

    /** Whether the object is there (not null). */
    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * The span from start to end divided into parts, plus the offset: (end - start) / parts +
     * offset in whole numbers, so (300, 100, 2, 100) gives the middle, 200.
     */
    public static int divideWithOffset(int end, int start, int parts, int offset) {
        return (end - start) / parts + offset;
    }
}
