/*
 * Makes the blurred alpha-only shadow bitmap of a BubbleTextView's icon through one shared
 * instance. The blur radius comes from screen density when that instance is built. Callers hand
 * each shadow back to recycleShadowBitmap when they are done with it.
 */
package com.lanneto.launcher.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanneto.launcher.BubbleTextView;

/**
 * Makes the soft shadow drawn under a pressed icon.
 */
public class HolographicOutlineHelper {
    private static HolographicOutlineHelper sInstance;

    private final Paint mBlurPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mDrawPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final float mShadowBlur;

    private HolographicOutlineHelper(Context context) {
        // Two density-independent pixels: on a density-3 screen the blur radius is 6 px.
        mShadowBlur = 2 * context.getResources().getDisplayMetrics().density;
        mBlurPaint.setMaskFilter(new BlurMaskFilter(mShadowBlur, BlurMaskFilter.Blur.NORMAL));
        mDrawPaint.setColor(0x66000000);
    }

    /**
     * The application context is kept, so the shared instance does not hold the caller's context.
     */
    public static synchronized HolographicOutlineHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HolographicOutlineHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /** A blurred shadow of the view's icon, or null when the view has no icon yet. */
    public Bitmap createMediumDropShadow(BubbleTextView view) {
        Drawable icon = view.getIcon();
        if (icon == null) {
            return null;
        }
        Rect bounds = icon.getBounds();
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return null;
        }
        // Twice the blur radius on each side leaves room for the blur to spread: a 6 px blur gives
        // 12 px, so a 100x100 icon needs a 124x124 bitmap.
        int padding = (int) Math.ceil(mShadowBlur * 2);
        Bitmap result = Bitmap.createBitmap(bounds.width() + 2 * padding,
                bounds.height() + 2 * padding, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(result);
        // Moves the icon's bounds corner to (padding, padding), so the icon is drawn centred in
        // the padded bitmap whatever its bounds offset.
        canvas.translate(padding - bounds.left, padding - bounds.top);
        icon.draw(canvas);
        Bitmap alpha = result.extractAlpha(mBlurPaint, null);
        // extractAlpha returns a new bitmap, so the unblurred one can be freed at once.
        result.recycle();
        return alpha;
    }

    public void recycleShadowBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
