package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * The square canvas a framed photo without a frame picture is made on: its side (size) is the
 * screen's shorter side.
 */
public class LockZoomParam {
    public int size;

    public static LockZoomParam from(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        LockZoomParam param = new LockZoomParam();
        param.size = Math.min(metrics.widthPixels, metrics.heightPixels);
        return param;
    }

    /**
     * Fits bitmap into the canvas (shrunk when its longer side exceeds size) and returns, in
     * canvas pixels: the centred square of the fitted photo, the fitted photo and the canvas.
     */
    public Rect[] computeRects(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.min(1f, (float) size / Math.max(width, height));
        int fittedWidth = (int) (width * scale);
        int fittedHeight = (int) (height * scale);
        int side = Math.min(fittedWidth, fittedHeight);
        int left = (fittedWidth - side) / 2;
        int top = (fittedHeight - side) / 2;
        return new Rect[]{
                new Rect(left, top, left + side, top + side),
                new Rect(0, 0, fittedWidth, fittedHeight),
                new Rect(0, 0, size, size)};
    }
}
