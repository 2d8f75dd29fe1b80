/*
 * Shows a wallpaper-change button on the home screen. A tap, or an in-app broadcast carrying the
 * click action, plays a short flip-in and then a looping spin while asking the launcher to load
 * and apply a new wallpaper. The spin keeps going while isAnimate is true. That flag is cleared by
 * a wallpaper-changed or failure broadcast, or by a 10-second timeout. At the next spin repeat,
 * stopAnimation fades the spinner out. hasClickAndRunning blocks new taps from the tap until that
 * fade-out ends. The receiver is registered on attach and unregistered on detach.
 */
package com.lanneto.launcher.wallpaperchange;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.graphics.LauncherIcons;
import com.lanneto.launcher.widget.custom.ShortcutStyleWidgetView;

import newer.galaxya.launcher.R;

public class WallpaperChangeWidget extends ShortcutStyleWidgetView implements View.OnClickListener {
    /**
     * Holds the intro-then-spin sequence built by the latest accepted tap.
     */
    private AnimatorSet mAnimatorSet;
    private BroadcastReceiver mBroadcastReceiver;
    private Launcher mContext;
    private ImageView mIconAnimaView;
    private FrameLayout mIconSize;
    private ImageView mIconView;
    /**
     * Set on an accepted tap and cleared only when stopAnimation's set ends, so taps during the
     * whole cycle are ignored.
     */
    private boolean hasClickAndRunning = false;
    /**
     * True while a wallpaper change is pending; the spinner's repeat listener reads it to decide
     * when to wind down.
     */
    private boolean isAnimate = false;
    /**
     * Used only for the 10-second timeout that clears isAnimate.
     */
    final Handler handler = new Handler();

