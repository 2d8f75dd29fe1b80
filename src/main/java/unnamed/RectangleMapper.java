package unnamed;

import android.graphics.Bitmap;

public final class RectangleMapper {

    /**
     * A blurred copy of source: it is scaled down to an eighth and back up, which spreads each
     * pixel over its neighbours. With filter false the scaling is nearest-neighbour.
     */
    public static Bitmap blur(Bitmap source, boolean filter) {
        int width = Math.max(1, source.getWidth() / 8);
        int height = Math.max(1, source.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, filter);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), filter)
                .copy(Bitmap.Config.ARGB_8888, true);
    }
}
