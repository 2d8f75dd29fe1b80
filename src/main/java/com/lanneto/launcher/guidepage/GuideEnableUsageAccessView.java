/*
 * Animated guide that shows a finger scrolling a screenshot, tapping twice and leaving, played as
 * one looping sequence. onFinishInflate finds the child views, builds seven animators with dp
 * distances from the screen metrics, and chains them in an AnimatorSet. The listener classes reach
 * the private child views through the static getters. startAnim starts a pass, the type-1 listener
 * resets the views and replays after one second, and destroy stops and drops every animator.
 */
package com.lanneto.launcher.guidepage;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanneto.launcher.Utilities;

import newer.galaxya.launcher.R;

public class GuideEnableUsageAccessView extends FrameLayout {

    private ImageView ivBackground;
    private View imageContainer;
    private ImageView ivFinger;
    private ImageView ivForeground;
    /**
     * Runs the seven animators below in order. It is null after destroy, which startAnim checks.
     */
    private AnimatorSet animatorSet;

    private ValueAnimator scrollAnim;
    private ValueAnimator fingerMoveAnim1;
    private ValueAnimator fingerMoveAnim2;

    private ValueAnimator fingerClickAnim1;
    private ValueAnimator fingerClickAnim2;

    private ValueAnimator fingerClickAnim3;

    private ValueAnimator fingerLeave;


    public GuideEnableUsageAccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideEnableUsageAccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static getters let the listener classes reach the private child views.
     */
    public static View getImageContainer(GuideEnableUsageAccessView view) {
        return view.imageContainer;
    }

    public static ImageView getIvBackground(GuideEnableUsageAccessView view) {
        return view.ivBackground;
    }

    public static ImageView getIvFinger(GuideEnableUsageAccessView view) {
        return view.ivFinger;
    }

    public static ImageView getIvForeground(GuideEnableUsageAccessView view) {
        return view.ivForeground;
    }


    /**
     * This needs onFinishInflate to have run first, or the first call throws NullPointerException.
     * Listeners are removed before cancel so that the end callback of the set does not post
     * another replay.
     */
    public final void destroy() {
        animatorSet.removeAllListeners();
        animatorSet.cancel();

        scrollAnim.removeAllListeners();
        scrollAnim.cancel();

        fingerMoveAnim1.removeAllUpdateListeners();
        fingerMoveAnim1.cancel();

        fingerMoveAnim2.removeAllUpdateListeners();
        fingerMoveAnim2.cancel();

        fingerClickAnim1.removeAllUpdateListeners();
        fingerClickAnim1.cancel();

        fingerClickAnim2.removeAllUpdateListeners();
        fingerClickAnim2.cancel();

        fingerClickAnim3.removeAllListeners();
        fingerClickAnim3.cancel();

        // Nulling the set makes a replay that is already posted do nothing, because startAnim
        // checks for null.
        fingerLeave.removeAllUpdateListeners();
        fingerLeave.cancel();

        animatorSet = null;
        scrollAnim = null;
        fingerMoveAnim1 = null;
        fingerMoveAnim2 = null;
        fingerClickAnim1 = null;
        fingerClickAnim2 = null;
        fingerClickAnim3 = null;
        fingerLeave = null;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        ivBackground = findViewById(R.id.iv_background);
        imageContainer = findViewById(R.id.image_container);
        ivFinger = findViewById(R.id.iv_finger);
        ivForeground = findViewById(R.id.iv_foreground);


        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        // The context must be an Activity or this cast throws. The metrics supply the density that
        // pxFromDp converts with.
        Activity activity = (Activity) getContext();
        activity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        // Both distances are negative, so setTranslationY moves the views upward.
        float scrollDis = -Utilities.pxFromDp(90, mDisplayMetrics);
        float fingerScrollDis = -Utilities.pxFromDp(35, mDisplayMetrics);

        scrollAnim = ValueAnimator.ofFloat(0, scrollDis);
        scrollAnim.addUpdateListener(new GuideEnableUsageAccessView$1(this, fingerScrollDis));

        float fingerMoveDis = -Utilities.pxFromDp(40, mDisplayMetrics);

        fingerMoveAnim1 = ValueAnimator.ofFloat(0, fingerMoveDis);
        fingerMoveAnim1.addUpdateListener(new GuideEnableUsageAccessView$2(this, 0));

        fingerClickAnim1 = ValueAnimator.ofFloat(1, 0.9f);
        fingerClickAnim1.addUpdateListener(new GuideEnableUsageAccessView$3(this, 0));

        // The end listener swaps the background once the first press is complete.
        fingerClickAnim1.addListener(new GuideEnableUsageAccessView$4(this, 0));

        fingerClickAnim2 = ValueAnimator.ofFloat(0.9f, 1);
        fingerClickAnim2.addUpdateListener(new GuideEnableUsageAccessView$3(this, 2));

        fingerClickAnim2.addListener(new GuideEnableUsageAccessView$4(this, 1));

        float fingerMoveDis2 = Utilities.pxFromDp(14, mDisplayMetrics);

        // This starts where fingerMoveAnim1 stopped, at -40dp, and ends at +14dp, so the finger
        // moves right past its original spot.
        fingerMoveAnim2 = ValueAnimator.ofFloat(fingerMoveDis, fingerMoveDis2);
        fingerMoveAnim2.addUpdateListener(new GuideEnableUsageAccessView$3(this, 3));

        fingerClickAnim3 = ValueAnimator.ofFloat(1, 0.9f);
        fingerClickAnim3.addUpdateListener(new GuideEnableUsageAccessView$2(this, 1));

        fingerClickAnim3.addListener(new GuideEnableUsageAccessView$9(this, 0));

        // This range is 0 to 150 raw pixels, not dp. Each frame's value is added to the finger's
        // current offset.
        fingerLeave = ValueAnimator.ofFloat(0, 150);
        fingerLeave.addUpdateListener(new GuideEnableUsageAccessView$3(this, 1));

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(scrollAnim, fingerMoveAnim1, fingerClickAnim1, fingerClickAnim2, fingerMoveAnim2, fingerClickAnim3, fingerLeave);
        // AnimatorSet.setDuration applies to every child, so each of the seven steps lasts 1000 ms
        // and one pass takes about seven seconds, plus a one-second pause before the replay.
        animatorSet.setDuration(1000);
        // resets the views on start and restarts the sequence one second after it ends
        animatorSet.addListener(new GuideEnableUsageAccessView$9(this, 1));

    }

    public final void startAnim() {
        // The set is null before inflation and after destroy. In both cases the call is ignored.
        if (animatorSet != null) {
            animatorSet.start();
        }
    }
}
