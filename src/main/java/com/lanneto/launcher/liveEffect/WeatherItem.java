package com.lanneto.launcher.liveEffect;

/**
 * Group entry of the live effect list that stands for the weather effects; picking it opens
 * LiveEffectSettingActivity on that set.
 */
public class WeatherItem extends LiveEffectItem {
    public WeatherItem(int imageID, int textID, String name) {
        super(imageID, textID, name);
    }
}
