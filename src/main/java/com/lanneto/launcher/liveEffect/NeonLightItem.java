/*
 * Neon light effect item that adds nothing to LiveEffectItem beyond its constructor.
 */
package com.lanneto.launcher.liveEffect;

public class NeonLightItem extends LiveEffectItem {
    public NeonLightItem(int imageID, int textID, String name) {
        super(imageID, textID, name);
    }
}
