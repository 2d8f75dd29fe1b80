/*
 * Draws the shadow of an arc as a radial gradient over the arc's bounds. It writes the static
 * color and stop arrays on ShadowPainter, builds a RadialGradient from them and fills a wedge
 * under the given matrix. A positive sweep also grows the bounds by offset and clips out the arc's
 * own wedge.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class RadialShadowDrawer extends ShadowDrawOperation {

    public final ArcShape shadowState;

    public RadialShadowDrawer(ArcShape shadowState) {
        this.shadowState = shadowState;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter shadowRenderer, int offset, Canvas canvas) {
        ArcShape arc = this.shadowState;
            float startAngle = arc.startAngle;
            float sweepAngle = arc.sweepAngle;
            RectF bounds = new RectF(arc.left, arc.top, arc.right, arc.bottom);
            Paint paint = (Paint) shadowRenderer.arcPaint;
            // A negative sweep builds no wedge path, does not grow the bounds and reverses the
            // start and end colors.
            boolean negativeSweep = sweepAngle < 0.0F;
            Path path = (Path) shadowRenderer.arcPath;
        if (negativeSweep) {
            // ARC_COLORS is a static array shared by every drawer, so it is rewritten right before
            // each gradient is built.
            int[] cfg = ShadowPainter.ARC_COLORS;
            cfg[0] = Color.TRANSPARENT;
            cfg[1] = shadowRenderer.endColor;
            cfg[2] = shadowRenderer.middleColor;
            cfg[3] = shadowRenderer.startColor;
        } else {
            // The wedge runs from the bounds' centre along the arc and closes back, and it is
            // clipped out below.
            path.rewind();
            path.moveTo(bounds.centerX(), bounds.centerY());
            path.arcTo(bounds, startAngle, sweepAngle);
            path.close();
            // Grows bounds by offset on each side, e.g. a 100-wide box with offset 8 becomes 116
            // wide, so the gradient reaches past the arc.
            bounds.inset((-offset), (-offset));
            int[] cfg = ShadowPainter.ARC_COLORS;
            cfg[0] = Color.TRANSPARENT;
            cfg[1] = shadowRenderer.startColor;
            cfg[2] = shadowRenderer.middleColor;
            cfg[3] = shadowRenderer.endColor;
        }

            float radius = bounds.width() / 2.0F;
            // A zero or negative width gives no usable gradient radius, so nothing is drawn.
            if (radius <= 0.0F) {
                return;
            }

            // innerStop places the start color as a fraction of the radius: radius 58 with offset
            // 8 gives 1 - 8/58 ≈ 0.862.
            float innerStop = 1.0F - (float)offset / radius;
            float middleStop = CommonOps.blend(1.0F, innerStop, 2.0F, innerStop);
            float[] stops = ShadowPainter.ARC_STOPS;
            stops[1] = innerStop;
            stops[2] = middleStop;
            paint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), radius, ShadowPainter.ARC_COLORS, stops, Shader.TileMode.CLAMP));
            // save comes before concat, so restore in either branch undoes the matrix, the scale
            // and any clip.
            canvas.save();
            canvas.concat(matrix);
            // Scales y by height/width so the circular gradient stretches to the oval of the
            // bounds.
            canvas.scale(1.0F, bounds.height() / bounds.width());
        if (negativeSweep) {
            canvas.drawArc(bounds, startAngle, sweepAngle, true, paint);
            canvas.restore();
        } else {
            // DIFFERENCE keeps drawing only outside the wedge, so the arc's own area gets no
            // shadow.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, (Paint) shadowRenderer.clearPaint);
            canvas.drawArc(bounds, startAngle, sweepAngle, true, paint);
            canvas.restore();
        }
    }
}
