/*
 * Shows a single TextView bubble on a DragLayer at a given point and hides it with one of two
 * animations. show() recolors the bubble to the theme color, sets either the text or an icon,
 * attaches the view if needed, sizes it and places it next to the point; cancel() starts the hide.
 * In the default fade mode, mAnim1 fades alpha over 800 ms, and its listener removes the view
 * unless a later show() has set mFadeShown. In pop-up mode, animateVisible scales and fades over
 * 200 ms, and isShowing and mHideAnim keep show() from restarting or losing the label.
 */
package com.lanneto.launcher.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.lanneto.launcher.LauncherAnimUtils;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.theme.ThemeColor;
import com.lanneto.launcher.dragndrop.DragLayer;
import com.lanneto.launcher.graphics.FastScrollThumbDrawable;

import newer.galaxya.launcher.R;

public final class RulerViewTextToast {
    final Context mContext;
    private final DragLayer mDragLayer;
    /**
     * The one label view, reused across shows; it is added to and removed from mDragLayer rather
     * than recreated.
     */
    private final TextView mText1;
    /**
     * Shown in place of the text when show() receives "1" or "2".
     */
    private final Drawable mRecentDrawable;

    /**
     * Width and height come from dimension resources, so the bubble has the same size whatever the
     * text.
     */
    private final int mWidth;
    private final int mHeight;
    /**
     * Shared with every FastScrollThumbDrawable this class creates, so changing its color recolors
     * the current background.
     */
    private final Paint mThumbPaint;

    private boolean isShowing = false;
    /**
     * Fade mode only: true from show() until cancel(); the posted removals check it, so a label
     * that is shown again is not removed.
     */
    private boolean mFadeShown = false;
    /**
     * The latest pop-up hide animator, kept so show() can stop it midway.
     */
    private ValueAnimator mHideAnim;
    private int animeType = FADE_ANIME_TYPE;

    private final AnimatorSet mAnim1;

    // Default: the toast fades out through mAnim1.
    private static final int FADE_ANIME_TYPE = 0;
    // Scales and fades the toast in and out around its pivot.
    private static final int POP_UP_ANIME_TYPE = 1;

