package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Reads colour state lists from resources.
 */
public final class ColorStateListHelper {
    private ColorStateListHelper() {
    }

    /** The colour state list of the resource, in the context's theme. */
    public static ColorStateList getColorStateList(int resId, Context context) {
        return context.getColorStateList(resId);
    }
}
