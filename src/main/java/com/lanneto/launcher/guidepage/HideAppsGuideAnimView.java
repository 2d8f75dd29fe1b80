/*
 * Full-screen guide for hiding apps. A finger image rises and fades in on an endless three-second
 * loop, and all touches are swallowed. Multi-touch events go to a shove detector, where a strong
 * upward two-finger shove opens the hidden-apps screen. Either that shove or the close button
 * calls dismiss, which saves two preferences, stops the animator and takes the view out of its
 * parent.
 */
package com.lanneto.launcher.guidepage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanneto.launcher.Insettable;
import com.lanneto.launcher.gesture.ShoveGestureDetector;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;
import unnamed.CubicBezierInterpolator;

public class HideAppsGuideAnimView extends ConstraintLayout implements Insettable {

    private ShoveGestureDetector mShoveDetector;
    private View mFinger;
    /**
     * 30% of the screen height, for example 600 px on a 2000 px tall display. The finger's rise is
     * scaled to this.
     */
    private final int mHeight;
    private View mClose;
    private ValueAnimator mAnimator;

    public HideAppsGuideAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HideAppsGuideAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Being clickable and focusable, and returning true from onTouchEvent, keeps touches from
        // reaching the views underneath.
        setClickable(true);
        setFocusable(true);
        mHeight = (int) (0.3f * context.getResources().getDisplayMetrics().heightPixels);
    }

    public static View getFinger(HideAppsGuideAnimView view) {
        return view.mFinger;
    }

    public static int getSlideHeight(HideAppsGuideAnimView view) {
        return view.mHeight;
    }

    public static void dismiss(HideAppsGuideAnimView view) {
        Context context = view.getContext();
        // The first preference goes through PreferenceStore and the second through the default
        // SharedPreferences. commit writes it synchronously before the view is removed.
        PreferenceStore.getInstance(context).putBoolean(PreferenceStore.getPrefsName(context), "pre_already_show_hide_app_guide_page", true);
        PreferenceManager.getDefaultSharedPreferences(view.getContext())
                .edit()
                .putBoolean("pre_need_show_hide_app_guide_page", false)
                .commit();
        view.setVisibility(GONE);
        // Nulling the animator also stops onAttachedToWindow from starting it again.
        if (view.mAnimator != null) {
            view.mAnimator.cancel();
            view.mAnimator.removeAllListeners();
            view.mAnimator.removeAllUpdateListeners();
            view.mAnimator = null;
        }
        // The view must still have a parent, or removeView is called on null.
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        mShoveDetector = new ShoveGestureDetector(getContext(), new HideAppsGuideAnimView$ShoveListener(this));
        mFinger = findViewById(R.id.finger);
        mClose = findViewById(R.id.close);
        mClose.setOnClickListener(new HideAppsGuideAnimView$1(this));
        // This repeats with no end, and every 3000 ms cycle restarts from 0 with deceleration on
        // top of the two Bézier curves.
        mAnimator = ValueAnimator.ofFloat(0, 1f);
        mAnimator.setDuration(3000);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        final CubicBezierInterpolator yInterpolator = new CubicBezierInterpolator(0.7f, 1f);
        final CubicBezierInterpolator alphaInterpolator = new CubicBezierInterpolator(0, 0.9f);
        mAnimator.addUpdateListener(new HideAppsGuideAnimView$2(this, yInterpolator, alphaInterpolator));
        mAnimator.addListener(new Live2dGuidePage$1(this, 2));

        // The animator starts here, and onAttachedToWindow skips it while it is already started.
        mAnimator.start();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only multi-touch events reach the detector, so single-finger taps do not count as
        // shoves.
        if (ev.getPointerCount() > 1) {
            mShoveDetector.onTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow cancels the animator, so reattaching starts it again.
        if (mAnimator != null && !mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setInsets(Rect insets) {
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            mShoveDetector.onTouchEvent(event);
        }
        // Always returning true consumes the whole event stream, so every later pointer event
        // keeps reaching this view.
        return true;
    }

}
