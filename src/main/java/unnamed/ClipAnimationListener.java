/*
 * Animates a rounded clip: on each animator frame it computes a corner radius from startRadius and
 * endRadius at the current animated fraction. It then passes that radius, with the four edges of
 * clipBounds read fresh each frame, to the host's clip layout.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class ClipAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SearchTransitionHost host;
    public final float startRadius;
    public final float endRadius;
    public final Rect clipBounds;

    public ClipAnimationListener(SearchTransitionHost host, float startRadius, float endRadius, Rect clipBounds) {
        this.host = host;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.clipBounds = clipBounds;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // getAnimatedFraction already includes the animator's interpolator, so the radius follows
        // the eased timing rather than raw elapsed time.
        float fraction = animation.getAnimatedFraction();
        float radius = Interpolation.lerp(startRadius, endRadius, fraction);
        ClippableRoundedCornerLayout view = host.clipLayout;
        Rect clip = clipBounds;
        view.a(clip.left, clip.top, clip.right, clip.bottom, radius);
    }
}
