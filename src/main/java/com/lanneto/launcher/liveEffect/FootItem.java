package com.lanneto.launcher.liveEffect;

/**
 * Group entry of the live effect list that stands for the footprint effects; picking it opens
 * LiveEffectSettingActivity on that set.
 */
public class FootItem extends LiveEffectItem {
    public FootItem(int imageID, int textID, String name) {
        super(imageID, textID, name);
    }
}
