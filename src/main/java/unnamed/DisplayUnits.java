package unnamed;

import android.content.Context;

/**
 * Converts dp and sp sizes to whole pixels for the screen of a context, rounding to the nearest
 * pixel: 60dp at density 3 is 180 px.
 */
public final class DisplayUnits {

    private DisplayUnits() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
