package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Theme lookups for the dialog builders: whether a theme defines an attribute.
 */
public final class DrawImage {
    private DrawImage() {
    }

    /**
     * True when the theme defines the attribute; resolveRefs follows references to the final
     * value, as {@link Resources.Theme#resolveAttribute} does.
     */
    public static boolean resolveBoolean(Resources.Theme theme, int attr, boolean resolveRefs) {
        return theme.resolveAttribute(attr, new TypedValue(), resolveRefs);
    }

    /** The same lookup as {@link #resolveBoolean}. */
    public static boolean resolveBooleanAttr(Resources.Theme theme, int attr, boolean resolveRefs) {
        return resolveBoolean(theme, attr, resolveRefs);
    }

    /** A builder that starts with the given text. */
    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * The span from start to end divided into parts, plus the offset: (end - start) / parts +
     * offset, so (10, 4, 2, 4) gives 7.
     */
    public static float pinOffset(float end, float start, float parts, float offset) {
        return (end - start) / parts + offset;
    }
}
