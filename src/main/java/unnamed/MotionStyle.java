/*
 * Particle subclass whose setup and per-frame hooks switch on curveStyle. For each motion variant
 * they pick start and end positions, scale, rotation, alpha, interpolation curves, duration bounds
 * and the expiry rule; a variant that a hook does not list falls back to AnimatedParticle. Variant
 * 10, which the second constructor fixes, also splits on the inherited mode field: mode 0 moves
 * outward from the origin in a random direction, and mode 1 stays at the origin and reports
 * isPeriodic. Values that one hook sets are read by another, for example initLifeTime and
 * onUpdateEffects for variant 8, or initRotation and onUpdateRadius for variant 5.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Random;

public final class MotionStyle extends AnimatedParticle {

    // Selects the motion variant every hook below runs; assigned before the superclass constructor.
    public final int curveStyle;

    public MotionStyle(int[] effectColors, int[] effectSizes, int[] effectCountSizes, int variant) {
        // Assigning before super(...) means any overridden hook that the superclass constructor
        // calls already sees this variant rather than the default 0.
        this.curveStyle = variant;
        super(effectColors, effectSizes, effectCountSizes);
    }

    public MotionStyle(int[] arr1, int[] arr2, int[] arr3, int frameWidth, int[] arr4, boolean boolFlag) {
        // Every instance built this way uses variant 10, so its behaviour is chosen by mode.
        curveStyle = 10;
        super(arr1, arr2, arr3, frameWidth, arr4, boolFlag);
    }

    private final void emptyHookOne() {}

    private final void emptyHookTwo() {}

    private final void emptyHookThree() {}

    private final void emptyHookFour() {}

    private final void emptyHookFive() {}

    private final void emptyHookSix() {}

    private final void emptyHookSeven() {}

    /**
     * Variants 0 and 2 leave rotation as it is without calling the superclass; variants 4 and 9
     * and any unlisted value use the superclass.
     */
    @Override
    public void initRotation() {
        switch (curveStyle) {

            case 0:
                break;

            case 1:
                rotationAngle = 0.0f;
                // nextFloat times 1800 puts the speed in [0, 1800), so this spin never runs
                // backwards.
                rotationSpeed = random.nextFloat() * 360.0f * 5.0f;
                break;

            // Variant 3 passes into case 2 only to return, so it ends with the same rotation as
            // variant 1.
            case 3:
                rotationAngle = 0.0f;
                rotationSpeed = random.nextFloat() * 360.0f * 5.0f;
                // falls through
            case 2:
                return;

            case 5:
                // Only the angle is set here; for variant 5, onUpdateRadius reads it back as the
                // factor it applies to radiusCurve.
                rotationAngle = -5.0f;
                return;

            case 6:
                rotationAngle = 0.0f;
                rotationSpeed = random.nextFloat() * 360.0f * 5.0f;
                return;

            case 7:
                rotationAngle = 0.0f;
                // Maps nextFloat into [-360, 360): a draw of 0.25 gives (0.5 - 1) * 360 = -180.
                rotationSpeed = (random.nextFloat() * 2.0f - 1.0f) * 360.0f;
                return;

            case 8:
                rotationAngle = 0.0f;
                rotationSpeed = 0.0f;
                return;

            case 10:
                // Mode 0 uses the same mapping doubled, in [-720, 720); mode values other than 0
                // and 1 leave rotation unset.
                if (mode == 0) {
                    rotationAngle = 0.0f;
                    rotationSpeed = (random.nextFloat() * 2.0f - 1.0f) * 720.0f;
                } else if (mode == 1) {
                    rotationAngle = 0.0f;
                    rotationSpeed = -360.0f;
                }
                return;

            default:
                super.initRotation();
                return;
        }
    }

    @Override
    public void initPos() {
        int style = curveStyle;
        Random rng = random;
        switch (style) {

            case 1: {
                float width = baseWidth;
                // Starts between 1.1 and 1.2 widths left of x = 0, and vertically within a quarter
                // height of y = 0.
                positionX = randomBetween(-width * 1.2f, -width * 1.1f);
                float height = baseHeight;
                positionY = randomBetween(-height / 4.0f, height / 4.0f);
                // A coin flip picks the exit: 1.1 widths across with a curved y, or 1.1 heights
                // down with a curved x.
                boolean endOnSide = rng.nextBoolean();
                float endWidth = baseWidth;
                if (endOnSide) {
                    destX = endWidth * 1.1f;
                    float offsetY = baseHeight * 3.0f / 4.0f;
                    destY = ColorComposite.curve(rng.nextFloat(), baseHeight, 4.0f, offsetY);
                } else {
                    destX = ColorComposite.curve(rng.nextFloat(), baseWidth, 4.0f, endWidth * 3.0f / 4.0f);
                    destY = baseHeight * 1.1f;
                }
                return;
            }

            case 3: {
                float width = baseWidth;
                // Starts 1.1 widths across and between 0.7 and 1 height down, and ends with x up
                // to half the width and y up to a fifth of the height.
                positionX = 1.1f * width;
                destX = randomBetween(0.0f, width / 2.0f);
                float height = baseHeight;
                positionY = randomBetween(0.7f * height, height);
                destY = randomBetween(0.0f, baseHeight * 0.2f);
                return;
            }

            case 4: {
                // Start and end x come from the same draw, so the path is vertical: from two
                // heights down to one height above y = 0, with alpha 0 at both ends.
                destX = positionX = randomBetween(-baseWidth * 2.0f, 0.0f);
                float height = baseHeight;
                positionY = 2.0f * height;
                destY = -height;
                alpha = 0.0f;
                destAlpha = 0.0f;
                return;
            }

            case 6: {
                float width = baseWidth;
                // Starts between 1.3 widths and 1 width left of x = 0 and ends within half a width
                // left of it, so both endpoints are at or left of x = 0.
                positionX = randomBetween(-width * 1.3f, -width);
                destX = randomBetween(-baseWidth * 0.5f, 0.0f);
                float height = baseHeight;
                positionY = randomBetween(0.7f * height, height * 1.2f);
                destY = randomBetween(0.0f, baseHeight * 0.6f);
                return;
            }

            case 8: {
                float width = baseWidth;
                // Vertical path at one random x between -width and width, rising from 1.5 heights
                // to -1 height, with one alpha kept for the whole life.
                positionX = destX = randomBetween(-width, width);
                float height = baseHeight;
                positionY = 1.5f * height;
                destY = -height;
                alpha = destAlpha = randomBetween(0.0f, alphaMax);
                return;
            }

            case 10:
                if (mode == 0) {
                    positionX = 0.0f;
                    positionY = 0.0f;
                    // Random direction over a full circle, in radians
                    float angleRad = (float) (rng.nextFloat() * 360.0f * 3.141592653589793 / 180.0);
                    // The distance is 1.5 times the frame diagonal times the current scale, so it
                    // depends on whether scale was set before this hook ran: a 300 by 400 frame
                    // with scale 0.4 gives 500 * 0.4 * 1.5 = 300.
                    float dist = (float) Math.hypot(baseWidth, baseHeight) * scale * 1.5f;
                    float startX = positionX;
                    double radius = dist;
                    double angle = angleRad;
                    // sin feeds x and cos feeds y, so angle 0 points along +y; at 90 degrees the
                    // example above lands at (300, 0).
                    destX = startX + (float) (Math.sin(angle) * radius);
                    destY = positionY + (float) (Math.cos(angle) * radius);
                } else if (mode == 1) {
                    // Mode 1 pins both start and end to the origin, so the position never changes.
                    destX = 0.0f;
                    positionX = 0.0f;
                    destY = 0.0f;
                    positionY = 0.0f;
                }
                return;

            default:
                // Variants 0, 2, 5, 7 and 9 take the superclass placement; for 0, 2, 7 and 9,
                // initVelocityX also writes positionX and destX.
                super.initPos();
                return;
        }
    }

    /**
     * In every branch that sets them, scale and destScale are equal, so the size stays constant
     * over the life.
     */
    @Override
    public void initScale() {
        switch (curveStyle) {

            case 0:
                destScale = scale = RandomMath.spread(random, 0.6f, 0.5f);
                return;

            // Variants 1 and 2 keep whatever scale is already set and skip the superclass default.
            case 1:
            case 2:
                break;

            case 7:
                destScale = 1.0f;
                scale = 1.0f;
                // The break here ends the method just as a return would.
                break;

            case 8:
                destScale = 1.0f;
                scale = 1.0f;
                return;

            case 9:
                destScale = 1.5f;
                scale = 1.5f;
                return;

            case 10:
                if (mode == 0) {
                    // Mode 0 draws a smaller scale, and initPos multiplies scale into the burst
                    // distance.
                    scale = destScale = RandomMath.spread(random, 0.3f, 0.2f);
                } else if (mode == 1) {
                    destScale = 1.0f;
                    scale = 1.0f;
                }
                return;

            default:
                super.initScale();
                return;
        }
    }

    /**
     * Despite its name, this hook sets positionX and destX for variants 0, 2, 7 and 9. The start
     * is randomRange scaled by the frame width, and the end is ColorComposite.curve around that
     * start.
     */
    @Override
    public void initVelocityX() {
        int style = curveStyle;
        Random rng = random;
        switch (style) {

            case 0: {
                float start = positionX = ColorComposite.randomRange(rng, 2.0f, 1.0f) * baseWidth;
                destX = ColorComposite.curve(ColorComposite.randomRange(rng, 2.0f, 1.0f), baseWidth, 2.0f, start);
                return;
            }

            case 2: {
                float start = positionX = ColorComposite.randomRange(rng, 2.0f, 1.0f) * baseWidth;
                destX = ColorComposite.curve(ColorComposite.randomRange(rng, 2.0f, 1.0f), baseWidth, 2.0f, start);
                return;
            }

            case 7: {
                // Variant 7 shrinks the start by 7/8 and passes 6 to curve instead of 2, as
                // variant 9 also does.
                float start = positionX = ColorComposite.randomRange(rng, 2.0f, 1.0f) * baseWidth * 7.0f / 8.0f;
                destX = ColorComposite.curve(ColorComposite.randomRange(rng, 2.0f, 1.0f), baseWidth, 6.0f, start);
                return;
            }

            case 9: {
                float start = positionX = ColorComposite.randomRange(rng, 2.0f, 1.0f) * baseWidth;
                destX = ColorComposite.curve(ColorComposite.randomRange(rng, 2.0f, 1.0f), baseWidth, 6.0f, start);
                return;
            }

            default:
                super.initVelocityX();
                return;
        }
    }

    /**
     * Variants 0, 2 and 7 set positionY and destY here; every other variant uses the superclass.
     */
    @Override
    public void initVelocityY() {
        switch (curveStyle) {

            case 0: {
                float height = baseHeight;
                positionY = -height;
                destY = height * 1.1f;
                return;
            }

            case 2: {
                Random rng = random;
                float start = positionY = ColorComposite.randomRange(rng, 2.0f, 1.0f) * baseHeight;
                destY = ColorComposite.curve(ColorComposite.randomRange(rng, 2.0f, 1.0f), baseHeight, 2.0f, start);
                return;
            }

            case 7:
                positionY = baseHeight;
                // Reads the positionY just set, so the end is -1.2 heights: with a height of 500
                // the path runs from 500 to -600.
                destY = -positionY * 1.2f;
                return;

            default:
                super.initVelocityY();
                return;
        }
    }

    /**
     * Variants 0, 2 and 9 draw one alpha up to alphaMax and keep it fixed, because destAlpha
     * equals alpha.
     */
    @Override
    public void initAlpha() {
        switch (curveStyle) {

            case 0:
                alpha = destAlpha = randomBetween(0.0f, alphaMax);
                return;

            case 2:
                alpha = destAlpha = randomBetween(0.0f, alphaMax);
                return;

            case 9:
                alpha = destAlpha = randomBetween(0.0f, alphaMax);
                return;

            default:
                super.initAlpha();
                return;
        }
    }

    /**
     * effectClock follows colorCurve at clockElapsed for variants 0, 2, 3, 6 and 7 and for variant
     * 10 in mode 0; it is pinned to 1 for variants 1 and 4 and for variant 10 in mode 1.
     */
    @Override
    public void onUpdateEffects() {
        switch (curveStyle) {

            case 0:
                effectClock = colorCurve.getInterpolation(clockElapsed);
                return;

            case 1:
                effectClock = 1.0f;
                return;

            case 2:
                effectClock = colorCurve.getInterpolation(clockElapsed);
                return;

            case 3:
                effectClock = colorCurve.getInterpolation(clockElapsed);
                return;

            case 4:
                effectClock = 1.0f;
                return;

            case 6:
                effectClock = colorCurve.getInterpolation(clockElapsed);
                return;

            case 7:
                effectClock = colorCurve.getInterpolation(clockElapsed);
                return;

            case 8:
                // Variant 8 leaves effectClock at the value initLifeTime drew and skips the
                // superclass update.
                break;

            case 10:
                if (mode == 0) {
                    effectClock = colorCurve.getInterpolation(clockElapsed);
                } else if (mode == 1) {
                    effectClock = 1.0f;
                }
                break;

            default:
                super.onUpdateEffects();
                return;
        }
    }

    @Override
    public void onUpdateRadius() {
        switch (curveStyle) {
            case 0:
                // Variants 0 and 2 hold the angle at 0 on every frame.
                angle = 0.0f;
                return;

            case 2:
                angle = 0.0f;
                return;

            case 4:
                // Variant 4 leaves the angle untouched.
                break;

            case 5: {
                float startAngle = rotationAngle;
                // Scales the rotationAngle of -5 set by initRotation: a curve value of 0.5 gives
                // an angle of -2.5.
                angle = radiusCurve.getInterpolation(clockElapsed) * startAngle;
                break;
            }

            default:
                super.onUpdateRadius();
                return;
        }
    }

    @Override
    public void onUpdateDrawState() {
        switch (curveStyle) {

            case 5: {
                float startX = -baseWidth;
                // Shifts left by one width and moves by 0.9 of travelDistance at the current
                // progress; y is derived from yCurve around 0.7 of the height.
                translationX = travelDistance(getProgress()) * 0.9f + startX;
                float baseY = baseHeight * 0.7f;
                translationY = LerpMath.scaleOffset(yCurve.getInterpolation(clockElapsed), baseHeight, 0.01f, baseY);
                return;
            }

            case 7: {
                // The superclass runs first, so applyTranslation uses this frame's translation
                // values rather than the previous frame's.
                super.onUpdateDrawState();
                float x = translationX;
                float y = translationY;
                applyTranslation(transform, x, y);
                return;
            }

            default:
                super.onUpdateDrawState();
                return;
        }
    }

    /**
     * speedScale is 1 for variants 1, 3, 4, 5 and 6 and 1.5 for variant 2. Variant 7 keeps its
     * current value, and all others use the superclass, including variant 9, whose expiry reads
     * speedScale.
     */
    @Override
    public void initSpeed() {
        switch (curveStyle) {

            case 1:
                speedScale = 1.0f;
                return;

            case 2:
                speedScale = 1.5f;
                return;

            case 3:
                speedScale = 1.0f;
                return;

            case 4:
                speedScale = 1.0f;
                return;

            case 5:
                speedScale = 1.0f;
                return;

            case 6:
                speedScale = 1.0f;
                return;

            case 7:
                break;

            default:
                super.initSpeed();
                break;
        }
    }

    /**
     * Where a variant shares one interpolator among several curve fields, all of those fields read
     * the same instance.
     */
    @Override
    public final void createEffectCurves() {
        switch (curveStyle) {

            case 0: {
                LinearInterpolator linear = new LinearInterpolator();
                xCurve = linear;
                yCurve = linear;
                scaleCurve = linear;
                rotationCurve = linear;
                radiusCurve = linear;
                colorCurve = new CubicBezierCurve(0.125f, 1.0f);
                return;
            }

            // Variant 1 sets neither scaleCurve nor colorCurve here; onUpdateEffects pins its
            // effectClock to 1 without reading colorCurve.
            case 1: {
                LinearInterpolator linear = new LinearInterpolator();
                xCurve = linear;
                yCurve = linear;
                rotationCurve = linear;
                radiusCurve = linear;
                return;
            }

            case 2: {
                LinearInterpolator linear = new LinearInterpolator();
                xCurve = linear;
                yCurve = linear;
                scaleCurve = linear;
                rotationCurve = linear;
                radiusCurve = linear;
                colorCurve = new CubicBezierCurve(0.125f);
                return;
            }

            case 3: {
                AccelerateInterpolator ease = new AccelerateInterpolator(2.0f);
                xCurve = ease;
                yCurve = ease;
                scaleCurve = ease;
                rotationCurve = ease;
                colorCurve = new CubicBezierCurve(0.0f, 0.9f);
                radiusCurve = new LinearInterpolator();
                return;
            }

            case 4:
                xCurve = new LinearInterpolator();
                yCurve = new AccelerateInterpolator();
                // Scale follows the same linear instance as x.
                scaleCurve = xCurve;
                rotationCurve = new LinearInterpolator();
                radiusCurve = new LinearInterpolator();
                return;

            case 5:
                xCurve = new LinearInterpolator();
                // For variant 5, onUpdateDrawState feeds yCurve to LerpMath.scaleOffset, and
                // onUpdateRadius multiplies radiusCurve by the angle.
                yCurve = new KeyframeCurve(0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f);
                rotationCurve = scaleCurve = xCurve;
                radiusCurve = new KeyframeCurve(0.0f, 1.0f, 0.0f, 1.0f, 0.0f);
                return;

            case 6: {
                AccelerateInterpolator ease = new AccelerateInterpolator(2.0f);
                xCurve = ease;
                yCurve = ease;
                scaleCurve = ease;
                rotationCurve = ease;
                colorCurve = new CubicBezierCurve(0.0f, 0.9f);
                radiusCurve = new LinearInterpolator();
                return;
            }

            case 7:
                xCurve = new LinearInterpolator();
                yCurve = new LinearInterpolator();
                rotationCurve = new AccelerateDecelerateInterpolator();
                radiusCurve = new LinearInterpolator();
                colorCurve = new CubicBezierCurve(0.125f, 1.0f);
                return;

            case 8: {
                xCurve = new LinearInterpolator();
                yCurve = new AccelerateInterpolator(2.0f);
                Interpolator linear = xCurve;
                scaleCurve = linear;
                rotationCurve = linear;
                radiusCurve = linear;
                return;
            }

            case 9:
                xCurve = new LinearInterpolator();
                yCurve = new LinearInterpolator();
                scaleCurve = xCurve;
                rotationCurve = new AccelerateDecelerateInterpolator();
                radiusCurve = new LinearInterpolator();
                return;

            default:
                // The superclass runs first, so the colorCurve set afterwards replaces whatever it
                // chose; this branch covers variant 10 and any unlisted value.
                super.createEffectCurves();
                colorCurve = new CubicBezierCurve(0.0f, 0.125f);
                return;
        }
    }

    /**
     * Each branch sets a minimum and a maximum duration; for variants 3 to 6 the order of the two
     * assignments differs, but only the final values matter.
     */
    @Override
    public final void computeLifetime() {
        switch (curveStyle) {

            case 0:
                minDuration = 8000;
                maxDuration = 16000;
                return;

            case 1:
                minDuration = 10000;
                maxDuration = 18000;
                return;

            case 2:
                minDuration = 4000;
                maxDuration = 8000;
                return;

            case 3:
                maxDuration = 12000;
                minDuration = 6000;
                return;

            case 4:
                maxDuration = 12000;
                minDuration = 6000;
                return;

            case 5:
                maxDuration = 10000;
                minDuration = 8000;
                return;

            case 6:
                maxDuration = 10000;
                minDuration = 4000;
                return;

            case 7:
                minDuration = 10000;
                maxDuration = 20000;
                return;

            case 8:
                minDuration = 2000;
                maxDuration = 5000;
                return;

            case 9:
                minDuration = 5000;
                maxDuration = 11000;
                return;

            default:
                // Variant 10 and unlisted values land here: mode 0 gets 8000 to 16000, mode 1 gets
                // a fixed 20000 with equal bounds, and other modes keep their current bounds.
                if (mode == 0) {
                    minDuration = 8000;
                    maxDuration = 16000;
                } else if (mode == 1) {
                    minDuration = 20000;
                    maxDuration = 20000;
                }
                return;
        }
    }

    /**
     * Only variant 5 reports itself time-based; in the flag methods below, variant 10 reports
     * periodic for mode 1 and radial burst for mode 0.
     */
    @Override
    public boolean isTimeBased() {
        switch (curveStyle) {
            case 5:
                return true;
            default:
                return super.isTimeBased();
        }
    }

    @Override
    public boolean isPeriodic() {
        switch (curveStyle) {
            case 1:
                return true;
            case 10:
                return mode == 1;
            default:
                return super.isPeriodic();
        }
    }

    @Override
    public boolean isRadialBurst() {
        switch (curveStyle) {
            case 10:
                return mode == 0;
            default:
                return super.isRadialBurst();
        }
    }

    @Override
    public boolean isDecaying() {
        switch (curveStyle) {
            case 4:
                return true;
            default:
                return super.isDecaying();
        }
    }

    /**
     * Variants 0 and 2 to 6 expire only once animElapsed passes maxAge, while 1, 7, 8 and the
     * default expire when it reaches maxAge: at animElapsed == maxAge, variant 1 is done and
     * variant 0 lives one more check.
     */
    @Override
    public final boolean checkExpired() {
        switch (curveStyle) {
            case 0:
                return animElapsed > maxAge;

            case 1:
                return animElapsed >= maxAge;

            case 2:
                return animElapsed > maxAge;

            case 3:
                return animElapsed > maxAge;

            case 4:
                return animElapsed > maxAge;

            case 5:
                return animElapsed > maxAge;

            case 6:
                return animElapsed > maxAge;

            case 7:
                return animElapsed >= maxAge;

            case 8:
                return animElapsed >= maxAge;

            case 9:
                // Variant 9 ignores age: it expires once translationY rises above one height past
                // y = 0, or once its speed drops to 0 or below.
                return translationY < -baseHeight || speedScale <= 0.0f;

            default:
                return animElapsed >= maxAge;
        }
    }

    @Override
    public void initLifeTime() {
        switch (curveStyle) {
            case 8:
                // Only variant 8 sets effectClock here, a fixed draw between 0.3 and 1 that
                // onUpdateEffects keeps for the whole life.
                effectClock = randomBetween(0.3f, 1.0f);
                return;

            default:
                return;
        }
    }

    @Override
    public void randomizeMirror() {
        switch (curveStyle) {
            case 7: {
                Random rng = random;
                // Each axis flips independently with odds of one half, and mirrorPos is reset to
                // 0.
                mirrorX = rng.nextBoolean() ? 1.0f : -1.0f;
                mirrorY = rng.nextBoolean() ? 1.0f : -1.0f;
                mirrorPos = 0.0f;
                return;
            }

            default:
                super.randomizeMirror();
                return;
        }
    }

    @Override
    public void computeCurveTarget() {
        switch (curveStyle) {
            case 5:
                // Both ends of the offset equal the negated travel at the current progress.
                offsetStart = offsetEnd = -travelDistance(getProgress());
                // Multiplying by 1.0f first makes the division floating-point: a width of 1080
                // over a height of 1920 gives 0.5625.
                ratioStart = ratioEnd = measuredWidth() * 1.0f / frameHeight;
                drawScale = 1.0f;
                return;

            default:
                return;
        }
    }

    @Override
    public void computeEffectParams() {
        switch (curveStyle) {
            case 1:
                // The result is truncated to an int: a 1080 by 1920 frame gives 1080 / 12 = 90.
                effectCount = (int) (Math.min(frameWidth, frameHeight) / 12.0f);
                return;

            case 10:
                if (mode == 1) {
                    // A frame 1080 wide gives 360.
                    effectCount = (int) (frameWidth / 3.0f);
                }
                return;

            default:
                return;
        }
    }

    @Override
    public void computeEffectSizes() {
        switch (curveStyle) {
            case 10:
                if (mode == 0) {
                    int width = this.frameWidth;
                    // The inner radius is half the outer one: a width of 1080 gives 90 and 180.
                    invisibleRadius = (int) (width / 12.0f);
                    effectRadius = (int) (width / 6.0f);
                }
                return;

            default:
                return;
        }
    }

    @Override
    public void initRadiusMultiplier() {
        switch (curveStyle) {
            case 4:
                // Variant 4 keeps the same tilt of -60 at start and end.
                tiltStart = -60.0f;
                tiltEnd = -60.0f;
                return;

            default:
                super.initRadiusMultiplier();
                return;
        }
    }
}
