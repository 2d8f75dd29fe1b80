package com.lanneto.launcher.liveEffect.gif;

import com.lanneto.launcher.liveEffect.LiveEffectItem;

/**
 * Frame animation played on the screen, either from a list of frame drawables with one duration
 * in milliseconds per frame, or from a single animated drawable. The count is how many copies
 * play at once, touch tells whether a copy starts where the screen is touched, and the spacing
 * keeps copies apart.
 */
public class GifItem extends LiveEffectItem {
    private final int[] mFrameResIds;
    private final int[] mFrameDurations;
    private final int mCount;
    private final boolean mTouch;
    private final int mSpacing;

    public GifItem(int imageID, int textID, String name, int[] frameResIds, int[] frameDurations,
                   int count, boolean touch, int spacing) {
        super(imageID, textID, name);
        mFrameResIds = frameResIds;
        mFrameDurations = frameDurations;
        mCount = count;
        mTouch = touch;
        mSpacing = spacing;
    }

    public GifItem(int imageID, int textID, String name, int gifResId, int count, boolean touch,
                   int spacing) {
        this(imageID, textID, name, new int[]{gifResId}, null, count, touch, spacing);
    }

    public int[] getFrameResIds() {
        return mFrameResIds;
    }

    public int[] getFrameDurations() {
        return mFrameDurations;
    }

    public int getCount() {
        return mCount;
    }

    public boolean isTouch() {
        return mTouch;
    }

    public int getSpacing() {
        return mSpacing;
    }
}
