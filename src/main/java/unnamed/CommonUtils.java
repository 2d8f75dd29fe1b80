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
}
