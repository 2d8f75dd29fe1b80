package unnamed;

import android.content.res.Resources;

/**
 * System bar sizes read from the platform resources.
 */
public final class SystemBarUtil {

    private SystemBarUtil() {
    }

    /** Height in pixels of the navigation bar, or 0 when the device has none. */
    public static int navigationBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
