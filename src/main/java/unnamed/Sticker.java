package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One sticker layer of the DIY wallpaper's GL preview: its frames (one picture for a static
 * sticker), its centre in GL units (x from -1 to 1 across the width, y in the same unit upwards),
 * its scale, its rotation in degrees (counter-clockwise) and how fast the frames change.
 */
public final class Sticker {
    public final Context context;
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public float scale = 1.0F;
    public float glX;
    public float glY;
    public float rotation;
    public float speed = 1.0F;

    public Sticker(Context context) {
        this.context = context;
    }
}
