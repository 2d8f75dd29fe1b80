package com.lanneto.launcher.liveEffect;

/**
 * Group entry of the live effect list that stands for the leaves effects; picking it opens
 * LiveEffectSettingActivity on that set.
 */
public class LeavesItem extends LiveEffectItem {
    public LeavesItem(int imageID, int textID, String name) {
        super(imageID, textID, name);
    }
}
