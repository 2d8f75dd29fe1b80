/*
 * Runs one of two deferred UI actions chosen by an integer code given at construction. Code 0
 * treats the target as a SimpleAllAppsView, marks its data ready and invalidates its pages. Any
 * other code treats the target as an AppsSelectActivity and plays a grow-and-fade-in animation on
 * its linear layout. The target's runtime type must match the code, or the cast throws a
 * ClassCastException.
 */
package com.lanneto.launcher.folder;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;


final class AppsSelectRunnable
        implements Runnable
{
    public final int mAction;
    final Object owner;

    public AppsSelectRunnable(int action, Object target)
    {
        mAction = action;
        owner = target;
    }

    @Override
    public final void run()
    {
        int action = mAction;
        Object target = owner;
        switch(action)
        {
            case 0:
            {
                SimpleAllAppsView allAppsView = (SimpleAllAppsView)target;
                int initialPage = SimpleAllAppsView.INITIAL_PAGE_INDEX;
                allAppsView.setDataIsReady();
                allAppsView.invalidatePageData(false);
                return;
            }
            default:
            {
                // The view grows from 40% to full size while alpha goes from 0 to 1. All three
                // properties share one animator, so they run in step for 300 ms, and the
                // decelerate interpolator slows the motion toward its end.
                PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.4F, 1.0F);
                PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.4F, 1.0F);
                PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0.0F, 1.0F);

                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(AppsSelectActivity.getLinearLayout((AppsSelectActivity)target), scaleXHolder, scaleYHolder, alphaHolder);

                animator.setDuration(300L);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.start();
            }
        }
    }
}
