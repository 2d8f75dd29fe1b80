/*
 * Fills the combined outline of the path contents that follow this one, using an animated color
 * and opacity. setContents gathers every PathProvider listed after this content. getBounds and
 * draw then rebuild the shared path field from those providers under the parent matrix on each
 * call, so the two calls reuse one Path and must not overlap. The color, opacity and optional
 * color-filter animations are registered with the layer and report to onAnimationUpdate. That
 * method only invalidates the drawable, so the next draw reads fresh values.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class PathContent implements DrawableContent, AnimationListener, KeyPathTarget {

    public final Layer layer;
    public final String contentName;
    public final boolean hidden;
    public final AnimationTarget drawable;
    public final IntKeyframeAnimation colorAnimation;
    public final IntKeyframeAnimation opacityAnimation;
    public final Path path = new Path();
    public final SmoothPaint fillPaint = new SmoothPaint(Paint.ANTI_ALIAS_FLAG, 0);
    public final ArrayList paths = new ArrayList<>();
    public CallbackKeyframeAnimation colorFilterAnimation;

    /**
     * When the fill has no color, neither animation is created, opacity is never read, and the
     * path keeps its default fill type.
     */
    public PathContent(AnimationTarget drawable, Layer layer, FillShape shapeFill) {
        this.layer = layer;
        contentName = shapeFill.name;
        AnimatableValue color = shapeFill.color;
        AnimatableValue opacity = shapeFill.opacity;
        hidden = shapeFill.hidden;
        this.drawable = drawable;
        if (color == null) {
            colorAnimation = null;
            opacityAnimation = null;
        } else {
            path.setFillType(shapeFill.fillType);
            colorAnimation = (IntKeyframeAnimation) color.createAnimation();
            colorAnimation.addUpdateListener(this);
            layer.addAnimation(colorAnimation);
            opacityAnimation = (IntKeyframeAnimation) opacity.createAnimation();
            opacityAnimation.addUpdateListener(this);
            layer.addAnimation(opacityAnimation);
        }
    }

    @Override
    public final void onAnimationUpdate() {
        drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        // Only contents after this one are examined and contentsBefore is ignored; matches are
        // appended without clearing, so repeated calls add to the earlier list.
        for (int i = 0; i < contentsAfter.size(); i++) {
            ContentItem content = (ContentItem) contentsAfter.get(i);
            if (content instanceof PathProvider) {
                paths.add((PathProvider) content);
            }
        }
    }

    @Override
    public final void resolveKeyPath(ContentKeyPath keyPath, int depth, ArrayList accumulator, ContentKeyPath currentPartialKeyPath) {
        KeyPathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        final Path path = this.path;
        // Reset first because the same Path is also rebuilt by draw; each provider path is added
        // already transformed by parentMatrix, so the bounds come out in the parent's space.
        path.reset();
        for (int i = 0; i < paths.size(); i++) {
            final PathProvider path2 = (PathProvider) paths.get(i);
            path.addPath(path2.getPath(), parentMatrix);
        }
        // Passing false asks for the quick bound over the path's control points rather than the
        // exact curve.
        path.computeBounds(outBounds, false);
        // Grow the box by one unit on every side, e.g. 10,10,20,20 becomes 9,9,21,21.
        outBounds.set(outBounds.left - 1F, outBounds.top - 1F, outBounds.right + 1F, outBounds.bottom + 1F);
    }

    @Override
    public final String getName() {
        return contentName;
    }

    @Override
    public final void addValueCallback(ValueCallback callback, Object property) {
        final PointF point = AnimationProperties.DEFAULT_POINT;
        // Key 1 routes the callback to the color animation and key 4 to the opacity animation; a
        // key other than these and COLOR_FILTER is ignored.
        if (property == Integer.valueOf(1)) {
            colorAnimation.setValueCallback(callback);
            return;
        }
        if (property == Integer.valueOf(4)) {
            opacityAnimation.setValueCallback(callback);
            return;
        }
        if (property == AnimationProperties.COLOR_FILTER) {
            final Layer layer = this.layer;
            // The previous color-filter animation is taken off the layer before it is replaced, so
            // only the newest callback keeps driving updates.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }
            colorFilterAnimation = new CallbackKeyframeAnimation(callback, null);
            colorFilterAnimation.addUpdateListener(this);
            layer.addAnimation(colorFilterAnimation);
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        final IntKeyframeAnimation colorAnimation = this.colorAnimation;
        // The color is read for the current keyframe at its keyframe progress rather than through
        // getValue.
        int color = colorAnimation.getIntValue(colorAnimation.getCurrentKeyframe(), colorAnimation.getKeyframeProgress());
        SmoothPaint fillPaint = this.fillPaint;
        fillPaint.setColor(color);
        // Opacity runs 0–100 and parentAlpha 0–255; e.g. opacity 50 with parentAlpha 255 gives 50
        // * 1 / 100 * 255 = 127.5, truncated to 127, and the result is clamped to 0–255.
        float alphaScale = parentAlpha / 255F;
        float alpha = (((Integer) opacityAnimation.getValue()).intValue() * alphaScale / 100F) * 255F;
        PointF zeroPoint = KeyPathUtils.ZERO_POINT;
        fillPaint.setAlpha(Math.max(0, Math.min(255, (int) alpha)));
        // Without a color-filter animation the paint keeps whatever filter it last had.
        if (colorFilterAnimation != null) {
            fillPaint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }
        final Path path = this.path;
        // Rebuilt from the providers on every draw, as getBounds does, so the fill matches their
        // current paths under this parentMatrix.
        path.reset();
        for (int i = 0; i < paths.size(); i++) {
            final PathProvider path2 = (PathProvider) paths.get(i);
            path.addPath(path2.getPath(), parentMatrix);
        }
        canvas.drawPath(path, fillPaint);
        BaseRenderer.endSection();
    }
}
