package unnamed;

import android.util.Log;

/**
 * The shared log: {@link #tag} names the source of the next line, which {@link TaggedWrapper}
 * or {@link #warn} then writes. The three fields are one instance.
 */
public final class LauncherLog {
    public static final LauncherLog INSTANCE = new LauncherLog();
    public static final LauncherLog logger = INSTANCE;
    public static final LauncherLog instance = INSTANCE;

    private static final String DEFAULT_TAG = "Launcher";
    private static final ThreadLocal<String> sNextTag = new ThreadLocal<>();

    private LauncherLog() {
    }

    /** Sets the tag of the next line written on this thread. */
    public void tag(String tag) {
        sNextTag.set(tag);
    }

    public void warn(String message) {
        Log.w(takeTag(), message);
    }

    /** The tag set for this thread, once; afterwards the default tag. */
    static String takeTag() {
        String tag = sNextTag.get();
        sNextTag.remove();
        return tag != null ? tag : DEFAULT_TAG;
    }

    /** The values written on one line, separated by spaces. */
    static String join(Object... values) {
        StringBuilder builder = new StringBuilder();
        for (Object value : values) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(value);
        }
        return builder.toString();
    }
}
