package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Questions about a theme's attributes.
 */
public final class ThemeAttrUtils {
    private ThemeAttrUtils() {
    }

    /** Whether the theme sets attr; resolveRefs follows references to their final value. */
    public static boolean hasThemeAttr(Resources.Theme theme, int attr, boolean resolveRefs) {
        TypedValue value = new TypedValue();
        return theme.resolveAttribute(attr, value, resolveRefs);
    }
}
