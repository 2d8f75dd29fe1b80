package startup;

/**
 * Run by the store screens before they create their views. Nothing in the repository says what
 * it prepares, so it does nothing.
 */
public final class ActivityInit {

    private ActivityInit() {
    }

    public static void prepare() {
    }
}
