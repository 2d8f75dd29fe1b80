package com.lanneto.launcher.liveEffect;

/**
 * Group entry of the live effect list that stands for the animal effects; picking it opens
 * LiveEffectSettingActivity on that set.
 */
public class AnimalsItem extends LiveEffectItem {
    public AnimalsItem(int imageID, int textID, String name) {
        super(imageID, textID, name);
    }
}
