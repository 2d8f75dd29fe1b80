/*
 * Configures a particle that drifts along a randomized curve, with three behaviours picked by the
 * variant given to the constructor. Each override switches on variant. Variants 0 and 2 travel
 * from startPoint to endPoint, with controlPoint1 and controlPoint2 as the curve's controls.
 * Variant 1 swaps those roles: it moves horizontally between the control points and vertically by
 * a linear interpolation. initPoints must create the points before initInterpolators hands them to
 * pathInterpolator and before randomizePath writes into them. A variant other than 0, 1 or 2
 * follows the default label, which matches variant 0 everywhere except setInitialOpacity, where it
 * matches variants 1 and 2.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class SwayParticle extends AnimatedParticle {

    public ObserverRegistry pathInterpolator;
    public PointF startPoint;
    public PointF endPoint;
    public PointF controlPoint1;
    public PointF controlPoint2;

    public final int variant;

    public SwayParticle(int[] colors, int[] sizeRange, int[] velocityRange, int variant) {
        // Set before the superclass constructor runs
        this.variant = variant;
        super(colors, sizeRange, velocityRange);
    }

    private void noOp() {}

    @Override
    public final void setInitialRotation() {
        // Variant 1 leaves startRotation and endRotation as they were; the others spin from 0 to a
        // random end below 720.
        switch (variant) {
            default:
            case 0:
            case 2:
                startRotation = 0;
                endRotation = random.nextFloat() * 720;
                break;
            case 1:
                break;
        }
    }

    @Override
    public final void setInitialScale() {
        // Variant 1 rolls one random value for both axes, keeping the aspect ratio; the other
        // variants stay at full size.
        switch (variant) {
            default:
            case 0:
            case 2:
                scaleX = scaleY = 1;
                break;
            case 1:
                scaleY = scaleX = RandomRange.next(random, 0.8F, 0.2F);
                break;
        }
    }

    @Override
    public final void randomizePath() {
        switch (variant) {
            default:
            case 0:
            case 2:
                // startX and endX are random multiples of boundX, with endX offset from startX,
                // and are copied into the point objects that updateTransform interpolates between.
                startX = RandomMath.nextScaled(random, 2, 1) * boundX;
                endX = RandomMath.nextScaled(random, 2, 1) * boundX + startX;
                startPoint.x = startX;
                endPoint.x = endX;
                controlPoint1.x = RandomMath.nextScaled(random, 2, 1) * boundX;
                controlPoint1.y = RandomMath.nextScaled(random, 2, 1) * boundY;
                controlPoint2.x = RandomMath.nextScaled(random, 2, 1) * boundX;
                controlPoint2.y = RandomMath.nextScaled(random, 2, 1) * boundY;

                // Point the interpolator's controls at controlPoint1 and controlPoint2 after their
                // coordinates are re-rolled.
                ObserverRegistry pathInterpolator_ = pathInterpolator;
                PointF startControlPoint = controlPoint1;
                PointF endControlPoint = controlPoint2;
                pathInterpolator_.startControl = startControlPoint;
                pathInterpolator_.endControl = endControlPoint;
                break;
            case 1:
                // Variant 1 crosses sideways, starting within a third of boundX of one edge and
                // ending in the far half; e.g. nextFloat 0.3 gives startX = (0.1 − 1) * boundX =
                // −0.9 * boundX, and nextFloat 0.4 gives endX = 0.8 * boundX.
                if (random.nextBoolean()) {
                    startX = (random.nextFloat() / 3 - 1) * boundX;
                    endX = (1 - random.nextFloat() / 2) * boundX;
                } else {
                    startX = (1 - random.nextFloat() / 3) * boundX;
                    endX = (random.nextFloat() / 2 - 1) * boundX;
                }
                // Variant 1 keeps its x range in the control points, which updateTransform uses as
                // the horizontal endpoints.
                controlPoint1.x = startX;
                controlPoint2.x = endX;
                break;
        }
    }

    @Override
    public final void randomizeVerticalPath() {
        switch (variant) {
            default:
            case 0:
                // Variant 0 starts at boundY and ends past -boundY by the particle size scaled
                // into bound units; e.g. boundY 1, size 50 and viewSize 500 give endY = -1 - 50 *
                // 2 / 500 * 1 = -1.2.
                startY = boundY;
                endY = -startY - getSize() * 2F / viewSize * boundY;
                startPoint.y = startY;
                endPoint.y = endY;
                break;
            case 1:
                // Variant 1 runs the other way, from the fixed -0.9 to 1.1 * boundY, and keeps the
                // range in the control points.
                startY = -0.9F;
                endY = 1.1F * boundY;
                controlPoint1.y = startY;
                controlPoint2.y = endY;
                break;
            case 2:
                startY = boundY;
                endY = -boundY;
                startPoint.y = startY;
                endPoint.y = endY;
                break;
        }
    }

    @Override
    public final void setInitialOpacity() {
        switch (variant) {
            default:
            case 1:
            case 2:
                // Start and end alpha are equal, so each particle's alpha stays constant; variant
                // 0 caps it at an eighth of maxAlpha.
                startAlpha = endAlpha = randomBetween(0, maxAlpha);
                break;
            case 0:
                startAlpha = endAlpha = randomBetween(0, maxAlpha / 8F);
                break;
        }
    }

    @Override
    public final void updateInterpolation() {
        switch (variant) {
            default:
            case 0:
            case 1:
            case 2:
                // Every variant maps progress through progressInterpolator the same way.
                interpolatedProgress = progressInterpolator.getInterpolation(progress);
                break;
        }
    }

    @Override
    public void resetOffset() {
        switch (variant) {
            default:
            case 0:
            case 2:
                super.resetOffset();
                break;
            case 1:
                // Variant 1 zeroes baseOffset instead of using the superclass reset.
                baseOffset = 0;
                break;
        }
    }

    @Override
    public final void updateTransform() {
        switch (variant) {
            default:
            case 0:
            case 2:
                // This reads raw progress, not interpolatedProgress, along the curve from
                // startPoint to endPoint shaped by the controls set in randomizePath.
                PointF offset = pathInterpolator.pointAt(progress, startPoint, endPoint);
                currentX = offset.x;
                currentY = offset.y;
                if (alphaInterpolator != null) {
                    currentAlpha = lerp(startAlpha, endAlpha, alphaInterpolator.getInterpolation(progress));
                }
                break;
            case 1:
                // Variant 1 takes only x from the curve between controlPoint1 and controlPoint2,
                // and lerps y through yInterpolator.
                currentX = pathInterpolator.pointAt(progress, controlPoint1, controlPoint2).x;
                currentY = lerp(startY, endY, yInterpolator.getInterpolation(progress));
                if (alphaInterpolator != null) {
                    currentAlpha = lerp(startAlpha, endAlpha, alphaInterpolator.getInterpolation(progress));
                }
                break;
        }
    }

    @Override
    public final void initPoints() {
        switch (variant) {
            default:
            case 0:
            case 2:
                // Variants 0 and 2 call super before building points from boundX and boundY, while
                // variant 1 builds its points first; the controls start at the opposite corners
                // (-boundX, boundY) and (boundX, -boundY).
                super.initPoints();
                startPoint = new PointF();
                endPoint = new PointF();
                controlPoint1 = new PointF(-boundX, boundY);
                controlPoint2 = new PointF(boundX, -boundY);
                break;
            case 1:
                startPoint = new PointF(0, boundY);
                endPoint = new PointF(boundX, 0);
                controlPoint1 = new PointF();
                controlPoint2 = new PointF();
                super.initPoints();
                break;
        }
    }

    @Override
    public final void initInterpolators() {
        switch (variant) {
            default:
            case 0:
                // The next line reassigns alphaInterpolator to the shared LinearInterpolator, so
                // in variant 0 only movement decelerates; variant 2 keeps deceleration for both
                // alpha and movement.
                alphaInterpolator = moveInterpolator = new DecelerateInterpolator();
                rotationInterpolator = yInterpolator = scaleInterpolator = alphaInterpolator = new LinearInterpolator();
                pathInterpolator = new ObserverRegistry(10, controlPoint1, controlPoint2, false);
                progressInterpolator = new CubicBezierInterpolator(1F / 12F, 1);
                break;
            case 2:
                alphaInterpolator = moveInterpolator = new DecelerateInterpolator();
                rotationInterpolator = yInterpolator = scaleInterpolator = new LinearInterpolator();
                pathInterpolator = new ObserverRegistry(10, controlPoint1, controlPoint2, false);
                progressInterpolator = new CubicBezierInterpolator(1F / 12F, 1);
                break;
            case 1:
                // Variant 1 gives pathInterpolator startPoint and endPoint, where the other
                // variants give the control points, matching the swapped roles in updateTransform.
                pathInterpolator = new ObserverRegistry(10, startPoint, endPoint, false);
                moveInterpolator = yInterpolator = alphaInterpolator = scaleInterpolator = rotationInterpolator = new LinearInterpolator();
                progressInterpolator = new CubicBezierInterpolator(0.125F, 1);
                break;
        }
    }

    @Override
    public final void initDurations() {
        switch (variant) {
            default:
            case 0:
                // Duration bounds are 6000–12000 for variant 0, 3000–5000 for variant 1 and
                // 8000–16000 for variant 2.
                minDuration = 6000;
                maxDuration = 12000;
                break;
            case 1:
                minDuration = 3000;
                maxDuration = 5000;
                break;
            case 2:
                minDuration = 8000;
                maxDuration = 16000;
                break;
        }
    }

    @Override
    public final boolean isFinished() {
        switch (variant) {
            default:
            case 0:
            case 2:
                // Variants 0 and 2 finish once y passes below -boundY or x leaves ±boundX; variant
                // 1 finishes on elapsed time alone.
                return currentY < -boundY || Math.abs(currentX) > boundX;
            case 1:
                return elapsed > duration;
        }
    }
}
