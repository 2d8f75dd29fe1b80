package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Prime state of the parallax wallpapers and theme attribute lookups.
 */
public final class BaseComponent {

    /** Set by the parallax wallpaper screen from OsUtil.isPrimeUser. */
    public static boolean isPrimeUser = false;

    private BaseComponent() {
    }

    /** The colour the context's theme gives attr, or defaultColor when it gives none. */
    public static int getAttrColor(Context context, int attr, int defaultColor) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, defaultColor);
        } finally {
            array.recycle();
        }
    }
}
