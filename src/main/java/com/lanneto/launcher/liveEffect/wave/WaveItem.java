package com.lanneto.launcher.liveEffect.wave;

import com.lanneto.launcher.liveEffect.LiveEffectItem;

/**
 * Water ripple effect drawn over the wallpaper. It reads the wallpaper image, so picking it asks
 * for the storage permission first.
 */
public class WaveItem extends LiveEffectItem {
    public WaveItem(int imageID, int textID, String name) {
        super(imageID, textID, name);
    }
}
