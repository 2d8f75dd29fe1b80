/*
 * Shows a guide card for notification access. The card starts invisible at half scale, and 800 ms
 * after creation a posted runnable reveals it, starts a 150 ms animator and starts the embedded
 * guide view's finger animation. Tapping the backdrop or the "got it" text closes the activity
 * with no exit animation. onDestroy removes the pending runnable, tears down the guide view, and
 * cancels and nulls the animator, which is why showCenterView checks for null. The static getters
 * give the card and animator to code that holds only the activity reference.
 */
package com.lanneto.launcher.guidepage;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import newer.galaxya.launcher.R;

public class GuideEnableNotificationAccessActivity extends Activity implements View.OnClickListener {
    private LinearLayout llRoot;
    private LinearLayout centerView;
    private TextView tvGotit;
    private ValueAnimator valueAnimator;
    private GuideEnableNotificationAccessView guideEnableNotificationAccessView;

    private Runnable mDelayRunnable;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        // The backdrop and the button both dismiss the activity; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_root:
            case R.id.tv_got_it: {
                finish();
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_enable_notification_access);

        llRoot = findViewById(R.id.ll_root);
        centerView = findViewById(R.id.ll_center);
        tvGotit = findViewById(R.id.tv_got_it);
        TextView tvTip = findViewById(R.id.tv_tip);
        guideEnableNotificationAccessView = findViewById(R.id.guid_enable_notification_access_view);


        llRoot.setOnClickListener(this);
        tvGotit.setOnClickListener(this);

        // The card stays fully transparent until the delayed runnable sets alpha to 1.
        centerView.setAlpha(0f);
        centerView.setScaleX(0.5f);
        centerView.setScaleX(0.5f);

        // The value runs from 0.5 to 1, starting at the same 0.5 the card's scale was set to
        // above. The update listener is built from this activity and the constant 1.
        valueAnimator = ValueAnimator.ofFloat(0.5f, 1f);
        valueAnimator.addUpdateListener(new RippleAnimView$2(this, 1));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(150);
        // The runnable is kept in a field so that onDestroy can remove this same instance from the
        // card's queue.
        mDelayRunnable = () -> showCenterView(this);
        centerView.postDelayed(mDelayRunnable, 800);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This drops the reveal if the activity dies within the 800 ms delay.
        centerView.removeCallbacks(mDelayRunnable);
        guideEnableNotificationAccessView.destroy();
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.cancel();
        valueAnimator = null;
    }

    public static LinearLayout getCenterView(GuideEnableNotificationAccessActivity activity) {
        return activity.centerView;
    }

    public static ValueAnimator getValueAnimator(GuideEnableNotificationAccessActivity activity) {
        return activity.valueAnimator;
    }

    /** Makes the center card visible and starts its animator and the guide animation. */
    public static void showCenterView(GuideEnableNotificationAccessActivity activity) {
        activity.centerView.setAlpha(1f);
        // The guide animation starts only while the card animator still exists, so after onDestroy
        // neither one starts.
        if (activity.valueAnimator != null) {
            activity.valueAnimator.start();
            if (activity.guideEnableNotificationAccessView != null) {
                activity.guideEnableNotificationAccessView.startAnim();
            }
        }
    }
}
