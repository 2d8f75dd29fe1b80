/*
 * Writes an interpolated value to one View property picked by propertyIndex (0 alpha, 1 rotationX,
 * 2 scaleX, 3 translationX, anything else translationZ), then returns the inherited keepRunning
 * flag.
 */
package unnamed;

import android.view.View;

public final class ViewPropertyAnimation extends ViewPropertyAction {
    public final int propertyIndex;

    public ViewPropertyAnimation(int i) {
        this.propertyIndex = i;
    }

    @Override
    public final boolean applyToView(float f, long j, AnimationParams animationParams, View view) {
        switch (this.propertyIndex) {
            case 0:
                view.setAlpha(interpolate(f, j, animationParams, view));
                return keepRunning;
            case 1:
                view.setRotationX(interpolate(f, j, animationParams, view));
                return keepRunning;
            case 2:
                view.setScaleX(interpolate(f, j, animationParams, view));
                return keepRunning;
            case 3:
                view.setTranslationX(interpolate(f, j, animationParams, view));
                return keepRunning;
            // Any index outside 0 to 3, such as 4 or -1, lands here and drives translationZ.
            default:
                view.setTranslationZ(interpolate(f, j, animationParams, view));
                return keepRunning;
        }
    }
}
