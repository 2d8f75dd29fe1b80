package unnamed;

import android.view.animation.Interpolator;

/**
 * Eases progress along a one-dimensional cubic Bezier curve that runs from 0 to 1 with the two
 * given control values: B(t) = 3(1-t)^2 t c1 + 3(1-t) t^2 c2 + t^3.
 */
public class CubicBezierInterpolator implements Interpolator {
    private final float mControl1;
    private final float mControl2;

    public CubicBezierInterpolator(float control1, float control2) {
        mControl1 = control1;
        mControl2 = control2;
    }

    @Override
    public float getInterpolation(float t) {
        float u = 1f - t;
        return 3f * u * u * t * mControl1 + 3f * u * t * t * mControl2 + t * t * t;
    }
}