    public WallpaperChangeWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    @Override
    public final void init() {
        super.init();
        this.mContext = this.mLauncher;
        LayoutInflater.from(this.mContext).inflate(R.layout.widget_wallpaper_change, this);
        this.mIconSize = (FrameLayout) findViewById(R.id.wallpaper_icon_layout);
        this.mIconView = (ImageView) findViewById(R.id.wallpaper_icon_bg);
        this.mIconAnimaView = (ImageView) findViewById(R.id.wallpaper_icon_rotate_bg);
        this.mIconSize.setOnClickListener(this);
        // mDrawableView is the base-class view that receives the theme padding below, so it must
        // point at the icon frame first.
        this.mDrawableView = this.mIconSize;
        super.updateAppWidgetSize(null, 0, 0, 0, 0);
        // With a theme icon background, the title gets a badged icon and the frame gets 9dp
        // padding so the button sits inside it; without one, the title icon is transparent and the
        // padding is zero. updateThemeChange repeats this choice.
        Drawable iconBackgroundDrawable = LauncherAppState.getInstance(this.mContext).getIconCache().getThemeUtil().getIconBackgroundDrawable(null);
        if (iconBackgroundDrawable != null) {
            this.mWidgetTitleView.setIcon(LauncherIcons.createBadgedIconBitmap(iconBackgroundDrawable, android.os.Process.myUserHandle(), this.mContext, 23));
            int pxFromDp = Utilities.pxFromDp(9.0f, getResources().getDisplayMetrics());
            this.mDrawableView.setPadding(pxFromDp, pxFromDp, pxFromDp, pxFromDp);
        } else {
            this.mWidgetTitleView.setIcon(new ColorDrawable(0));
            int pxFromDp2 = Utilities.pxFromDp(0.0f, getResources().getDisplayMetrics());
            this.mDrawableView.setPadding(pxFromDp2, pxFromDp2, pxFromDp2, pxFromDp2);
        }
        // Created once per widget, but registered and unregistered each time the view attaches and
        // detaches.
        this.mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "action_handle_click_change_wallpaper")) {
                    // onClick ignores its argument, so this acts exactly like a tap, including the
                    // hasClickAndRunning guard.
                    WallpaperChangeWidget.this.onClick((View) null);
                } else if (TextUtils.equals(action, "android.intent.action.WALLPAPER_CHANGED") || TextUtils.equals(action, "pie.launcher.pie.CHANGE_WALLPAPER_FAILED_NETWORK")) {
                    // Clearing the flag does not stop the spin at once; the spinner only checks it
                    // at its next repeat, up to 750 ms later.
                    WallpaperChangeWidget.this.isAnimate = false;
                }
            }
        };
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        BroadcastReceiver broadcastReceiver = this.mBroadcastReceiver;
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_handle_click_change_wallpaper");
            intentFilter.addAction("android.intent.action.WALLPAPER_CHANGED");
            intentFilter.addAction("pie.launcher.pie.CHANGE_WALLPAPER_FAILED_NETWORK");
            // Not exported, so other apps cannot deliver these actions. Any exception is swallowed
            // so that attaching never fails.
            ContextCompat.registerReceiver(getContext(), broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // unregisterReceiver throws if the receiver is not registered, for example after a
            // failed register; the catch makes detaching harmless in that case.
            getContext().unregisterReceiver(this.mBroadcastReceiver);
        } catch (Exception unused) {
        }
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.wallpaper_change_widget);
    }

    @Override
    public final void onClick(View view) {
        if (!this.hasClickAndRunning) {
            this.hasClickAndRunning = true;
            if (!this.isAnimate) {
                // A static flag on Launcher is raised before the change starts.
                Launcher.flagClickChangeWallpaper = true;
                if (!this.isAnimate) {
                    // Spinner: one linear 0→360° turn every 750 ms, with repeat count -1 so it
                    // loops until told otherwise.
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 360.0f});
                    ofFloat.setDuration(750);
                    ofFloat.setInterpolator(new LinearInterpolator());
                    ofFloat.setRepeatCount(-1);
                    ofFloat.addUpdateListener(animation -> this.mIconAnimaView.setRotation((Float) animation.getAnimatedValue()));
                    ofFloat.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationRepeat(Animator animator) {
                            super.onAnimationRepeat(animator);
                            // Keep spinning until the wallpaper change has finished or failed.
                            if (!WallpaperChangeWidget.this.isAnimate) {
                                // Repeat count 0 makes the current turn the last one, while
                                // stopAnimation's fade-out plays over it.
                                ofFloat.setRepeatCount(0);
                                ofFloat.setRepeatMode(1);
                                WallpaperChangeWidget.this.stopAnimation();
                            }
                        }
                    });
                    ImageView imageView = this.mIconAnimaView;
                    // Intro over 720 ms: the spinner fades in while turning -180°→0°, and the
                    // static icon turns 0°→180°, so the two appear to swap.
                    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{0.0f, 1.0f});
                    ofFloat2.setDuration(720);
                    ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(this.mIconAnimaView, "rotation", new float[]{-180.0f, 0.0f});
                    ofFloat3.setDuration(720);
                    ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(this.mIconView, "rotation", new float[]{0.0f, 180.0f});
                    ofFloat4.setDuration(720);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(new Animator[]{ofFloat2, ofFloat3, ofFloat4});
                    animatorSet.setInterpolator(new AccelerateInterpolator());
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            // Hides the static icon once the intro ends, so only the spinner shows
                            // during loading.
                            WallpaperChangeWidget.this.mIconView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public final void onAnimationStart(Animator animator) {
                            super.onAnimationStart(animator);
                            WallpaperChangeWidget.this.mIconAnimaView.setVisibility(View.VISIBLE);
                            // Matches the values the intro animators start from, so the spinner
                            // appears in its starting pose.
                            WallpaperChangeWidget.this.mIconAnimaView.setRotation(-180.0f);
                            WallpaperChangeWidget.this.mIconAnimaView.setAlpha(0.0f);
                        }
                    });
                    AnimatorSet animatorSet2 = new AnimatorSet();
                    this.mAnimatorSet = animatorSet2;
                    // Runs the 720 ms intro first, then the endless spinner.
                    animatorSet2.playSequentially(new Animator[]{animatorSet, ofFloat});
                    this.mAnimatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationStart(Animator animator) {
                            super.onAnimationStart(animator);
                            // The wallpaper load starts together with the intro, not after it.
                            WallpaperChangeWidget.this.mLauncher.startLoadAndChangeWallpaper();
                        }
                    });
                    // Set before start so the repeat listener sees a pending change from the first
                    // repeat.
                    this.isAnimate = true;
                    this.handler.removeCallbacksAndMessages(null);
                    // This is the fallback if no broadcast arrives. For a tap at 0 s, the spin
                    // starts at 0.72 s and repeats every 0.75 s. The first repeat after the 10 s
                    // timeout is at 0.72 + 13×0.75 = 10.47 s, so the spin stops there. Any earlier
                    // timeout was removed just above.
                    this.handler.postDelayed(() -> isAnimate = false, 10000);
                    this.mAnimatorSet.start();
                }
            }
        }
    }

    /**
     * The reverse of the intro, run linearly. The spinner fades 1→0 over 400 ms, and the static
     * icon reappears, turns a full 360° over 520 ms and fades 0.5→1 over 400 ms. A new tap is
     * accepted only when the 520 ms set ends.
     */
    public final void stopAnimation() {
        ImageView imageView = this.mIconAnimaView;
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{1.0f, 0.0f});
        ofFloat.setDuration(400);
        ImageView imageView2 = this.mIconView;
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(imageView2, "rotation", new float[]{0.0f, 360.0f});
        ofFloat2.setDuration(520);
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(this.mIconView, "alpha", new float[]{0.5f, 1.0f});
        ofFloat3.setDuration(400);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{ofFloat, ofFloat3, ofFloat2});
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // This reopens the guard that onClick set, which ends the cycle.
                WallpaperChangeWidget.this.hasClickAndRunning = false;
                WallpaperChangeWidget.this.mIconAnimaView.setVisibility(View.INVISIBLE);
            }

            @Override
            public final void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                WallpaperChangeWidget.this.mIconView.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();
    }

    @Override
    public final void updateThemeChange() {
        Drawable iconBackgroundDrawable = LauncherAppState.getInstance(this.mContext).getIconCache().getThemeUtil().getIconBackgroundDrawable(null);
        if (iconBackgroundDrawable != null) {
            this.mWidgetTitleView.setIcon(LauncherIcons.createBadgedIconBitmap(iconBackgroundDrawable, android.os.Process.myUserHandle(), this.mContext, 23));
            int pxFromDp = Utilities.pxFromDp(9.0f, getResources().getDisplayMetrics());
            this.mDrawableView.setPadding(pxFromDp, pxFromDp, pxFromDp, pxFromDp);
            // Stops here so the no-theme fallback below is not applied on top.
            return;
        }
        this.mWidgetTitleView.setIcon(new ColorDrawable(0));
        int pxFromDp2 = Utilities.pxFromDp(0.0f, getResources().getDisplayMetrics());
        this.mDrawableView.setPadding(pxFromDp2, pxFromDp2, pxFromDp2, pxFromDp2);
    }
}
