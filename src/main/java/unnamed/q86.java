package unnamed;

public final class q86 {
    private q86() {
    }

    /** Appends first and then second to the builder and returns the whole text. */
    public static String m(String first, String second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }
}
