package com.lanneto.launcher.liveEffect.bezierclock;

import com.lanneto.launcher.liveEffect.LiveEffectItem;

/**
 * Digital clock whose digits morph into each other along bezier curves.
 */
public class BezierClockItem extends LiveEffectItem {
    public BezierClockItem(int imageID, int textID, String name) {
        super(imageID, textID, name);
    }
}
