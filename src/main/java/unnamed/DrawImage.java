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

    /**
     * A position rebuilt from the whole steps it lies past start plus a fraction of one more step:
     * (250, 100, 100, 0.5) gives 100 + (1 + 0.5) * 100 = 250.
     */
    public static float fraction(float position, float start, float step, float fraction) {
        return start + ((int) ((position - start) / step) + fraction) * step;
    }

    /** The value bounded to min and max; a value that is not a number gives the fallback. */
    public static float clamp(float max, float min, float value, float fallback) {
        if (Float.isNaN(value)) {
            return fallback;
        }
        return Math.max(min, Math.min(max, value));
    }
}
