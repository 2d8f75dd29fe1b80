/*
 * Turns TileAnimation into several behaviours chosen by variant: each hook switches on variant,
 * replacing the base calculation for some variants and deferring to super for the others. The
 * first constructor fixes variant 5, which puts tiles at fixed per-style positions sized from the
 * view, spins some styles and never reports finished. The second constructor takes variant from
 * the caller. The init hooks fill from/to values, durations and interpolators; the update hooks
 * turn timeFraction and elapsed time into progress, position, rotation and alpha.
 */
package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.Random;

public final class InterpolatedTileAnimation extends TileAnimation {
    // Selects which of the animation behaviours below this instance follows.
    public final int variant;

    /**
     * Always variant 5.
     */
    public InterpolatedTileAnimation(int[] colors, int[] x, int[] y, int width, int[] sizes, boolean multiply) {
        super(colors, x, y, width, sizes, multiply);
        variant = 5;
    }

    /**
     * A variant outside 0 to 5 uses super in most hooks, but computeSize and initRotationStep then
     * do nothing and isFinished returns false.
     */
    public InterpolatedTileAnimation(int[] area, int[] maxRandomRects, int[] bitmapIndexes, int variant) {
        super(area, maxRandomRects, bitmapIndexes);
        this.variant = variant;
    }

    @Override
    public void initTranslation() {
        switch (variant) {
            // Variants 3 and 4 end near the start, since toX adds a draw bounded by ±0.5·rangeX to
            // fromX. They differ only in the offset bound, 0.4·rangeOffset here and rangeOffset in
            // variant 4.
            case 3: {
                fromX = TileAnimation.randomBetween(-1.0F, 1.0F) * rangeX;
                toX = fromX + (TileAnimation.randomBetween(-0.5F, 0.5F) * rangeX);
                fromY = TileAnimation.randomBetween(-1.0F, 1.0F) * rangeY;
                toY = fromY + (TileAnimation.randomBetween(-0.5F, 0.5F) * rangeY);
                // One draw feeds both ends, so the offset stays constant.
                float offset = TileAnimation.randomBetween(0.0f, 0.4f * rangeOffset);
                fromOffset = offset;
                toOffset = offset;
                return;
            }
            // Start and end are drawn independently within ±range on each axis.
            case 0: {
                fromX = ((TileAnimation.randomBetween(-1.0F, 1.0F) * rangeX));
                toX = ((TileAnimation.randomBetween(-1.0F, 1.0F) * rangeX));
                fromY = ((TileAnimation.randomBetween(-1.0F, 1.0F) * rangeY));
                toY = ((TileAnimation.randomBetween(-1.0F, 1.0F) * rangeY));
                float offset = TileAnimation.randomBetween(0.0f, rangeOffset);
                fromOffset = offset;
                toOffset = offset;
                return;
            }
            case 4: {
                fromX = TileAnimation.randomBetween(-1.0F, 1.0F) * rangeX;
                toX = fromX + (TileAnimation.randomBetween(-0.5F, 0.5F) * rangeX);
                fromY = TileAnimation.randomBetween(-1.0F, 1.0F) * rangeY;
                toY = fromY + (TileAnimation.randomBetween(-0.5F, 0.5F) * rangeY);
                float offset = TileAnimation.randomBetween(0.0f, rangeOffset);
                fromOffset = offset;
                toOffset = offset;
                return;
            }
            // x goes from between -1.5 and -0.4 rangeX to between -0.5 rangeX and 0, and y from
            // 1.2–1.3 rangeY to 0–0.6 rangeY; offsets are left untouched.
            case 2: {
                fromX = TileAnimation.randomBetween(-1.5F * rangeX, -0.4F * rangeX);
                toX = TileAnimation.randomBetween(-0.5F * rangeX, 0.0F);
                fromY = TileAnimation.randomBetween(1.2F * rangeY, 1.3F * rangeY);
                toY = TileAnimation.randomBetween(0.0F, 0.6F * rangeY);
                return;
            }
            default:
                super.initTranslation();
        }
    }

    @Override
    public boolean hasScale() {
        switch (variant) {
            default:
                return super.hasScale();

            // Only variant 0 forces scaling on, with the fixed scale from initScale.
            case 0:
                return true;
        }
    }

    @Override
    public boolean hasSize() {
        switch (variant) {
            default:
                return super.hasSize();

            // Variant 5 always reports a size, which computeSize fills.
            case 5:
                return true;
        }
    }

    @Override
    public void initTranslationX() {
        switch (variant) {
            default:
                super.initTranslationX();
                return;

            case 1: {
                Random random = TileAnimation.RANDOM;
                // Both ends are nextScaled results times 7/8 of rangeX.
                fromX = ((RandomMath.nextScaled(random, 2.0F, 1.0F) * rangeX * (7.0F / 8.0F)));
                toX = ((RandomMath.nextScaled(random, 2.0F, 1.0F) * rangeX * (7.0F / 8.0F)));
                return;
            }
        }
    }