    public RulerViewTextToast(Context context, DragLayer dragLayer) {
        mDragLayer = dragLayer;
        mContext = context;
        mText1 = new TextView(context);
        mText1.setTextSize(42);
        Resources res = context.getResources();
        mHeight = (int) res.getDimension(R.dimen.container_fastscroll_popup_size);
        mWidth = (int) res.getDimension(R.dimen.fastscroll_popup_width);
        mText1.setTypeface(Typeface.DEFAULT_BOLD);
        mText1.setTextColor(context.getResources().getColor(android.R.color.white));
        mThumbPaint = new Paint();
        mThumbPaint.setAntiAlias(true);
        mThumbPaint.setColor(ThemeColor.getThemeColor());
        mThumbPaint.setStyle(Paint.Style.FILL);
        mText1.setFocusable(false);
        mText1.setGravity(Gravity.CENTER);
        // The background draws with mThumbPaint, which lets show() recolor it later just by
        // changing the paint and invalidating.
        mText1.setBackground(new FastScrollThumbDrawable(mThumbPaint, Utilities.isRtl(context.getResources())));
        mText1.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen.fastscroll_popup_padding), 0);

        mAnim1 = LauncherAnimUtils.createAnimatorSet();
        mText1.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Fades from fully opaque to transparent over the 800 ms set below; the hardware layer set
        // above is dropped in both end and cancel.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(mText1, "alpha", 1f, 0f);
        mAnim1.setStartDelay(0);
        oa1.setDuration(800);
        mAnim1.play(oa1);
        mAnim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mText1.setLayerType(View.LAYER_TYPE_NONE, null);
                // Removal is posted rather than done inside the animator callback. It runs on both
                // end and cancel, unless show() has brought the label back in the meantime.
                mDragLayer.post(() -> {
                    if (!mFadeShown) {
                        mDragLayer.removeView(mText1);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mText1.setLayerType(View.LAYER_TYPE_NONE, null);
                mDragLayer.post(() -> {
                    if (!mFadeShown) {
                        mDragLayer.removeView(mText1);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        mRecentDrawable = context.getResources().getDrawable(R.drawable.ic_menu_recent_history);
        mRecentDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    private void animateVisible(final boolean visible) {
        final TextView fadeText = mText1;
        // Pivot is the right edge, vertically centred, so the pop-up grows out of and shrinks back
        // into the right side.
        fadeText.setPivotX(fadeText.getMeasuredWidth());
        fadeText.setPivotY(fadeText.getMeasuredHeight() / 2f);
        if (visible) {
            ValueAnimator fadeAnim1 = ValueAnimator.ofFloat(0f, 1f);
            fadeAnim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float v = (Float) animation.getAnimatedValue();
                    fadeText.setScaleX(v);
                    fadeText.setScaleY(v);
                    fadeText.setAlpha(v);
                }
            });
            fadeAnim1.setDuration(200);
            // OvershootInterpolator pushes the value briefly past 1, so the label swells slightly
            // beyond full size before settling.
            fadeAnim1.setInterpolator(new OvershootInterpolator());
            fadeAnim1.start();
        } else {
            ValueAnimator fadeAnim2 = ValueAnimator.ofFloat(1f, 0f);
            fadeAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float v = (Float) animation.getAnimatedValue();
                    fadeText.setScaleX(v);
                    fadeText.setScaleY(v);
                    fadeText.setAlpha(v);
                }
            });
            final RulerViewTextToast showToast = this;
            fadeAnim2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // The removal is posted; markHidden clears isShowing so the next show() pops
                    // the label in again.
                    getDragLayer(showToast).post(() -> getDragLayer(showToast).removeView(getTextView(showToast)));
                    markHidden(showToast);
                }
            });
            fadeAnim2.setDuration(200);
            fadeAnim2.setInterpolator(new DecelerateInterpolator());
            // Stored so show() can strip this listener and cancel it; otherwise a hide already
            // running would remove a label that was just shown.
            mHideAnim = fadeAnim2;
            fadeAnim2.start();
        }
    }

    /**
     * These static accessors give KindAnimatorListener's kind 0 the same removal steps as the hide
     * listener above.
     */
    public static DragLayer getDragLayer(final RulerViewTextToast rulerViewTextToast) {
        return rulerViewTextToast.mDragLayer;
    }

    public static TextView getTextView(final RulerViewTextToast showToast) {
        return showToast.mText1;
    }

    public static void markHidden(final RulerViewTextToast showToast) {
        showToast.isShowing = false;
    }

    public void cancel() {
        if (animeType == POP_UP_ANIME_TYPE) {
            animateVisible(false);
        } else {
            // mFadeShown is cleared before the fade starts, so the removal posted on end or cancel
            // actually runs.
            mFadeShown = false;
            mAnim1.start();
            mText1.setAlpha(0);
        }
    }

    public void setAnimeType() {
        // A one-way switch to the scale-and-fade animations.
        animeType = POP_UP_ANIME_TYPE;
    }

    public void setBackgroundColor() {
        // Lasts only until the next show() if the theme color differs, because show() resets the
        // paint to the theme color.
        mThumbPaint.setColor(Color.WHITE);
    }

    public void setBackgroundPath(Path path) {
        // A new drawable that shares mThumbPaint, so the theme recoloring in show() still applies
        // to the custom shape.
        final FastScrollThumbDrawable background = new FastScrollThumbDrawable(mThumbPaint, Utilities.isRtl(mContext.getResources()));
        background.setCustomPath(path);
        mText1.setBackground(background);
    }

    public void setTextColor() {
        int textColor = 0xFF005EFB;
        mText1.setTextColor(textColor);
        // The recent icon gets the same tint, so the text and the icon match.
        mRecentDrawable.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
    }

    public void setTextSize() {
        mText1.setTextSize(30);
    }

    public void show(int x, int y, String text) {
        // The theme color can change after construction; the paint is updated, and the background
        // is redrawn only when they differ.
        if (mThumbPaint.getColor() != ThemeColor.getThemeColor()) {
            mThumbPaint.setColor(ThemeColor.getThemeColor());
            if (mText1.getBackground() != null) {
                mText1.getBackground().invalidateSelf();
            }
        }
        // "1" and "2" both show the recent icon with the text cleared. For a 120 px tall view, the
        // bounds are (0, 30, 60, 90), a 60 by 60 square.
        if (TextUtils.equals("2", text)) {
            mText1.setText("");
            Drawable icon = mRecentDrawable;
            int textHeight = mText1.getHeight();
            icon.setBounds(0, textHeight / 4, textHeight / 2, textHeight / 4 * 3);
            mText1.setCompoundDrawables(null, icon, null, null);
        } else if (TextUtils.equals("1", text)) {
            mText1.setText("");
            Drawable icon = mRecentDrawable;
            int textHeight = mText1.getHeight();
            icon.setBounds(0, textHeight / 4, textHeight / 2, textHeight / 4 * 3);
            mText1.setCompoundDrawables(null, icon, null, null);
        } else {
            mText1.setText(text);
            mText1.setCompoundDrawables(null, null, null, null);
        }

        // A posted removal may not have run yet, so the view is added only when it has no parent,
        // which avoids adding it twice.
        if (mText1.getParent() == null) {
            mDragLayer.addView(mText1);
        }
        Context context = mContext;
        boolean isLand = LauncherAppState.getInstance(context).getInvariantDeviceProfile()
                .getDeviceProfile(context).isLandscape;

        int height = mHeight;
        int width = mWidth;
        if (isLand) {
            DragLayer.LayoutParams layoutParams = (DragLayer.LayoutParams) mText1.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new DragLayer.LayoutParams(0, 0);
            }
            layoutParams.width = width;
            layoutParams.height = height;
            // Landscape puts the bubble's right edge at x, centred on y. With width 200, height
            // 100 and point (500, 300), this gives (300, 250).
            layoutParams.x = x - width;
            layoutParams.y = y - height / 2;
            layoutParams.customPosition = true;
            mText1.setLayoutParams(layoutParams);
        } else {
            DragLayer.LayoutParams layoutParams = (DragLayer.LayoutParams) mText1.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new DragLayer.LayoutParams(0, 0);
            }
            layoutParams.width = width;
            layoutParams.height = height;
            // Portrait centres the bubble on the point, so the same example gives (400, 250).
            layoutParams.x = x - width / 2;
            layoutParams.y = y - height / 2;
            layoutParams.customPosition = true;
            mText1.setLayoutParams(layoutParams);
        }
        if (animeType == POP_UP_ANIME_TYPE) {
            // isShowing stops the pop-in from restarting while the label is already up. markHidden
            // clears it after the hide animation; a show() during that animation cancels it.
            if (mHideAnim != null && mHideAnim.isStarted()) {
                // Listeners are removed first because cancel() also fires onAnimationEnd, which
                // would remove the view and call markHidden.
                mHideAnim.removeAllListeners();
                mHideAnim.cancel();
                isShowing = false;
            }
            if (!isShowing) {
                isShowing = true;
                animateVisible(true);
            }
        } else {
            // The flag is set before the cancel because cancelling mAnim1 posts a removal that
            // reads mFadeShown; set first, it keeps the view attached.
            mFadeShown = true;
            mAnim1.cancel();
            mText1.setAlpha(1f);
        }

    }
}
