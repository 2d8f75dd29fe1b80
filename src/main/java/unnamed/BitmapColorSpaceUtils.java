/*
 * Converts a Bitmap's platform ColorSpace to a ColorSpaceWrapper, and creates bitmaps from a
 * format code and a wrapped color space.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public abstract class BitmapColorSpaceUtils {
    public static final ColorSpaceWrapper toColorSpace(Bitmap bitmap) {
        ColorSpace platform = bitmap.getColorSpace();
        if (platform != null) {
            ColorSpaceWrapper wrapped = ColorSpaceUtils.fromPlatformColorSpace(platform);
            if (wrapped != null) {
                return wrapped;
            }
        }
        // Reached when the bitmap has no color space or it cannot be wrapped, so callers get sRGB
        // rather than null.
        return ColorSpaceDefaults.SRGB;
    }

    public static final Bitmap createBitmap(int i, int i2, int i3, boolean z, ColorSpaceWrapper colorSpace) {
        // Passes null display metrics; i and i2 are width and height, i3 is a format code mapped
        // to a Bitmap.Config, and z sets whether the bitmap has alpha.
        return Bitmap.createBitmap(null, i, i2, ColorFormats.toBitmapConfig(i3), z, ColorSpaceUtils.toPlatformColorSpace(colorSpace));
    }
}
