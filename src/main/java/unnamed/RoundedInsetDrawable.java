/*
 * Wraps a drawable with zero inset and clips its drawing to a rounded rectangle. onBoundsChange
 * rebuilds that rectangle path whenever the bounds change, and draw clips to it before drawing the
 * wrapped drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class RoundedInsetDrawable extends InsetDrawable
{
    public final float cornerRadius;
    public final Path path;
    
    public RoundedInsetDrawable(final Drawable drawable, final float cornerRadius) {
        super(drawable, 0);
        this.path = new Path();
        this.cornerRadius = cornerRadius;
    }
    
    @Override
    public final void draw(final Canvas canvas) {
        // Restoring to the saved count removes the clip, so later drawing on the same canvas is
        // not clipped.
        final int save = canvas.save();
        canvas.clipPath(this.path);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
    
    @Override
    public final void onBoundsChange(final Rect rect) {
        final Path path = this.path;
        // A call made while the super constructor is still running would see path as null, because
        // the field is assigned afterwards.
        if (path != null) {
            path.reset();
            path.addRoundRect(new RectF(rect), this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        }
        super.onBoundsChange(rect);
    }
}
