package com.lanneto.launcher.liveEffect.gif;

import com.lanneto.launcher.liveEffect.LiveEffectItem;

/**
 * Frame animation played on the screen, either from a list of frame drawables with one duration
 * in milliseconds per frame, or from a single animated drawable. The count is how many copies
 * play at once; the flag and the last value are further playing options of the effect.
 */
public class GifItem extends LiveEffectItem {
    private final int[] mFrameResIds;
    private final int[] mFrameDurations;
    private final int mCount;
    private final boolean mFlag;
    private final int mOption;

    public GifItem(int imageID, int textID, String name, int[] frameResIds, int[] frameDurations,
                   int count, boolean flag, int option) {
        super(imageID, textID, name);
        mFrameResIds = frameResIds;
        mFrameDurations = frameDurations;
        mCount = count;
        mFlag = flag;
        mOption = option;
    }

    public GifItem(int imageID, int textID, String name, int gifResId, int count, boolean flag,
                   int option) {
        this(imageID, textID, name, new int[]{gifResId}, null, count, flag, option);
    }
}
