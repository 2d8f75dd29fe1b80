/*
 * Turns an elliptical arc into cubic Bezier curves appended to a Path. The two end points are
 * rotated by the negative angle and divided by the radii, which maps the ellipse onto a unit
 * circle. The centre and the start and sweep angles are solved in that space, and each piece of at
 * most a quarter of π is then emitted as a cubic in the original coordinates.
 */
package unnamed;

import android.graphics.Path;

/**
 * Converts SVG elliptical arc commands into cubic Bezier segments on an Android
 * {@link Path}.
 */
public final class SvgArcConverter {
    public char type;
    public float[] params;

    /**
     * Appends an elliptical arc from ({@code x0}, {@code y0}) to ({@code x1}, {@code y1})
     * with radii {@code radiusXf}/{@code radiusYf} rotated by {@code theta} degrees.
     */
    public static void addArc(Path path, float x0, float y0, float x1, float y1, float radiusXf,
                       float radiusYf, float theta, boolean isMoreThanHalf, boolean isPositiveArc) {
        double thetaRad = Math.toRadians(theta);
        double cos = Math.cos(thetaRad);
        double sin = Math.sin(thetaRad);
        double fromX = x0;
        double fromY = y0;
        double radiusX = radiusXf;
        // Rotating by minus theta and dividing by the radii puts the start point in unit-circle
        // space.
        double x0p = (fromY * sin + fromX * cos) / radiusX;
        double radiusY = radiusYf;
        double y0p = (fromY * cos + -x0 * sin) / radiusY;
        double toY = y1;
        double x1p = MathUtils.mulAddDiv(toY, sin, x1 * cos, radiusX);
        // x1p and y1p are the end point's counterpart in the same space and take part
        // symmetrically in the centre and angle math below.
        double y1p = MathUtils.mulAddDiv(toY, cos, -x1 * sin, radiusY);
        double sqX = x0p - x1p;
        double sqY = y0p - y1p;
        double midX = (x0p + x1p) / 2.0;
        double midY = (y0p + y1p) / 2.0;
        // This is the squared chord length in unit space. Zero means the start and end coincide,
        // and the method appends nothing.
        double distance = (sqY * sqY) + (sqX * sqX);
        if (distance == 0.0) {
            return;
        }
        // This is negative when the chord is longer than the unit diameter of 2. Example: a
        // distance of 9 (chord 3) scales the radii by about 3/1.99999, so the retried chord
        // squares to just under 4 and fits.
        double sqr = (1.0 / distance) - 0.25;
        if (sqr < 0.0) {
            // Radii too small for the end points: scale them up and retry.
            float sqrtD = (float) (Math.sqrt(distance) / 1.99999d);
            addArc(path, x0, y0, x1, y1, radiusXf * sqrtD, sqrtD * radiusYf, theta, isMoreThanHalf, isPositiveArc);
            return;
        }
        // The centre lies on the chord's perpendicular bisector. Its offset from the midpoint,
        // sqrt(1 - d/4), divided by the chord length sqrt(d), equals this root.
        double remainder = Math.sqrt(sqr);
        double sdx = sqX * remainder;
        double sdy = remainder * sqY;
        double centerX, centerY;
        // The large-arc and sweep flags choose between the two possible centres: equal flags pick
        // one side of the chord, unequal flags pick the other.
        if (isMoreThanHalf == isPositiveArc) {
            centerX = midX - sdy;
            centerY = midY + sdx;
        } else {
            centerX = midX + sdy;
            centerY = midY - sdx;
        }
        double startAngle = Math.atan2(y0p - centerY, x0p - centerX);
        double sweep = Math.atan2(y1p - centerY, x1p - centerX) - startAngle;
        // The sweep is forced into the requested direction by a full turn. Example: +π/2 with
        // isPositiveArc false becomes -3π/2.
        if (isPositiveArc != sweep >= 0.0) {
            if (sweep > 0.0) {
                sweep -= 6.283185307179586d;
            } else {
                sweep += 6.283185307179586d;
            }
        }
        // The centre is scaled back by the radii and rotated by theta. ptSinC and ptCosC become
        // its x and y in path coordinates.
        double rxCosC = centerX * radiusX;
        double ryCosC = centerY * radiusY;
        double ptSinC = (rxCosC * cos) - (ryCosC * sin);
        double ptCosC = (ryCosC * cos) + (rxCosC * sin);
        // Each cubic covers at most π/4. Example: a sweep of π gives 4 segments, and -1.0 rad
        // gives ceil(1.27) = 2.
        int count = (int) Math.ceil(Math.abs(sweep * 4.0 / 3.141592653589793d));
        double cosB = Math.cos(thetaRad);
        double sinB = Math.sin(thetaRad);
        double cosA = Math.cos(startAngle);
        double sinA = Math.sin(startAngle);
        // derivX and derivY form the tangent of the rotated ellipse at the start angle. They are
        // used to place the first control point.
        double erx = -radiusX;
        double erxCosB = erx * cosB;
        double eryB = radiusY * sinB;
        double derivX = (erxCosB * sinA) - (eryB * cosA);
        double erxSinB = erx * sinB;
        double eryCos = radiusY * cosB;
        double derivY = (cosA * eryCos) + (sinA * erxSinB);
        // With the count from above, each segment spans an equal angle. Example: a sweep of 3π/2
        // gives 6 segments of π/4.
        double delta = sweep / count;
        double startX = fromX;
        double startY = fromY;
        double startDerivX = derivX;
        double startDerivY = derivY;
        double startAngleIter = startAngle;
        // cubicTo continues from the path's current point, so the path is expected to end at (x0,
        // y0) before this call.
        for (int k = 0; k < count; k++) {
            double cur = startAngleIter + delta;
            double sinCur = Math.sin(cur);
            double cosCur = Math.cos(cur);
            double endX = Helpers.mulMulAdd(radiusX, cosB, cosCur, ptSinC) - eryB * sinCur;
            double endY = eryCos * sinCur + Helpers.mulMulAdd(radiusX, sinB, cosCur, ptCosC);
            double endDerivX = (erxCosB * sinCur) - (eryB * cosCur);
            double endDerivY = (cosCur * eryCos) + (sinCur * erxSinB);
            double u = cur - startAngleIter;
            double tanHalf = Math.tan(u / 2.0);
            double sinU = Math.sin(u);
            // alpha scales the start and end tangents to place the two control points. It depends
            // only on the segment's angle u.
            double alpha = (Math.sqrt(Helpers.mulMulAdd(tanHalf, 3.0, tanHalf, 4.0)) - 1.0) * sinU / 3.0;
            double cp1X = (startDerivX * alpha) + startX;
            double cp1Y = (startDerivY * alpha) + startY;
            double cp2X = endX - (alpha * endDerivX);
            double cp2Y = endY - (alpha * endDerivY);
            path.cubicTo((float) cp1X, (float) cp1Y, (float) cp2X, (float) cp2Y, (float) endX, (float) endY);
            // The end point and its tangent become the start of the next segment, so consecutive
            // cubics join smoothly.
            startX = endX;
            startY = endY;
            startDerivX = endDerivX;
            startDerivY = endDerivY;
            startAngleIter = cur;
        }
    }
}
