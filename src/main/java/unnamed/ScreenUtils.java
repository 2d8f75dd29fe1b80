package unnamed;

import android.content.Context;

/**
 * The screen density, read once a screen starts (init) and kept for the size sums of thumbnails.
 */
public final class ScreenUtils {
    public static float density = 1.0f;

    private ScreenUtils() {
    }

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }
}
