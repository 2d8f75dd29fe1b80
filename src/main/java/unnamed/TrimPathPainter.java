/*
 * Vector path node that fills and strokes a possibly trimmed copy of its path. On the first draw
 * pathNodes is parsed into sourcePath; after that, trimmedPath is recomputed only when trimDirty
 * is set. When the trim spans the whole path, trimmedPath aliases sourcePath; otherwise it is a
 * separate Path built from PathMeasure segments. The stroke style is cached and rebuilt only when
 * strokeDirty is set or no style exists yet.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

/**
 * Trims the source path to the normalised range [trimStart, trimEnd], shifted by
 * trimOffset, and draws its fill and stroke.
 */
public final class TrimPathPainter extends VectorNode {

    public MathUtils2 fillBrush;
    public float strokeWidth;
    public MathUtils2 strokeBrush;
    public float trimStart;
    public float trimOffset;
    /**
     * Set by callers to request a new trim on the next draw; draw clears it.
     */
    public boolean trimDirty;
    public float fillAlpha = 1.0F;
    public float strokeAlpha = 1.0F;
    public int cap = 0;
    public int join = 0;
    public float miterLimit = 4.0F;
    public float trimEnd = 1.0F;
    /**
     * While true, the next draw parses pathNodes into sourcePath. In this method pathNodes is read
     * only on that first draw.
     */
    public boolean firstFrame = true;
    public List pathNodes;

    public final PathData sourcePath;

    public StrokeStyle strokeStyle;
    /**
     * Forces the cached StrokeStyle to be rebuilt from the stroke fields on the next stroked draw.
     */
    public boolean strokeDirty = true;
    /**
     * Created lazily with ThreadSafetyMode.NONE, so it assumes access from one thread.
     */
    public final LazyHolder measure;
    /**
     * May be the same object as sourcePath. updateTrim allocates a separate path before writing
     * trimmed segments.
     */
    public PathData trimmedPath;

    public TrimPathPainter() {
        int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
        this.pathNodes = EmptyList.INSTANCE;
        this.sourcePath = Paths.newPath();
        this.trimmedPath = sourcePath;
        this.measure = LazyFactory.create(ThreadSafetyMode.NONE, LazyInitializers.PATH_MEASURE);
    }

    @Override
    public final void draw(DrawingScope drawScope) {
        if (firstFrame) {
            PathNodeParser.toPath(pathNodes, sourcePath);
            updateTrim();
        } else if (trimDirty) {
            updateTrim();
        }
        // Both flags are cleared after any draw, so trimming is not redone until trimDirty is set
        // again.
        firstFrame = false;
        trimDirty = false;

        MathUtils2 fillBrush = this.fillBrush;
        if (fillBrush != null) {
            MathUtils.drawPath(drawScope, trimmedPath, fillBrush, fillAlpha, null, 56);
        }
        MathUtils2 strokeBrush = this.strokeBrush;
        if (strokeBrush != null) {
            StrokeStyle style = strokeStyle;
            // The style is rebuilt when nothing is cached or a stroke property has been marked
            // changed.
            if (strokeDirty || style == null) {
                style = new StrokeStyle(strokeWidth, miterLimit, cap, join, 16);
                strokeStyle = style;
                strokeDirty = false;
            }
            MathUtils.drawPath(drawScope, trimmedPath, strokeBrush, strokeAlpha, style, 48);
        }
    }

    public final void updateTrim() {
        float sStart = trimStart;
        PathData src = sourcePath;
        // With start 0 and end 1 the offset is ignored and the untrimmed source path is drawn.
        if (sStart == 0.0F && trimEnd == 1.0F) {
            trimmedPath = src;
            return;
        }
        // While aliasing the source, a new path is needed so trimming does not overwrite
        // sourcePath. An existing trim path is rewound and keeps its even-odd or winding fill
        // type.
        if (ObjectUtils.areEqual(trimmedPath, src)) {
            trimmedPath = Paths.newPath();
        } else {
            Path.FillType ft = trimmedPath.androidPath.getFillType();
            Path.FillType evenOdd = Path.FillType.EVEN_ODD;
            int dirIsEvenOdd = (ft == evenOdd) ? 1 : 0;
            trimmedPath.androidPath.rewind();
            trimmedPath.androidPath.setFillType(dirIsEvenOdd == 1 ? evenOdd : Path.FillType.WINDING);
        }
        LazyHolder measureHolder = measure;
        android.graphics.PathMeasure measure = ((MeasureHolder) measureHolder.getValue()).pathMeasure;
        Path nativePath = src != null ? src.androidPath : null;
        // PathMeasure reports the length and segments of its current contour, which after setPath
        // is the source's first contour.
        measure.setPath(nativePath, false);

        float length = ((MeasureHolder) measureHolder.getValue()).pathMeasure.getLength();
        float offset = trimOffset;
        // Offsets wrap modulo 1. Example: length 100, start 0.8, end 0.2, offset 0.1 gives 90 and
        // 30, so segments 90 to 100 and 0 to 30 are joined. End 1.0 with offset 0 wraps to 0,
        // taking the wrapping branch.
        float off1 = (trimStart + offset) % 1.0F * length;
        float off2 = (trimEnd + offset) % 1.0F * length;
        if (off1 > off2) {
            ((MeasureHolder) measureHolder.getValue()).getSegment(off1, length, trimmedPath);
            ((MeasureHolder) measureHolder.getValue()).getSegment(0.0F, off2, trimmedPath);
        } else {
            ((MeasureHolder) measureHolder.getValue()).getSegment(off1, off2, trimmedPath);
        }
    }

    @Override
    public final String toString() { return sourcePath.toString(); }
}
