package unnamed;

import android.graphics.Bitmap;

import java.util.HashMap;

/** Sticker pictures of the DIY editor decoded once, by file path; the editor clears it on exit. */
public final class ImageCache {
    public static final HashMap<String, Bitmap> cache = new HashMap<>();

    private ImageCache() {
    }
}
