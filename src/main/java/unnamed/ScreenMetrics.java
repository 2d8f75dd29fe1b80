package unnamed;

import android.content.res.Resources;

/** Size of the device screen in pixels, read once. */
public final class ScreenMetrics {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    private ScreenMetrics() {
    }
}
