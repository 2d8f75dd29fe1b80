/*
 * Posted to the UI thread by IconThemeApplyTips.removeTips; it reads the binding that showTips
 * created and does nothing if none exists yet.
 */
package com.lanneto.launcher.iconshape;

import com.lanneto.launcher.databinding.IconThemeApplyTipsBindingImpl;

import newer.galaxya.launcher.R;

/**
 * Switches the tip text to the finished message, then fades the tips out one second later.
 */
public final class TipsFinishedRunnable implements Runnable {
    public final IconThemeApplyTips tips;

    public TipsFinishedRunnable(IconThemeApplyTips iconThemeApplyTips) {
        this.tips = iconThemeApplyTips;
    }

    @Override
    public final void run() {
        IconThemeApplyTipsBindingImpl iconThemeApplyTipsBindingImpl = this.tips.iconThemeApplyTipsBinding;
        if (iconThemeApplyTipsBindingImpl != null) {
            iconThemeApplyTipsBindingImpl.iconThemeApplyTipsTv.setText(R.string.finished);
            // 1000L is milliseconds, so the finished text stays at full opacity for one second
            // before the 500 ms fade begins.
            iconThemeApplyTipsBindingImpl.iconThemeApplyTipsTv.postDelayed(() -> IconThemeApplyTips.hideFinishedTips(this.tips), 1000L);
        }
    }
}