    @Override
    public void initTranslationY() {
        switch (variant) {
            default:
                super.initTranslationY();
                return;

            case 1: {
                Random random = TileAnimation.RANDOM;
                // fromY is built from fromX, so for variant 1 initTranslationX must run first; toY
                // in turn builds on fromY.
                fromY = RandomMath.scaleAndOffset(RandomMath.nextScaled(random, 2.0F, 1.0F), rangeY, 2.0F, fromX);
                toY = RandomMath.scaleAndOffset(RandomMath.nextScaled(random, 2.0F, 1.0F), rangeY, 2.0F, fromY);
                return;
            }
        }
    }

    @Override
    public void initScale() {
        switch (variant) {
            default:
                super.initScale();
                return;

            // These variants set no scale, leaving fromScale and toScale as they were.
            case 4:
            case 3:
            case 1:
                return;

            case 0: {
                Random random = TileAnimation.RANDOM;
                // A single draw for both ends keeps the scale fixed for the whole run.
                fromScale = toScale = RandomUtils.nextFloat(random, 0.7F, 0.3F);
                return;
            }
        }
    }

    @Override
    public void initRotation() {
        switch (variant) {
            default:
                super.initRotation();
                return;

            case 2:
                // Start and end angles are independent draws bounded by ±360.
                fromRotation = TileAnimation.randomBetween(-360.0F, 360.0F);
                toRotation = TileAnimation.randomBetween(-360.0F, 360.0F);
                return;

            // Variants 1, 3 and 4 set no rotation range.
            case 4:
            case 3:
            case 1:
        }
    }

    @Override
    public void computeSize() {
        switch (variant) {
            default:
                // Only variant 5 computes a size; other variants leave it untouched.
                return;

            // The shorter view side is divided per style: a 1080×1920 view gives 540 for style 0,
            // 469 for style 1, 166 for styles 3 and 6, 135 for styles 2 and 5 and 127 for style 4;
            // other styles keep size.
            case 5: {
                switch (style) {
                    case 2:
                    case 5:
                        size = (int) (Math.min(viewWidth, viewHeight) / 8.0f);
                        return;

                    case 0:
                        size = (int) (Math.min(viewWidth, viewHeight) / 2.0f);
                        return;

                    case 1:
                        size = (int) (Math.min(viewWidth, viewHeight) / 2.3f);
                        return;

                    case 3:
                    case 6:
                        size = (int) (Math.min(viewWidth, viewHeight) / 6.5f);
                        return;

                    case 4:
                        size = (int) (Math.min(viewWidth, viewHeight) / 8.5f);
                }
                return;
            }
        }
    }

    @Override
    public void updateProgress() {
        switch (variant) {
            case 4:
            case 3:
            case 2:
            case 1:
            case 0:
                // progressInterpolator comes from initInterpolators, which must run first.
                progress = progressInterpolator.getInterpolation(timeFraction);
                return;
            default:
                super.updateProgress();
        }
    }

    @Override
    public void initInterpolators() {
        switch (variant) {
            default:
                super.initInterpolators();
                return;

            case 0: {
                // Variant 0 keeps the base interpolators and replaces only progress.
                super.initInterpolators();
                progressInterpolator = new WindowInterpolator(0.125F);
                return;
            }

            case 1: {
                // Variant 1 sets no scale interpolator, consistent with initScale giving it no
                // scale.
                LinearInterpolator linear = new LinearInterpolator();
                alphaInterpolator = linear;
                yInterpolator = linear;
                xInterpolator = linear;
                rotationInterpolator = linear;
                progressInterpolator = new WindowInterpolator(0.125F, 0.75F);
                return;
            }

            case 2: {
                // Acceleration with factor 2 drives alpha, scale and position, while rotation
                // stays linear.
                AccelerateInterpolator accelerate = new AccelerateInterpolator(2.0F);
                alphaInterpolator = accelerate;
                scaleInterpolator = accelerate;
                yInterpolator = accelerate;
                xInterpolator = accelerate;
                progressInterpolator = new WindowInterpolator(0.0F, 0.9F);
                rotationInterpolator = new LinearInterpolator();
                return;
            }

            case 4:
            case 3: {
                // Variants 3 and 4 move linearly, and their progress curve comes from the listed
                // keyframes.
                LinearInterpolator linear = new LinearInterpolator();
                alphaInterpolator = linear;
                scaleInterpolator = linear;
                yInterpolator = linear;
                xInterpolator = linear;
                rotationInterpolator = linear;
                progressInterpolator = new KeyframeInterpolator(0.0F, 1.5F, 0.5F, 1.5F, 0.5F, 1.5F, 0.5F, 1.5F, 0.0F);
            }
        }
    }

