package unnamed;

public final class StringAppender {
    private StringAppender() {
    }

    /** Appends first and then second to the builder and returns the whole text. */
    public static String appendBoth(String first, String second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }
}
