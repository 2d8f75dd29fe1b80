package unnamed;

/**
 * String joining for file paths, preference keys and messages.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /** Appends first and second to builder and returns the whole text. */
    public static String join(Object first, Object second, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** The message followed by the value, as in "The tag for x is invalid. Received: " + tag. */
    public static String join(Object value, String message) {
        return message + value;
    }

    public static String join(Object first, Object second, Object third, Object fourth) {
        return String.valueOf(first) + second + third + fourth;
    }

    public static String concat(Object first, Object second, StringBuilder builder) {
        return join(first, second, builder);
    }

    public static String appendToString(Object first, Object second, StringBuilder builder) {
        return join(first, second, builder);
    }

    public static String appendAndGet(Object first, Object second, StringBuilder builder) {
        return join(first, second, builder);
    }

    public static String append(Object value, String message) {
        return join(value, message);
    }

    /** Key of one item: prefix followed by its id, e.g. "pref_folder_background_color_" + id. */
    public static String appendId(long id, String prefix) {
        return prefix + id;
    }

    public static String buildKey(long id, String prefix) {
        return appendId(id, prefix);
    }

    public static String withPrefix(long value, String prefix) {
        return prefix + value;
    }

    /** Appends name and value, then the closing text, and returns the builder's text. */
    public static String appendAndBuild(StringBuilder builder, String name, Object value, String end) {
        builder.append(name);
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String appendAndBuild(Object value, String end, StringBuilder builder) {
        return join(value, end, builder);
    }
}
