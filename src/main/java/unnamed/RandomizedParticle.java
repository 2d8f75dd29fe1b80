/*
 * A particle that follows one of two behaviours, picked by the variant passed at construction.
 * Each lifecycle hook switches on that variant. Variant 0 places the particle inside a span of
 * plus or minus width and height, and mostly replaces the base behaviour. Its fade curve, default
 * lifetime and scale all depend on the random sizeFactor, which initInterpolators and restart set.
 * Every other variant starts at least one width from the origin along one axis and moves toward
 * (0,0) or toward a target region. These variants mostly defer to the base class, and their alpha
 * is scaled by sizeFactor, which initRandomFactor sets only for variant 1.
 */
package unnamed;

import android.view.animation.LinearInterpolator;

import java.util.Random;

public final class RandomizedParticle extends BaseParticle {

    /**
     * 0 selects the in-view behaviour; any other value selects the edge-start behaviour.
     */
    public final int variant;

    public RandomizedParticle(final int[] array, final int[] array2, final int[] array3, final int variant) {
        // set first so the variant is already known while the base class is constructed
        this.variant = variant;
        super(array, array2, array3);
    }

    /**
     * For variant 0, the band it falls in picks the fade curve, the default lifetime and the
     * scale: below 0.8, from 0.8 to 0.9, or above 0.9.
     */
    public float sizeFactor;

    private void reserveMagicA() {
    }

    private void reserveMagicB() {
    }

    private void emptyHook() {
    }

    @Override
    public final void initDirection() {
        switch (this.variant) {
            case 0: {
                return;
            }
            default: {
                rotation = (direction = GeometryUtils.angle(startX, startY, endX, endY));
                return;
            }
        }
    }

    @Override
    public final void initPositions() {
        switch (this.variant) {
            case 0: {
                startX = randomRange(-1.0f, 1.0f) * width;
                // The end point shifts x by up to 30% of width either way, and always lowers y by
                // 5 to 25% of height. With height 1000 and startY 200, endY falls between -50 and
                // 150.
                endX = startX + randomRange(-0.3f, 0.3f) * width;
                startY = randomRange(-1.0f, 1.0f) * height;
                endY = startY + randomRange(-0.25f, -0.05f) * height;
                // Start and end size are equal and capped at 40% of maxSize.
                startSize = (endSize = randomRange(0.0f, maxSize * 0.4f));
                return;
            }
            default: {
                final Random random = BaseParticle.RANDOM;
                if (random.nextBoolean()) {
                    startX = RandomUtilKt.nextScaled(random, 2.0f, 1.0f) * width;
                    // The magnitude lies between width and 3×width before the coin flip. For
                    // example, nextFloat 0.5 with width 400 gives 800 or -800.
                    startY = random.nextFloat() * 2.0f * width + width;
                    if (random.nextBoolean()) {
                        startY = -startY;
                    }
                }
                else {
                    // The other branch starts exactly one width to the left or right, at a y
                    // scaled by height.
                    startX = (random.nextBoolean() ? (-width) : width);
                    startY = RandomUtilKt.nextScaled(random, 2.0f, 1.0f) * height;
                }
                // Target bounds are fractions scaled by width and height. Without a target, the
                // particle heads to (0,0).
                if (hasTarget) {
                    endX = randomRange(minTargetX, maxTargetX) * width;
                    endY = randomRange(minTargetY, maxTargetY) * height;
                }
                else {
                    endX = 0.0f;
                    endY = 0.0f;
                }
                startSize = (endSize = randomRange(0.0f, maxSize));
                return;
            }
        }
    }

    @Override
    public final void initSpeed() {
        switch (this.variant) {
            case 0: {
                return;
            }
            default: {
                speed = randomRange(minSpeed, maxSpeed);
                acceleration = randomRange(minAcceleration, maxAcceleration);
                // never leave the particle without any motion
                if (speed == 0.0f && acceleration == 0.0f) {
                    speed = RandomFloats.next(BaseParticle.RANDOM, 0.4f, 1.0f);
                    acceleration = 0.0f;
                }
                return;
            }
        }
    }

    @Override
    public final void initInterpolators() {
        switch (this.variant) {
            case 0: {
                final LinearInterpolator linearInterpolator = new LinearInterpolator();
                speedInterpolator = (sizeInterpolator = (rotationInterpolator = (yInterpolator = (xInterpolator = linearInterpolator))));
                sizeFactor = randomRange(0.0f, 1.0f);
                // The bands are checked top first: above 0.9 gets the six-keyframe curve, below
                // 0.8 the 1.3 curve, and from 0.8 to 0.9 the 5.0 curve.
                if (sizeFactor > 0.9) {
                    alphaInterpolator = new KeyframeInterpolator(0.0f, 0.6f, 0.6f, 0.6f, 0.6f, 0.0f);
                    return;
                }
                if (sizeFactor < 0.8) {
                    alphaInterpolator = new KeyframeInterpolator(0.0f, 1.3f, 0.1f, 1.3f, 0.0f);
                    return;
                }
                alphaInterpolator = new KeyframeInterpolator(0.0f, 5.0f, 0.1f, 5.0f, 0.0f);
                return;
            }
            default: {
                final LinearInterpolator linearInterpolator = new LinearInterpolator();
                speedInterpolator = (sizeInterpolator = (rotationInterpolator = (yInterpolator = (xInterpolator = linearInterpolator))));
                alphaInterpolator = new RangeInterpolator(0.0f, 0.75f);
                return;
            }
        }
    }

