/*
 * Holds one mutable float scale, starting at 1f, with plain accessors.
 */
package unnamed;

public final class ScaleHolder {
    public float scale;

    public ScaleHolder() {
        this.scale = 1f;
    }

    public final float getScale() {
        return this.scale;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }
}
