package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Shape of the screen, shared by the wallpaper picker's previews: getScale gives the height of
 * the display over its width, e.g. 2400 / 1080 = 2.22 in portrait.
 */
public final class ScreenScale {
    public static ScreenScale instance;

    public ScreenScale(int kind, boolean flag) {
    }

    public float getScale(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (float) metrics.heightPixels / metrics.widthPixels;
    }
}
