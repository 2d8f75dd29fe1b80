package com.lanneto.launcher.liveEffect.particle;

import com.lanneto.launcher.liveEffect.LiveEffectItem;

/**
 * Photo effect that floats the user's own pictures across the screen. The count is how many
 * pictures are shown at once; preview marks an item built for a settings preview.
 */
public class PictureParticleItem extends LiveEffectItem {
    private final int mPictureCount;
    private final boolean mPreview;

    public PictureParticleItem(int imageID, int textID, String name, int pictureCount,
                               boolean preview) {
        super(imageID, textID, name);
        mPictureCount = pictureCount;
        mPreview = preview;
    }
}
