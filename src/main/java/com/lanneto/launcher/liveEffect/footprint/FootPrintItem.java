package com.lanneto.launcher.liveEffect.footprint;

import com.lanneto.launcher.liveEffect.LiveEffectItem;

/**
 * Footprints left along the path of a finger. A single drawable is used for every step; a pair is
 * used left, right, left, ...
 */
public class FootPrintItem extends LiveEffectItem {
    private final int[] mFootResIds;

    public FootPrintItem(int[] footResIds, int imageID, int textID, String name) {
        super(imageID, textID, name);
        mFootResIds = footResIds;
    }
}
