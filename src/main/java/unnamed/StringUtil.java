package unnamed;

public final class StringUtil {

    /**
     * The number followed by suffix, e.g. concat(3, "") gives "3".
     */
    public static String concat(int value, String suffix) {
        return value + suffix;
    }
}
