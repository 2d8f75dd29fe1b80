package com.lanneto.launcher.liveEffect.rgbLight;

import com.lanneto.launcher.liveEffect.LiveEffectItem;

/**
 * Marquee edge light: colors running around the screen border. The cycle time is the time in
 * milliseconds of one turn (0 stands still); the border type picks the line pattern (0 a plain
 * line) and the border width its thickness in pixels.
 */
public class RGBLightItem extends LiveEffectItem {
    private final int[] mColors;
    private final int mCycleTime;
    private final int mBorderType;
    private final int mBorderWidth;

    public RGBLightItem(int imageID, int textID, String name, int[] colors, int cycleTime,
                        int borderType, int borderWidth) {
        super(imageID, textID, name);
        mColors = colors;
        mCycleTime = cycleTime;
        mBorderType = borderType;
        mBorderWidth = borderWidth;
    }

    /**
     * A copy, so that editing the colors of a preset does not change the preset itself.
     */
    public int[] getColors() {
        return mColors.clone();
    }

    public int getCycleTime() {
        return mCycleTime;
    }

    public int getBorderType() {
        return mBorderType;
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }
}
