package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * One sticker of a saved DIY wallpaper, as StickerConfigParser reads it: the sticker's name (a
 * frames folder when isFolder), the picture kept with the wallpaper, its centre in view pixels,
 * its scale, its rotation in degrees and, for a live sticker, the frame speed.
 */
public final class StickerInfo {
    public String name;
    public boolean isFolder;
    public Bitmap bitmap;
    public Point position;
    public float scale;
    public float rotation;
    public float speed;
}
