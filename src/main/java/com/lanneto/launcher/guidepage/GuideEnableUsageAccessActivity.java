/*
 * Shows a guide card for usage access in the same way as the notification guide. The card starts
 * transparent at half scale, a 150 ms animator from 0.5 to 1 is prepared, and an object posted to
 * the card runs after 800 ms. Tapping the backdrop or the "got it" text finishes the activity with
 * no exit animation. onDestroy tears down the embedded guide view and cancels and nulls the
 * animator. Static getters give the animator, the card and the guide view to code that holds only
 * the activity.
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

public class GuideEnableUsageAccessActivity extends Activity implements View.OnClickListener {

    private LinearLayout llRoot;
    private LinearLayout centerView;
    private GuideEnableUsageAccessView guideEnableUsageAccessView;
    private TextView tvGotit;

    private ValueAnimator valueAnimator;

    @Override
    public final void finish() {
        // Passing 0, 0 right after finishing removes the exit animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The backdrop and the button both close the activity; other ids are ignored.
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
        setContentView(R.layout.activity_guide_enable_usage_access);

        llRoot = findViewById(R.id.ll_root);
        centerView = findViewById(R.id.ll_center);
        tvGotit = findViewById(R.id.tv_got_it);
        guideEnableUsageAccessView = findViewById(R.id.guide_enable_usage_access_view);

        llRoot.setOnClickListener(this);
        tvGotit.setOnClickListener(this);
        centerView.setAlpha(0f);
        centerView.setScaleX(0.5f);
        centerView.setScaleX(0.5f);

        valueAnimator = ValueAnimator.ofFloat(0.5f, 1f);
        // The update listener is built from this activity and the constant 1.
        valueAnimator.addUpdateListener(new RippleAnimView$1(this, 1));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(150);
        // The posted object is built from the constant 1 and this activity, and it runs 800 ms
        // after creation.
        centerView.postDelayed(new GuideEnableUsageAccessView$11$1(1, this), 800);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        guideEnableUsageAccessView.destroy();
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.cancel();
        valueAnimator = null;
    }

    public static ValueAnimator getValueAnimator(GuideEnableUsageAccessActivity activity) {
        return activity.valueAnimator;
    }
    public static LinearLayout getCenterView(GuideEnableUsageAccessActivity activity) {
        return activity.centerView;
    }
    public static GuideEnableUsageAccessView getGuideEnableUsageAccessView(GuideEnableUsageAccessActivity activity) {
        return activity.guideEnableUsageAccessView;
    }
}
