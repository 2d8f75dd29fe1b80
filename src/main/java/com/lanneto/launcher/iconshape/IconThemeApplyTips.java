/*
 * Shows a full-screen tip overlay with a message on the launcher's drag layer and removes it with
 * a fade. showTips inflates the view once and reuses it, setting the text, restoring full alpha
 * and adding it again; a tap on the tip fades it out. removeTips, when the view is attached, posts
 * TipsFinishedRunnable to the UI thread, which shows the finished text and schedules the fade. The
 * fade's end listener detaches the view from the drag layer.
 */
package com.lanneto.launcher.iconshape;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.databinding.IconThemeApplyTipsBindingImpl;
import com.lanneto.launcher.dragndrop.DragLayer;

import newer.galaxya.launcher.R;

import unnamed.LayoutBinder;

public final class IconThemeApplyTips {
    IconThemeApplyTipsBindingImpl iconThemeApplyTipsBinding;
    final Launcher mLauncher;
    final DragLayer mDragLayer;
    View mRoot;

    public IconThemeApplyTips(Launcher launcher) {
        this.mLauncher = launcher;
        this.mDragLayer = launcher.getDragLayer();
    }

    // Entry points for the shared listener and runnable classes, which cannot reach the private animHideView.
    public static void hideTips(IconThemeApplyTips tips) {
        tips.animHideView();
    }

    public static void hideFinishedTips(IconThemeApplyTips tips) {
        tips.animHideView();
    }

    private void animHideView() {
        // Fades from 1 to 0 over 500 ms; the view is removed only at the end, which is why
        // showTips resets alpha to 1 before reattaching.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.mRoot, View.ALPHA, 1.0f, 0.0f);
        objectAnimator.setDuration(500L);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mDragLayer.removeView(mRoot);
            }
        });
        objectAnimator.start();
    }

    public final void removeTips() {
        // Must follow a showTips call, since mRoot is dereferenced here; a detached view means
        // there is nothing to finish.
        if (this.mRoot.getParent() == null) {
            return;
        }
        TipsFinishedRunnable finishedRunnable = new TipsFinishedRunnable(this);
        this.mLauncher.runOnUiThread(finishedRunnable);
    }

    public final void showTips(String msg) {
        View view = this.mRoot;
        ViewGroup dragLayer = this.mDragLayer;
        if (view == null) {
            this.mRoot = (this.iconThemeApplyTipsBinding = (IconThemeApplyTipsBindingImpl) LayoutBinder.inflate(
                    LayoutInflater.from(mLauncher), R.layout.icon_theme_apply_tips, this.mDragLayer, false
            )).getRoot();
        }
        this.iconThemeApplyTipsBinding.iconThemeApplyTipsTv.setText(msg);
        this.mRoot.setAlpha(1.0f);
        dragLayer.addView(this.mRoot, new DragLayer.LayoutParams(-1, -1));
        this.iconThemeApplyTipsBinding.iconThemeApplyTipsLayout.setOnClickListener(v -> hideTips(this));
    }
}
