package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcShape extends PathSegment {
    /**
     * A single rectangle shared by all instances. It is set again before each use.
     */
    public static final RectF BOUNDS = new RectF();
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public float startAngle;
    public float sweepAngle;

    /**
     * Arc inside the given bounds.
     *
     * @param left   left edge of the arc bounds
     * @param top    top edge of the arc bounds
     * @param right  right edge of the arc bounds
     * @param bottom bottom edge of the arc bounds
     */
    public ArcShape(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void transformArc(Matrix matrix, Path path) {
        // Maps the path into the arc's own space, appends the arc there, and maps everything back
        // with matrix. This way the bounds stay untransformed.
        Matrix tmp = this.matrix;
        matrix.invert(tmp);
        path.transform(tmp);
        RectF bounds = BOUNDS;
        bounds.set(left, top, right, bottom);
        // false joins the arc to the current end point with a line instead of starting a new
        // contour.
        path.arcTo(bounds, startAngle, sweepAngle, false);
        path.transform(matrix);
    }
}
