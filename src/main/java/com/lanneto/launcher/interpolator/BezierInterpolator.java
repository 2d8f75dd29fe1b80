package com.lanneto.launcher.interpolator;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Eases along the cubic Bezier curve from (0,0) to (1,1) with the two given control points.
 */
public class BezierInterpolator implements Interpolator {
    private final PathInterpolator mCurve;

    public BezierInterpolator(PointF control1, PointF control2) {
        mCurve = new PathInterpolator(control1.x, control1.y, control2.x, control2.y);
    }

    @Override
    public float getInterpolation(float input) {
        return mCurve.getInterpolation(input);
    }
}
