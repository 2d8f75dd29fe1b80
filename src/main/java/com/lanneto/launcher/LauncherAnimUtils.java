/*
 * Builds animators that share one listener, which tracks running animators in a static weak map,
 * and exposes a Property so that ObjectAnimator can animate a drawable's alpha.
 */
package com.lanneto.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.View;

import java.util.WeakHashMap;

/**
 * Animation helpers of the launcher. Animators made here, or given sEndAnimListener, are kept
 * while they run.
 */
public class LauncherAnimUtils {
    /**
     * Used as a set of running animators, so the values are always null; weak keys let an entry
     * drop once nothing else references its animator.
     */
    static final WeakHashMap<Animator, Object> sAnimators = new WeakHashMap<>();

    /** Keeps an animator from its start to its end or cancel. */
    public static final Animator.AnimatorListener sEndAnimListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            sAnimators.put(animation, null);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            sAnimators.remove(animation);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // A cancelled animator also gets onAnimationEnd, so the second remove finds nothing
            // and does nothing.
            sAnimators.remove(animation);
        }
    };

    /** The alpha of a drawable, 0 to 255. */
    public static final Property<Drawable, Integer> DRAWABLE_ALPHA =
            new Property<Drawable, Integer>(Integer.class, "drawableAlpha") {
                @Override
                public Integer get(Drawable drawable) {
                    return drawable.getAlpha();
                }

                @Override
                public void set(Drawable drawable, Integer alpha) {
                    // The Integer is unboxed here, so a null value would throw.
                    drawable.setAlpha(alpha);
                }
            };

    public static AnimatorSet createAnimatorSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The set's own start and end are tracked, not those of its children.
        animatorSet.addListener(sEndAnimListener);
        return animatorSet;
    }

    public static ObjectAnimator ofFloat(View target, Property<View, Float> property, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, property, values);
        animator.addListener(sEndAnimListener);
        return animator;
    }
}
