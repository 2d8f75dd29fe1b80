package com.lanneto.launcher.liveEffect;

/**
 * Group entry of the live effect list that stands for the flower effects; picking it opens
 * LiveEffectSettingActivity on that set.
 */
public class FlowerItem extends LiveEffectItem {
    public FlowerItem(int imageID, int textID, String name) {
        super(imageID, textID, name);
    }
}
