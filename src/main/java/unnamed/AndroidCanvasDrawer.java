/*
 * Adapts the CanvasSource drawing interface onto the android.graphics.Canvas held in a public
 * field, so each call acts on whichever canvas is assigned at that moment. Geometry arrives as
 * RectBounds, as raw floats or as packed long offsets decoded by OffsetUtils. Paints are unwrapped
 * from PaintHolder by casting to Paint. Saves, layers, clips and transforms stack on the canvas,
 * so each save or saveLayer needs a matching restore.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

public final class AndroidCanvasDrawer
implements CanvasSource {
    /**
     * Starts as PlaceholderCanvas.INSTANCE; calls only reach a real canvas after this field is
     * reassigned.
     */
    public Canvas canvas = PlaceholderCanvas.INSTANCE;
    /**
     * Allocated together with dstRectCache on the first drawImageRect and then reused as that
     * call's source rectangle, so both are overwritten on every image draw.
     */
    public Rect clipRectCache;
    public Rect dstRectCache;

    @Override
    public final void clipPath(PathShape pathShape) {
        Canvas canvas = this.canvas;
        // Only an AndroidPath carries a platform Path to clip with; any other PathShape goes to
        // BindingChecks.fail instead.
        if (pathShape instanceof AndroidPath) {
            canvas.clipPath(((AndroidPath)pathShape).internalPath, Region.Op.INTERSECT);
        } else {
            BindingChecks.fail("Unable to obtain android.graphics.Path");
        }
    }

    @Override
    public final void clipRect(RectBounds rectBounds) {
        // Passes clipOp 1, which clipRectCoords maps to INTERSECT because only 0 selects
        // DIFFERENCE.
        this.clipRectCoords(rectBounds.left, rectBounds.top, rectBounds.right, rectBounds.bottom, 1);
    }

    @Override
    public final void clipRectCoords(float left, float top, float right, float bottom, int clipOp) {
        Canvas canvas = this.canvas;
        // Any value other than 0 means intersect: 0 cuts the rectangle out of the clip, while 1, 2
        // or -1 all keep only the overlap.
        Region.Op op = clipOp == 0 ? Region.Op.DIFFERENCE : Region.Op.INTERSECT;
        canvas.clipRect(left, top, right, bottom, op);
    }

    @Override
    public final void concatMatrix(float[] values) {
        // Only concat when the 4x4 matrix is not the identity.
        if (values[0] != 1.0f || values[1] != 0.0f || values[2] != 0.0f || values[3] != 0.0f || values[4] != 0.0f || values[5] != 1.0f || values[6] != 0.0f || values[7] != 0.0f || values[8] != 0.0f || values[9] != 0.0f || values[10] != 1.0f || values[11] != 0.0f || values[12] != 0.0f || values[13] != 0.0f || values[14] != 0.0f || values[15] != 1.0f) {
            // The 16 values go to CommonApps.copyToMatrix with a fresh Matrix, which is then
            // concatenated onto the current transform so it composes with earlier scale, translate
            // and rotate calls.
            Matrix matrix = new Matrix();
            CommonApps.copyToMatrix(matrix, values);
            this.canvas.concat(matrix);
        }
    }

    @Override
    public final void disableZ() {
        CanvasZHelper.setZEnabled(this.canvas, false);
    }

    @Override
    public final void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, PaintHolder paintHolder) {
        // useCenter is false, so the arc is drawn as an open curve without lines back to the
        // oval's centre.
        this.canvas.drawArc(left, top, right, bottom, startAngle, sweepAngle, false, (Paint)paintHolder.paint);
    }

    @Override
    public final void drawCircle(float radius, long center, PaintHolder paintHolder) {
        this.canvas.drawCircle(OffsetUtils.getX(center), OffsetUtils.getY(center), radius, (Paint)paintHolder.paint);
    }

    @Override
    public final void drawImage(ImageBitmap imageBitmap, PaintHolder paintHolder) {
        // Draws the whole bitmap unscaled at the position OffsetUtils decodes from the offset 0L.
        this.canvas.drawBitmap(BitmapUtils.toBitmap(imageBitmap), OffsetUtils.getX(0L), OffsetUtils.getY(0L), (Paint)paintHolder.paint);
    }

    @Override
    public final void drawImageRect(ImageBitmap imageBitmap, long srcOffset, long srcSize, long dstOffset, long dstSize, PaintHolder paintHolder) {
        // Both rectangles are created together, so checking one is enough; later calls reuse them
        // without allocating.
        if (this.clipRectCache == null) {
            this.clipRectCache = new Rect();
            this.dstRectCache = new Rect();
        }
        Canvas canvas = this.canvas;
        Bitmap bitmap = BitmapUtils.toBitmap(imageBitmap);
        Rect rect = this.clipRectCache;
        rect.getClass();
        // Each long packs two ints: the high 32 bits hold x or width, the low 32 bits y or height.
        // For srcOffset (10<<32)|20 and srcSize (100<<32)|50 the source becomes left 10, top 20,
        // right 110, bottom 70.
        int srcLeft = (int)(srcOffset >> 32);
        rect.left = srcLeft;
        int srcTop = (int)(srcOffset & 0xFFFFFFFFL);
        rect.top = srcTop;
        rect.right = srcLeft + (int)(srcSize >> 32);
        rect.bottom = srcTop + (int)(srcSize & 0xFFFFFFFFL);
        Rect dstRect = this.dstRectCache;
        dstRect.getClass();
        // The destination is decoded the same way, and the source region is stretched to whatever
        // size dstSize gives.
        int dstLeft = (int)(dstOffset >> 32);
        dstRect.left = dstLeft;
        int dstTop = (int)(dstOffset & 0xFFFFFFFFL);
        dstRect.top = dstTop;
        dstRect.right = dstLeft + (int)(dstSize >> 32);
        dstRect.bottom = dstTop + (int)(dstSize & 0xFFFFFFFFL);
        canvas.drawBitmap(bitmap, rect, dstRect, (Paint)paintHolder.paint);
    }

    @Override
    public final void drawLine(long start, long end, PaintHolder paintHolder) {
        this.canvas.drawLine(OffsetUtils.getX(start), OffsetUtils.getY(start), OffsetUtils.getX(end), OffsetUtils.getY(end), (Paint)paintHolder.paint);
    }

    @Override
    public final void drawPath(PathShape pathShape, PaintHolder paintHolder) {
        Canvas canvas = this.canvas;
        if (pathShape instanceof AndroidPath) {
            canvas.drawPath(((AndroidPath)pathShape).internalPath, (Paint)paintHolder.paint);
        } else {
            BindingChecks.fail("Unable to obtain android.graphics.Path");
        }
    }

    @Override
    public final void drawRect(RectBounds rectBounds, PaintHolder paintHolder) {
        this.drawRectCoords(rectBounds.left, rectBounds.top, rectBounds.right, rectBounds.bottom, paintHolder);
    }

    @Override
    public final void drawRectCoords(float left, float top, float right, float bottom, PaintHolder paintHolder) {
        this.canvas.drawRect(left, top, right, bottom, (Paint)paintHolder.paint);
    }

    @Override
    public final void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, PaintHolder paintHolder) {
        this.canvas.drawRoundRect(left, top, right, bottom, radiusX, radiusY, (Paint)paintHolder.paint);
    }

    @Override
    public final void enableZ() {
        CanvasZHelper.setZEnabled(this.canvas, true);
    }

    @Override
    public final void restore() {
        // Pops the most recent save or saveLayer; an Android Canvas throws if restores outnumber
        // saves.
        this.canvas.restore();
    }

    @Override
    public final void rotate() {
        // Always rotates the current transform by 45 degrees about the origin; the caller supplies
        // no angle.
        this.canvas.rotate(45.0f);
    }

    @Override
    public final void save() {
        this.canvas.save();
    }

    @Override
    public final void saveLayer(RectBounds rectBounds, PaintHolder paintHolder) {
        // Opens an offscreen layer bounded by the rectangle; drawing until the matching restore is
        // composited back through this paint.
        this.canvas.saveLayer(rectBounds.left, rectBounds.top, rectBounds.right, rectBounds.bottom, (Paint)paintHolder.paint, 31);
    }

    @Override
    public final void scale(float scaleX, float scaleY) {
        this.canvas.scale(scaleX, scaleY);
    }

    @Override
    public final void translate(float dx, float dy) {
        this.canvas.translate(dx, dy);
    }
}
