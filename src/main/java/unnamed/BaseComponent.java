package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;

/**
 * Prime state of the parallax wallpapers, theme attribute lookups and the colours of icons.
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

    /** What getIconColor gives when no single colour leads the icon. */
    public static final int NO_ICON_COLOR = 0xFF123456;

    /**
     * The colour that leads an icon: opaque pixels (alpha 128 and up) of a sample grid are
     * grouped by colour, 16 steps a channel, and the group holding at least a quarter of them
     * gives its mean colour. NO_ICON_COLOR (0xFF123456) when no group reaches that share or the
     * icon has no opaque pixel; callers then take getAverageColor.
     */
    public static int getIconColor(Bitmap icon) {
        int width = icon.getWidth();
        int height = icon.getHeight();
        int step = Math.max(1, Math.min(width, height) / 32);
        HashMap<Integer, long[]> groups = new HashMap<>();
        int total = 0;
        long[] best = null;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                int pixel = icon.getPixel(x, y);
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                total++;
                int key = (pixel & 0xF0F0F0);
                long[] group = groups.get(key);
                if (group == null) {
                    // count, red sum, green sum, blue sum
                    group = new long[4];
                    groups.put(key, group);
                }
                group[0]++;
                group[1] += Color.red(pixel);
                group[2] += Color.green(pixel);
                group[3] += Color.blue(pixel);
                if (best == null || group[0] > best[0]) {
                    best = group;
                }
            }
        }
        if (best == null || best[0] * 4 < total) {
            return NO_ICON_COLOR;
        }
        return Color.rgb((int) (best[1] / best[0]), (int) (best[2] / best[0]), (int) (best[3] / best[0]));
    }

    /**
     * The mean colour of an icon's pixels, each weighted by its alpha, as an opaque colour.
     * Transparent (0) when the icon has no visible pixel.
     */
    public static int getAverageColor(Bitmap icon) {
        int width = icon.getWidth();
        int height = icon.getHeight();
        int step = Math.max(1, Math.min(width, height) / 32);
        long weight = 0;
        long red = 0;
        long green = 0;
        long blue = 0;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                int pixel = icon.getPixel(x, y);
                int alpha = Color.alpha(pixel);
                weight += alpha;
                red += (long) Color.red(pixel) * alpha;
                green += (long) Color.green(pixel) * alpha;
                blue += (long) Color.blue(pixel) * alpha;
            }
        }
        if (weight == 0) {
            return Color.TRANSPARENT;
        }
        return Color.rgb((int) (red / weight), (int) (green / weight), (int) (blue / weight));
    }

    /**
     * Screen the picture effect shows on: -2 all screens, -1 the home screen, else the page index.
     */
    public static int getScreenIndex(Context context, String effectName) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_picture_effect_screen_" + effectName, -2);
    }

    /**
     * Picture size choice: 0 small, 1 medium, 2 large.
     */
    public static int getSizeIndex(Context context, String effectName) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_picture_effect_size_" + effectName, 1);
    }

    /**
     * File names of the pictures saved for the effect, stored as a ";"-separated list; empty when
     * none were picked.
     */
    public static String[] getPictureNames(Context context, String effectName) {
        String names = android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_picture_effect_pictures_" + effectName, "");
        if (names.isEmpty()) {
            return new String[0];
        }
        return names.split(";");
    }

    /**
     * Full paths of the saved pictures under the effect's folder in the app's external files, or
     * null when none were picked, so the effect keeps its default pictures.
     */
    public static String[] getEffectParams(Context context, String effectName) {
        String[] names = getPictureNames(context, effectName);
        java.io.File dir = context.getExternalFilesDir(null);
        if (names.length == 0 || dir == null) {
            return null;
        }
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            paths[i] = dir.getPath() + java.io.File.separator + effectName + java.io.File.separator + names[i];
        }
        return paths;
    }
}
