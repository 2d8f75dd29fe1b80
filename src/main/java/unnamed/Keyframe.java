/*
 * One animation segment from startValue to endValue, starting at startFrame. endFrame and the
 * interpolators are optional. When a composition is set, progress values are computed lazily from
 * the composition's frame range and cached in fields that start at Float.MIN_VALUE. Without a
 * composition, the segment spans progress 0 to 1. isStatic reports whether any interpolator is
 * present.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe {
    /**
     * Null for keyframes made with the separate x/y interpolators and no end frame. getEndProgress
     * then treats the segment as running to 1.
     */
    public Float endFrame;

    public final Interpolator interpolator;
    public Object endValue;
    public PointF endPoint;
    public final Object startValue;
    public float endValueFloat = -3987645.8f;
    public final float startFrame;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public int endValueInt = 784923401;
    public PointF startPoint;
    public final Composition composition;
    /**
     * Float.MIN_VALUE marks a cached progress that has not been computed yet.
     */
    public float endProgress = Float.MIN_VALUE;
    public float startValueFloat = -3987645.8f;
    public float startProgress = Float.MIN_VALUE;
    public int startValueInt = 784923401;

    /**
     * Constant keyframe: same start and end value, no composition and no interpolators. It is
     * static and spans progress 0 to 1.
     */
    public Keyframe(Object value) {
        this.startPoint = null;
        this.endPoint = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.startPoint = null;
        this.endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Uses per-axis interpolators instead of a single one and leaves endFrame null.
     */
    public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.startPoint = null;
        this.endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.startPoint = null;
        this.endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }


    /**
     * Example: composition frames 0 to 100, startFrame 25 and endFrame 75. Start progress is 0.25,
     * and end progress is 0.25 + 50/100 = 0.75.
     */
    public final float getEndProgress() {
        if (this.composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                // Builds on getStartProgress, so computing the end also caches the start.
                this.endProgress = getStartProgress() + ((this.endFrame - this.startFrame) / (this.composition.endFrame - this.composition.startFrame));
            }
        }
        return this.endProgress;
    }

    public final float getStartProgress() {
        if (this.composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            // The start frame is expressed as a fraction of the composition's frame span, measured
            // from the composition's first frame.
            this.startProgress = (this.startFrame - this.composition.startFrame) / (this.composition.endFrame - this.composition.startFrame);
        }
        return this.startProgress;
    }

    /**
     * True only when all three interpolators are null, as in the single-value constructor.
     */
    public final boolean isStatic() {
        return this.xInterpolator == null && this.yInterpolator == null && this.interpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
