/*
 * Animates a linear progress indicator in indeterminate mode by driving one animationFraction
 * property. A start animator loops it from 0 to 1 every 1800 ms without end. The end animator
 * finishes the current cycle from wherever the fraction is up to 1 and only runs once
 * startAnimator has created it. Both animators are built lazily on the first startAnimator call
 * and reused afterwards. Indicator colours are reset to the spec's first colour on each start and
 * on resetAll.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.ArrayList;
import java.util.Iterator;

import newer.galaxya.launcher.R;

public final class LinearIndeterminateAnimator extends IndeterminateAnimator {
    public static final AnimationProperty FRACTION_PROPERTY = new AnimationProperty(Float.class, "animationFraction", 7);
    public static final int[] PRIMARY_OFFSETS = {533, 567, 850, 750};
    public static final int[] SECONDARY_OFFSETS = {1267, 1000, 333, 0};
    public int indicatorIndex = 0;
    public final Interpolator[] interpolators;
    public DrawableAnimationCallback animationCallback = null;
    public ObjectAnimator startAnimator,endAnimator;
    public final LinearProgressIndicatorSpec spec;
    public float currentFraction;
    public boolean resetPending;

    public LinearIndeterminateAnimator(final Context context, final LinearProgressIndicatorSpec spec) {
        super(2);
        this.spec = spec;
        this.interpolators = new Interpolator[] {
                AnimationUtils.loadInterpolator(context, R.anim.linear_indeterminate_line1_head_interpolator),
                AnimationUtils.loadInterpolator(context, R.anim.linear_indeterminate_line1_tail_interpolator),
                AnimationUtils.loadInterpolator(context, R.anim.linear_indeterminate_line2_head_interpolator),
                AnimationUtils.loadInterpolator(context, R.anim.linear_indeterminate_line2_tail_interpolator)};
    }

    @Override
    public final void cancelStartAnimator() {
        if (startAnimator != null) {
            startAnimator.cancel();
        }
    }

    @Override
    public final void resetAll() {
        resetColors();
    }

    @Override
    public final void setAnimationCallback(final IndicatorAnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }

    @Override
    public final void startEndAnimation() {
        // Does nothing before startAnimator has run, since endAnimator is still null, or while a
        // finish is already playing.
        if (endAnimator != null && !endAnimator.isRunning()) {
            this.cancelStartAnimator();
            if (((IndicatorDrawable) this.drawable).isVisible()) {
                // The finish resumes from the current fraction, so the bar does not jump back to
                // the start of a cycle.
                endAnimator.setFloatValues(currentFraction, 1.0f);
                // The duration scales with what is left of the cycle, so a fraction of 0.25 gives
                // 0.75 * 1800 = 1350 ms and a fraction of 1 gives 0 ms.
                endAnimator.setDuration((long) ((1.0f - currentFraction) * 1800.0f));
                // 结束动画
                endAnimator.start();
            }
        }
    }

    @Override
    public final void startAnimator() {
        if (startAnimator == null) {
            this.startAnimator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0.0f, 1.0f);
            this.startAnimator.setDuration(1800L);
            // A null interpolator makes ObjectAnimator interpolate linearly, so the fraction
            // advances evenly over time and the loaded interpolators shape the motion.
            this.startAnimator.setInterpolator(null);
            // -1 is ValueAnimator.INFINITE, so the start animator loops until it is cancelled.
            this.startAnimator.setRepeatCount(-1);
            this.startAnimator.addListener(new RulerFadeEndListener(11, this));
        }

        if (this.endAnimator == null) {
            // Built with only the target value 1; startEndAnimation sets the real start value
            // before each run.
            this.endAnimator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 1.0f);
            this.endAnimator.setDuration(1800L);
            this.endAnimator.setInterpolator(null);
            this.endAnimator.addListener(new AnimatorEndListener(9, this));
        }
        // Colours are reset before the loop starts, so a restart always begins with the first
        // colour.
        this.resetColors();
        this.startAnimator.start();
    }

    @Override
    public final void unregisterCallback() {
        this.animationCallback = null;
    }

    public final void resetColors() {
        this.indicatorIndex = 0;
        Iterator<ActiveIndicator> iterator = ((ArrayList) this.indicators).iterator();
        while (iterator.hasNext()) {
            // Every active indicator gets spec.c[0], and indicatorIndex goes back to 0.
            iterator.next().color = this.spec.c[0];
        }
    }
}
