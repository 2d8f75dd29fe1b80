package com.lanneto.launcher.liveEffect.newtoncradle;

import com.lanneto.launcher.liveEffect.LiveEffectItem;

/**
 * Photo effect: the user's pictures hang as the balls of a Newton's cradle. Preview marks an item
 * built for a settings preview.
 */
public class NewtonCradleItem extends LiveEffectItem {
    private final boolean mPreview;

    public NewtonCradleItem(int imageID, int textID, String name, boolean preview) {
        super(imageID, textID, name);
        mPreview = preview;
    }
}
