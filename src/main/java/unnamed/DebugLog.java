package unnamed;

/**
 * Debug log of the wallpaper loading: {@code DebugLog.instance.tag("X")} names the tag that the
 * next {@link LogPrinter#print} writes under.
 */
public final class DebugLog {
    public static final DebugLog instance = new DebugLog();

    volatile String currentTag = "DebugLog";

    private DebugLog() {
    }

    public DebugLog tag(String tag) {
        currentTag = tag;
        return this;
    }
}