    @Override
    public void updatePosition() {
        switch (variant) {
            // Variant 5 sets a fixed point measured in from a corner of the range, without super.
            // For style 0, rangeX 500 and scaled width 80, currentX = 500 − 80·7/8 = 430; unlisted
            // styles keep their position.
            case 5: {
                switch (style) {
                    case 5:
                        currentX = -rangeX + this.scaledWidth(this.getSourceWidth()) * 0.8F;
                        currentY = -rangeY + this.scaledHeight(this.getSourceHeight()) * 3.0F;
                        break;
                    case 4:
                        currentX = rangeX - this.scaledWidth(this.getSourceWidth()) * 3.5F;
                        currentY = rangeY - this.scaledHeight(this.getSourceHeight()) * 1.5F;
                        break;
                    case 3:
                        currentX = rangeX - this.scaledWidth(this.getSourceWidth()) * 1.2F;
                        currentY = rangeY - this.scaledHeight(this.getSourceHeight()) * 4.0F;
                        break;
                    case 2:
                        currentX = rangeX - this.scaledWidth(this.getSourceWidth()) * 1.5F;
                        currentY = rangeY - this.scaledHeight(this.getSourceHeight()) * 3.0F;
                        break;
                    case 1:
                        currentX = -rangeX + this.scaledWidth(this.getSourceWidth()) * 7.0F / 8.0F;
                        currentY = -rangeY + this.scaledHeight(this.getSourceHeight());
                        break;
                    case 0:
                        currentX = rangeX - this.scaledWidth(this.getSourceWidth()) * 7.0F / 8.0F;
                        currentY = rangeY - this.scaledHeight(this.getSourceHeight());
                        break;
                    case 6:
                        currentX = -rangeX + this.scaledWidth(this.getSourceWidth());
                        currentY = -rangeY + this.scaledHeight(this.getSourceHeight()) * 1.2F;
                        break;
                }
                return;
            }
            case 1: {
                super.updatePosition();
                // Variant 1 also writes the position into positionMatrix after the base update.
                applyPosition(positionMatrix, currentX, currentY);
                return;
            }
            default: {
                super.updatePosition();
            }
        }
    }

    @Override
    public void updateRotation() {
        switch (variant) {
            default:
                super.updateRotation();
                return;

            case 3:
            case 1:
            case 4: {
                // These variants never rotate.
                rotation = 0.0F;
                return;
            }
            case 5: {
                switch (style) {
                    case 0:
                    case 1:
                        rotation = 0.0F;
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // The rotation wraps to 0 once its magnitude passes 360: 360 plus a 0.5
                        // step gives 360.5, which resets to 0.
                        if (Math.abs(rotation += rotationStep) > 360.0F) {
                            rotation = 0.0F;
                        }
                        break;
                }
                return;
            }
        }
    }

    @Override
    public void updateAlpha() {
        switch (variant) {
            default:
                super.updateAlpha();
                return;

            // Variant 1 leaves alpha as it is; variant 0 uses the base update.
            case 1:
                return;

            case 4:
            case 3:
            case 2:
            case 5:
                // Variants 2 to 5 stay fully opaque.
                alpha = 1.0F;
        }
    }

    @Override
    public void initRotationStep() {
        switch (variant) {
            default:
                return;

            case 5: {
                // The direction is picked once at random; the step size is always 0.5.
                rotationStep = (RANDOM.nextBoolean() ? 0.5f : -0.5f);
                return;
            }
        }
    }

    @Override
    public final boolean isFinished() {
        switch (variant) {
            default:
                // Variant 5 never finishes here.
                return false;

            case 4:
            case 3:
            case 2:
            case 1:
                // Variant 0 uses >= and variants 1 to 4 use >, so at elapsed 5000 and duration
                // 5000 only variant 0 has finished.
                return elapsed > duration;

            case 0:
                return elapsed >= duration;
        }
    }

    @Override
    public void initDurations() {
        switch (variant) {
            default:
                super.initDurations();
                return;

            case 4:
            case 3: {
                // Durations set by the caller are kept only when both are nonzero; min 2000 with
                // max 0 is replaced by 4000 and 8000.
                if (maxDuration != 0 && minDuration != 0) {
                    return;
                }

                minDuration = 4000;
                maxDuration = 8000;
                return;
            }
            case 0: {
                if (maxDuration != 0 && minDuration != 0) {
                    return;
                }

                minDuration = 5000;
                maxDuration = 10000;
                return;
            }
            case 1: {
                // Variants 1 and 2 always overwrite any set durations.
                minDuration = 8000;
                maxDuration = 16000;
                return;
            }
            case 2: {
                maxDuration = 8000;
                minDuration = 3000;
            }
        }
    }
}
