package com.midelor.launcherguide;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import newer.galaxya.launcher.R;

/**
 * A guide shown over a system settings list: a card that tells the user which entry to tap,
 * with the hand of GuideSetDefaultView tapping it. It fades in after a short delay; a tap
 * anywhere closes it.
 */
public class GuideSetDefaultActivity extends Activity implements View.OnClickListener {
    private static final long SHOW_DELAY = 500;

    public View background;
    public Animator enterAnimator;
    public Animator exitAnimator;
    public GuideSetDefaultView guideView;

    private final Runnable mShowRunnable = new Runnable() {
        @Override
        public void run() {
            background.setAlpha(1f);
            enterAnimator.start();
            exitAnimator.start();
            if (guideView != null && guideView.repeatCount != 0) {
                if (guideView.animatorSet != null) {
                    guideView.animatorSet.start();
                }
                guideView.repeatCount--;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_set_default_activity);
        background = findViewById(R.id.guide_background);
        guideView = findViewById(R.id.guide_set_default_view);
        View card = findViewById(R.id.guide_card);
        background.setAlpha(0f);
        background.setOnClickListener(this);
        // The card slides up into place while the hint above it fades out.
        enterAnimator = ObjectAnimator.ofFloat(card, "translationY", 200f, 0f).setDuration(300);
        exitAnimator = ObjectAnimator.ofFloat(findViewById(R.id.guide_hint), "alpha", 1f, 0f)
                .setDuration(300);
        applyDefaultTip();
        background.postDelayed(mShowRunnable, SHOW_DELAY);
    }

    /** Fills the two tap hints with the launcher's name. */
    public void applyDefaultTip() {
        String name = guideView.launcherName;
        TextView tap1 = findViewById(R.id.default_launcher_tap_1);
        TextView tap2 = findViewById(R.id.default_launcher_tap_2);
        tap1.setText(getString(R.string.guide_set_default_desktop_tip1, name));
        tap2.setText(getString(R.string.guide_set_default_desktop_tip2, name));
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        background.removeCallbacks(mShowRunnable);
    }
}
