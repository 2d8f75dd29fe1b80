package com.midelor.launcherguide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The animated part of a set-default guide: a hand that taps the launcher's entry in the list
 * below it. launcherName is the name the user looks for; the tap plays repeatCount more times
 * (a negative count replays it every time it is asked).
 */
public class GuideSetDefaultView extends FrameLayout {
    public String launcherName;
    public int repeatCount = -1;
    public AnimatorSet animatorSet;

    public GuideSetDefaultView(Context context) {
        this(context, null);
    }

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcherName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Press down and release: the hand shrinks a little and comes back.
        ObjectAnimator pressX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.9f, 1f);
        ObjectAnimator pressY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.9f, 1f);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(pressX, pressY);
        animatorSet.setDuration(600);
    }
}