    @Override
    public final void initLifetime() {
        switch (this.variant) {
            case 0: {
                // Lifetimes already configured are kept; defaults apply only when either bound is
                // 0. For example, sizeFactor 0.85 gives 2500 to 3000, 0.95 gives 3800 to 4500 and
                // 0.5 gives 2000 to 3000.
                if (maxLifetime == 0 || minLifetime == 0) {
                    if (sizeFactor > 0.8 && sizeFactor <= 0.9) {
                        minLifetime = 2500;
                        maxLifetime = 3000;
                    }
                    else if (sizeFactor > 0.9) {
                        minLifetime = 3800;
                        maxLifetime = 4500;
                    }
                    else {
                        minLifetime = 2000;
                        maxLifetime = 3000;
                    }
                }
                return;
            }
            default: {
                if (maxLifetime == 0 || minLifetime == 0) {
                    minLifetime = 500;
                    maxLifetime = 2500;
                }
                return;
            }
        }
    }

    @Override
    public void initRandomFactor() {
        switch (this.variant) {
            case 1: {
                sizeFactor = RandomFloats.next(BaseParticle.RANDOM, 0.7f, 0.3f);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void updateScale() {
        switch (this.variant) {
            case 0: {
                if (sizeFactor > 0.9) {
                    // This replaces the base scaling entirely with a fixed scale per band.
                    scale = 4.0f;
                }
                else if (sizeFactor > 0.8) {
                    scale = 0.4f;
                }
                else {
                    scale = 0.3f;
                }
                return;
            }
            default: {
                super.updateScale();
                return;
            }
        }
    }

    @Override
    public final boolean isFinished() {
        switch (this.variant) {
            case 0: {
                return elapsed > lifetime;
            }
            default: {
                // Other variants also finish once the scale reaches 0 or below, even before their
                // lifetime runs out.
                return elapsed > lifetime || scale <= 0.0f;
            }
        }
    }

    @Override
    public void restart() {
        switch (this.variant) {
            case 0: {
                super.restart();
                // Called through super so the base motion reset still runs, because this class's
                // own resetMotion does nothing for variant 0.
                super.resetMotion();
                // Both branches draw from 0 to 0.9. Only when restartCount is not positive are
                // draws of 0.8 or more raised by 0.1, so 0.85 becomes 0.95 and lands in the top
                // band.
                if (restartCount > 0) {
                    sizeFactor = randomRange(0.0f, 0.9f);
                }
                else {
                    sizeFactor = randomRange(0.0f, 0.9f);
                    if (sizeFactor >= 0.8f) {
                        sizeFactor += 0.1f;
                    }
                }
                initLifetime();
                // Same bands as initInterpolators, except that the low band gets a four-keyframe
                // curve here.
                if (sizeFactor < 0.8) {
                    alphaInterpolator = new KeyframeInterpolator(0.0f, 1.3f, 1.3f, 0.0f);
                    return;
                }
                if (sizeFactor < 0.9) {
                    alphaInterpolator = new KeyframeInterpolator(0.0f, 5.0f, 0.1f, 5.0f, 0.0f);
                    return;
                }
                alphaInterpolator = new KeyframeInterpolator(0.0f, 0.6f, 0.6f, 0.6f, 0.6f, 0.0f);
                return;
            }
            default: {
                super.restart();
                return;
            }
        }
    }

    @Override
    public void resetMotion() {
        switch (this.variant) {
            case 0: {
                return;
            }
            default: {
                super.resetMotion();
                return;
            }
        }
    }

    @Override
    public final void updateAlpha() {
        switch (this.variant) {
            case 0: {
                alpha = alphaInterpolator.getInterpolation(progress);
                return;
            }
            default: {
                // The curve is scaled by sizeFactor, so a sizeFactor of 0.5 halves alpha at every
                // point of progress.
                alpha = sizeFactor * alphaInterpolator.getInterpolation(progress);
                return;
            }
        }
    }

    @Override
    public void updateRotation() {
        switch (this.variant) {
            case 0: {
                // Variant 0 never spins.
                angularVelocity = 0.0f;
                return;
            }
            default: {
                super.updateRotation();
                return;
            }
        }
    }
}
