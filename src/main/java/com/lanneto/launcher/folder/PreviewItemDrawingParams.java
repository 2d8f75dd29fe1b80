package com.lanneto.launcher.folder;

/**
 * Where and how large one item is drawn in a folder icon's preview, and the animation moving
 * it, if any.
 */
public class PreviewItemDrawingParams {
    public float transX;
    public float transY;
    public float scale;
    public Object anim;

    public PreviewItemDrawingParams(float transX, float transY, float scale) {
        this.transX = transX;
        this.transY = transY;
        this.scale = scale;
    }

    public void update(float transX, float transY, float scale) {
        this.transX = transX;
        this.transY = transY;
        this.scale = scale;
    }
}
