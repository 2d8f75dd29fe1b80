/*
 * Animates a mock settings screen to show a swipe-and-toggle gesture. After inflation it finds the
 * container, background and finger images and sets the starting background drawable. It then
 * builds four animators that one AnimatorSet plays in order: the container scrolls up 120 dp, the
 * finger moves 15 dp down and right, the finger slides 30 px further right, and finally a 0-to-150
 * animator runs. Sizes are converted from dp with the display metrics of the hosting Activity, so
 * the view must be inflated with an Activity context. startAnim runs the set. destroy cancels
 * every animator and sets each to null, and startAnim checks for that null.
 */
package com.lanneto.launcher.guidepage;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

public class GuideEnableNotificationAccessView extends FrameLayout {
    private final Context mContext;
    private View imageContainer;
    private ImageView ivBackground;
    private ImageView ivFinger;

    private ValueAnimator scrollAnim;
    private ValueAnimator fingerMoveAnim;
    private ObjectAnimator fingerOpenSwitchAnim;
    private ValueAnimator fingerLeave;

    private AnimatorSet animatorSet;

    public GuideEnableNotificationAccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is stored because onFinishInflate casts it to Activity to read the display
     * metrics.
     */
    public GuideEnableNotificationAccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        imageContainer = findViewById(R.id.image_container);
        ivBackground = findViewById(R.id.iv_background);
        ivFinger = findViewById(R.id.iv_finger);
        ivBackground.setBackgroundResource(R.drawable.guide_set_default_desktop_scroll_off);

        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        // Played in sequence: scroll the page, move the finger, flip the switch, then let the finger leave.
        float containerTranslationY = -Utilities.pxFromDp(120, outMetrics);
        // The finger's resting offset is 45 dp above its layout position. It is also the lowest
        // point down to which the finger follows the scrolling container.
        final float fingerSourceY = -Utilities.pxFromDp(45, outMetrics);
        scrollAnim = ValueAnimator.ofFloat(0f, containerTranslationY);
        scrollAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                float y = (Float) animation.getAnimatedValue();
                imageContainer.setTranslationY(y);
                // The finger moves with the container only while y is above -45 dp. With the
                // container going to -120 dp, the finger tracks the first 45 dp and then stays at
                // the last value it was given, close to -45 dp.
                if (y > fingerSourceY) {
                    ivFinger.setTranslationY(y);
                }
            }
        });

        // Over this step v goes from 0 to 15 dp. The finger's Y goes from -45 dp to -30 dp while
        // its X goes from 0 to 15 dp, so the finger moves diagonally.
        final float fingerOffsetY = Utilities.pxFromDp(15, outMetrics);
        fingerMoveAnim = ValueAnimator.ofFloat(0f, fingerOffsetY);
        fingerMoveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                float v = (Float) animation.getAnimatedValue();
                ivFinger.setTranslationY(fingerSourceY + v);
                ivFinger.setTranslationX(v);
            }
        });

        // The translationX animation starts at 15 dp, where the previous step left the finger, so
        // it does not jump. It then adds a raw 30 px, which is not converted from dp.
        fingerOpenSwitchAnim = ObjectAnimator.ofFloat(ivFinger, "translationX", fingerOffsetY, fingerOffsetY + 30.0f);
        fingerOpenSwitchAnim.addListener(new GuideEnableUsageAccessView$9(this, 2));
        fingerLeave = ValueAnimator.ofFloat(0.0f, 150.0f);
        fingerLeave.addUpdateListener(new RippleAnimView$2(this, 2));

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(scrollAnim, fingerMoveAnim, fingerOpenSwitchAnim, fingerLeave);
        // Setting the duration on an AnimatorSet applies it to every child. Each of the four steps
        // takes 1000 ms, so a full run takes about 4 s.
        animatorSet.setDuration(1000);
        animatorSet.addListener(new Live2dGuidePage$1(this, 1));
    }

    public final void startAnim() {
        if (animatorSet!=null) {
            animatorSet.start();
        }
    }

    public final void destroy() {
        // Listeners are removed before cancel, because cancelling an AnimatorSet calls its
        // listeners' cancel and end callbacks.
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        scrollAnim.removeAllListeners();
        scrollAnim.cancel();
        fingerMoveAnim.removeAllUpdateListeners();
        fingerMoveAnim.cancel();
        fingerOpenSwitchAnim.removeAllListeners();
        fingerOpenSwitchAnim.cancel();
        fingerLeave.removeAllUpdateListeners();
        fingerLeave.cancel();
        animatorSet =null;
        scrollAnim = null;
        fingerMoveAnim = null;
        fingerOpenSwitchAnim = null;
        fingerLeave = null;
    }

    public static View getImageContainer(GuideEnableNotificationAccessView guideEnableNotificationAccessView) {
        return guideEnableNotificationAccessView.imageContainer;
    }

    public static ImageView getIvBackground(GuideEnableNotificationAccessView guideEnableNotificationAccessView) {
        return guideEnableNotificationAccessView.ivBackground;
    }

    public static ImageView getIvFinger(GuideEnableNotificationAccessView guideEnableNotificationAccessView) {
        return guideEnableNotificationAccessView.ivFinger;
    }
}
