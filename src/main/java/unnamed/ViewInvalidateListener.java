/*
 * On every animation frame, invalidates the parent of the host payload's content view so that the
 * parent redraws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TaggedWrapper host;
    public final View view;

    public ViewInvalidateListener(TaggedWrapper host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The payload is read again on every frame, so a payload replaced during the animation is
        // honoured.
        AnimationHost holder = (AnimationHost) this.host.payload;
        View parentView = (View) holder.contentView.getParent();
        parentView.invalidate();
    }
}
