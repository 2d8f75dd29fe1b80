package com.lanneto.launcher.liveEffect.blooba;

import com.lanneto.launcher.liveEffect.LiveEffectItem;

/**
 * Soft drops (water drops, faces, birds) drawn with one drawable that wobble and follow the
 * touch. The count is how many drops are on screen.
 */
public class WaterDropItem extends LiveEffectItem {
    private final int mDropResId;
    private final int mDropCount;

    public WaterDropItem(int imageID, int textID, String name, int dropResId, int dropCount) {
        super(imageID, textID, name);
        mDropResId = dropResId;
        mDropCount = dropCount;
    }
}
