package unnamed;

import android.content.res.Resources;

/** Width and height of the device screen in pixels, read once. */
public final class ScreenSize {
    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int height = Resources.getSystem().getDisplayMetrics().heightPixels;

    private ScreenSize() {
    }
}
