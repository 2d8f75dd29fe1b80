/*
 * An abstract Animation subclass that takes an AnimationTarget in its constructor and overrides
 * applyTransformation and reset as final methods.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public abstract class TransformAnimation extends Animation {
    public TransformAnimation(AnimationTarget target) {
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        throw null;
    }

    @Override
    public final void reset() {
        super.reset();
        throw null;
    }
}
