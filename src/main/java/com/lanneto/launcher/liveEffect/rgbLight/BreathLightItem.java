package com.lanneto.launcher.liveEffect.rgbLight;

import com.lanneto.launcher.liveEffect.LiveEffectItem;

/**
 * Neon breathing lamp: the screen edges glow up and fade out, one color per breath. The duration
 * is the time in milliseconds of one breath.
 */
public class BreathLightItem extends LiveEffectItem {
    private final int[] mBreathColors;
    private final int mDuration;

    public BreathLightItem(int imageID, int textID, String name, int[] breathColors,
                           int duration) {
        super(imageID, textID, name);
        mBreathColors = breathColors;
        mDuration = duration;
    }

    /**
     * A copy, so that editing the colors of a lamp does not change the lamp itself.
     */
    public int[] getBreathColors() {
        return mBreathColors.clone();
    }

    public int getDuration() {
        return mDuration;
    }
}
