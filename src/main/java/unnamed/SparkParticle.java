/*
 * Particle whose timing, path, size, rotation and fade follow one of two scripts, picked by
 * whether variant is 0 or any other value. Each override switches on variant first and then on the
 * base class's stage field. The base class decides when stages change, and these methods only fill
 * in the values for the current stage. initDuration differs: it singles out variant 1 and defers
 * to the base for every other value.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.Random;

public final class SparkParticle extends AnimatedParticle {
    /**
     * Chooses the script; every value other than 0 behaves the same in each method except
     * initDuration.
     */
    public final int variant;
    /**
     * Extra keyframe curve that updateProgress reads for animatedValue; it is built in
     * initInterpolators, which must run first.
     */
    public KeyframeInterpolator interpolator;

    public SparkParticle(int[] mSizeArray, int[] mSizeDeltaArray, int[] mRotationArray, int mRotationDeltaMax, int[] mRotationDeltaArray, boolean reuse, int variant) {
        // assigned before the base constructor runs
        this.variant = variant;
        super(mSizeArray, mSizeDeltaArray, mRotationArray, mRotationDeltaMax, mRotationDeltaArray, reuse);
    }

    private void noop() {
    }

    @Override
    public void advance() {
        // Variant 0 skips the base class's advance step entirely.
        switch (this.variant) {
            case 0:
                break;
            default:
                super.advance();
        }
    }

    @Override
    public final void resetScale() {
        // Every branch sets scale to 1, whatever the variant or stage.
        switch (this.variant) {
            case 0:
                this.scale = 1.0F;
                return;
            default:
                switch (this.stage) {
                    case 0:
                    case 1:
                    default:
                        this.scale = 1.0F;
                }
        }
    }

    @Override
    public final void updateProgress() {
        switch (this.variant) {
            case 0:
                // In variant 0, stage 0 uses the base progress, and stage 1 multiplies the
                // keyframe curve by 10.
                switch (this.stage) {
                    case 0:
                        super.updateProgress();
                        break;
                    case 1:
                        this.animatedValue = this.interpolator.getInterpolation(this.progress) * 10.0F;
                }
                break;
            default:
                // Other variants follow the curve in stage 0. In stage 1 they follow it for the
                // first half and hand over to the base from progress 0.5. In stage 2 they hold
                // animatedValue at 0.
                switch (this.stage) {
                    case 0:
                        this.animatedValue = this.interpolator.getInterpolation(this.progress);
                        break;
                    case 1:
                        if (this.progress <= 0.5F) {
                            this.animatedValue = this.interpolator.getInterpolation(this.progress);
                        } else {
                            super.updateProgress();
                        }
                        break;
                    case 2:
                        this.animatedValue = 0.0F;
                }
        }
    }

    @Override
    public final void resetAlphaScale() {
        // As in resetScale, every branch resets alphaScale to 1.
        switch (this.variant) {
            case 0:
                this.alphaScale = 1.0F;
                return;
            default:
                switch (this.stage) {
                    case 0:
                    case 1:
                    default:
                        this.alphaScale = 1.0F;
                }
        }
    }

    @Override
    public final void initInterpolators() {
        switch (this.variant) {
            case 0:
                // Variant 0 moves, fades and scales linearly and eases only the rotation.
                this.xInterpolator = new LinearInterpolator();
                this.yInterpolator = new LinearInterpolator();
                this.alphaInterpolator = new LinearInterpolator();
                this.scaleInterpolator = new LinearInterpolator();
                this.rotationInterpolator = new CubicBezierInterpolator(0.125F);
                // Curve 0, 1, 0 with a decelerating first segment and an accelerate-decelerate
                // second segment.
                interpolator = new KeyframeInterpolator(0.0F, 1.0F, 0.0F);
                interpolator.setSegmentInterpolator(new DecelerateInterpolator(), 0);
                interpolator.setSegmentInterpolator(new AccelerateDecelerateInterpolator(), 1);
                return;
            default:
                // One shared instance drives x, y and scale, so all three follow the same 0, 0, 1
                // curve.
                KeyframeInterpolator keyframeInterpolator = new KeyframeInterpolator(0.0F, 0.0F, 1.0F);
                this.scaleInterpolator = keyframeInterpolator;
                this.yInterpolator = keyframeInterpolator;
                this.xInterpolator = keyframeInterpolator;
                // Five keyframes, 0, -15, 0, 10, 0, for animatedValue in the other variants.
                this.interpolator = new KeyframeInterpolator(0.0F, -15.0F, 0.0F, 10.0F, 0.0F);
        }
    }

    @Override
    public void initTimes() {
        switch (this.variant) {
            case 0:
                // Variant 0 gives stage 0 a duration range of 10000 to 18000 and fixes stage 1 at
                // 10000; other stages keep whatever was set before.
                switch (this.stage) {
                    case 0:
                        this.minDuration = 10000;
                        this.maxDuration = 18000;
                        break;
                    case 1:
                        this.minDuration = 10000;
                        this.maxDuration = 10000;
                }
                break;
            default:
                super.initTimes();
        }
    }

    @Override
    public final void initPosition() {
        Random random = AnimatedParticle.random;
        switch (this.variant) {
            case 0:
                switch (this.stage) {
                    case 0: {
                        // Variant 0 stage 0 starts inward from -rangeX by three-eighths of the
                        // shorter view side; for a 1080 by 1920 view, max is 405 pixels.
                        float max = (float) Math.min(this.viewWidth, this.viewHeight) * 3.0F / 8.0F;
                        float ySize = max / (float) this.targetSize[1] * (float) this.targetSize[1];
                        this.startX = -this.rangeX + this.toUnitX((int) max);
                        this.startY = -this.rangeY + this.toUnitY((int) ySize) * 2.0F * 0.8F;
                        // A coin flip picks the end point. One side puts x at 1.1 times rangeX
                        // with a random y; the other puts y at 1.1 times rangeY with a random x.
                        if (random.nextBoolean()) {
                            this.endX = this.rangeX * 1.1F;
                            this.endY = ColorComposite.scaleAndOffset(random.nextFloat(), this.rangeY, 4.0F, this.rangeY * 3.0F / 4.0F);
                            return;
                        } else {
                            this.endX = ColorComposite.scaleAndOffset(random.nextFloat(), this.rangeX, 4.0F, this.rangeX * 3.0F / 4.0F);
                            this.endY = this.rangeY * 1.1F;
                            return;
                        }
                    }
                    case 1:
                        // Stage 1 holds still, with start and end both at the draw size converted
                        // to units and offset from -range.
                        this.startX = this.endX = -this.rangeX + this.toUnitX(this.getDrawWidth());
                        this.startY = this.endY = -this.rangeY + this.toUnitY(this.getDrawHeight());
                }

                break;
            default: {
                // For other variants, the base size is two-thirds of the shorter side, 720 for a
                // 1080 by 1920 view, and scaledSize rescales it by targetSize[0] over
                // sourceSize[0].
                float size = (float) Math.min(this.viewWidth, this.viewHeight) / 1.5F;
                float scaledSize = (float) this.targetSize[0] * size / (float) this.sourceSize[0];
                switch (this.stage) {
                    case 0:
                        // Stages 0 and 2 hold still, set back from +rangeX and +rangeY by the
                        // size's share of the view. Stage 1 starts at that same stage 0 point and
                        // travels to 1.1 times -rangeX with a random y.
                        this.startX = this.endX = this.rangeX - size / (float) this.viewWidth * this.rangeX * 1.1F;
                        this.startY = this.endY = this.rangeY - scaledSize / (float) this.viewHeight * this.rangeY * 1.21F;
                        break;
                    case 1:
                        this.startX = this.rangeX - size * 1.0F / (float) this.viewWidth * this.rangeX * 1.1F;
                        this.startY = this.rangeY - scaledSize * 1.0F / (float) this.viewHeight * this.rangeY * 1.21F;
                        this.endX = -this.rangeX * 1.1F;
                        this.endY = RandomFloats.scaleAndOffset(this.rangeY, 3.0F, 4.0F, -random.nextFloat() * this.rangeY / 4.0F);
                        break;
                    case 2:
                        this.startX = this.endX = this.rangeX - this.getDrawWidth() * 1.0F / (float) this.viewWidth * this.rangeX;
                        this.startY = this.endY = this.rangeY - this.getDrawHeight() * 1.0F / (float) this.viewHeight * this.rangeY;
                }
            }
        }
    }

    @Override
    public final void initSize() {
        switch (this.variant) {
            case 0:
                switch (this.stage) {
                    case 0:
                        // Variant 0 uses one twelfth of the shorter side in stage 0 (90 for 1080)
                        // and three-eighths in stage 1 (405).
                        this.particleSize = (int) ((float) Math.min(this.viewWidth, this.viewHeight) / 12.0F);
                        break;
                    case 1:
                        this.particleSize = (int) ((float) Math.min(this.viewWidth, this.viewHeight) * 3.0F / 8.0F);
                }
                break;
            default:
                switch (this.stage) {
                    case 0:
                    case 1:
                        // Other variants use one seventh of the shorter side in stages 0 and 1
                        // (154 for 1080, truncated from 154.29) and two-thirds in stage 2 (720).
                        this.particleSize = (int) ((float) Math.min(this.viewWidth, this.viewHeight) / 7.0F);
                        break;
                    case 2:
                        this.particleSize = (int) ((float) Math.min(this.viewWidth, this.viewHeight) / 1.5F);
                }

        }
    }

    @Override
    public final void initRotation() {
        switch (this.variant) {
            case 0:
                // Variant 0 spins only in stage 0, from 0 to a random angle below 1800 degrees, so
                // at most five full turns.
                if (this.stage == 0) {
                    this.rotationStart = 0.0F;
                    this.rotationEnd = AnimatedParticle.random.nextFloat() * 360.0F * 5.0F;
                }
                return;
            default:
                switch (this.stage) {
                    case 1:
                        this.rotationStart = 0.0F;
                        // nextFloat*2-1 lies in [-1, 1), so stage 1 spins up to three turns either
                        // way. Stage 2 has no rotation, and stage 0 keeps its previous values.
                        this.rotationEnd = (AnimatedParticle.random.nextFloat() * 2.0F - 1.0F) * 360.0F * 3.0F;
                        break;
                    case 2:
                        this.rotationEnd = 0.0F;
                        this.rotationStart = 0.0F;
                        break;
                }
        }
    }

    @Override
    public final boolean isFinished() {
        switch (this.variant) {
            case 0:
                // Variant 0 returns true only in stage 1; other variants return true throughout
                // stage 0 and for the first half of stage 1.
                return this.stage == 1;
            default:
                return this.stage == 0 || this.stage == 1 && this.progress < 0.5F;
        }
    }

    @Override
    public final boolean canRepeat() {
        // Always true, in both branches.
        switch (this.variant) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final boolean isComplete() {
        switch (this.variant) {
            case 0:
                // Complete once elapsed reaches duration, the same rule in both branches.
                return this.elapsed >= this.duration;
            default:
                return this.elapsed >= this.duration;
        }
    }

    @Override
    public void initDuration() {
        switch (this.variant) {
            // Only variant 1 gets a fixed 10000. Variant 0 and every other value use the base
            // duration, though variant 0 also sets its own range in initTimes.
            case 1:
                this.duration = 10000;
                return;
            default:
                super.initDuration();
        }
    }

    @Override
    public void resetTransform() {
        switch (this.variant) {
            case 0:
                // Variant 0 clears the offsets and uses scale 1 instead of the base reset.
                this.offsetX = 0.0F;
                this.offsetY = 0.0F;
                this.offsetScale = 1.0F;
                return;
            default:
                super.resetTransform();
        }
    }

    @Override
    public final void resetOffsets() {
        switch (this.variant) {
            case 0:
                // Variant 0 shifts only in stage 1, moving y by minus the draw height in units;
                // its other stages leave the shift fields unchanged.
                if (this.stage == 1) {
                    this.shiftEndX = 0.0F;
                    this.shiftStartX = 0.0F;
                    this.shiftStartY = this.shiftEndY = -this.toUnitY(this.getDrawHeight());
                    this.shiftScale = 1.0F;
                }
                return;
            default:
                this.shiftEndX = 0.0F;
                this.shiftStartX = 0.0F;
                // Other variants shift y by the draw height as a fraction of view height, with no
                // x shift; for example, 154 over 1920 is about 0.08.
                this.shiftStartY = this.shiftEndY = this.getDrawHeight() * 1.0F / (float) this.viewHeight;
                this.shiftScale = 1.0F;
        }
    }
}
