/*
 * Holds three-point saturation and lightness targets with matching weights, and builds six shared
 * presets from them. Each preset starts from the constructor defaults and overwrites only some
 * slots, so any slot left alone keeps its default. For example, DARK_PRESET ends with lightness
 * {0.0, 0.26, 0.45}, and MUTED_PRESET ends with saturation {0.0, 0.3, 0.4}. The arrays are public
 * and mutable, and each preset is a single static instance, so writing into a preset's array
 * changes it for every user of that preset.
 */
package unnamed;

public final class ColorRangeSet {
    public final float[] targetSaturation;
    public final float[] targetLightness;
    public final float[] weights;
    public static final ColorRangeSet DEFAULT;
    public static final ColorRangeSet LIGHT_PRESET;
    public static final ColorRangeSet DARK_PRESET;
    public static final ColorRangeSet MUTED_PRESET;
    public static final ColorRangeSet MUTED_LIGHT_PRESET;

    static {
        // One local is reused for every preset, and a new instance is created before each
        // assignment so no two presets share arrays.
        var muted = new ColorRangeSet();
        muted.targetLightness[0] = 0.55f;
        muted.targetLightness[1] = 0.74f;
        muted.targetSaturation[0] = 0.35f;
        muted.targetSaturation[1] = 1.0f;
        DEFAULT = muted;
        muted = new ColorRangeSet();
        muted.targetLightness[0] = 0.3f;
        muted.targetLightness[1] = 0.5f;
        muted.targetLightness[2] = 0.7f;
        muted.targetSaturation[0] = 0.35f;
        muted.targetSaturation[1] = 1.0f;
        LIGHT_PRESET = muted;
        muted = new ColorRangeSet();
        muted.targetLightness[1] = 0.26f;
        muted.targetLightness[2] = 0.45f;
        muted.targetSaturation[0] = 0.35f;
        muted.targetSaturation[1] = 1.0f;
        DARK_PRESET = muted;
        muted = new ColorRangeSet();
        muted.targetLightness[0] = 0.55f;
        muted.targetLightness[1] = 0.74f;
        muted.targetSaturation[1] = 0.3f;
        muted.targetSaturation[2] = 0.4f;
        MUTED_PRESET = muted;
        muted = new ColorRangeSet();
        muted.targetLightness[0] = 0.3f;
        muted.targetLightness[1] = 0.5f;
        muted.targetLightness[2] = 0.7f;
        muted.targetSaturation[1] = 0.3f;
        muted.targetSaturation[2] = 0.4f;
        MUTED_LIGHT_PRESET = muted;
        muted = new ColorRangeSet();
        muted.targetLightness[1] = 0.26f;
        muted.targetLightness[2] = 0.45f;
        muted.targetSaturation[1] = 0.3f;
        muted.targetSaturation[2] = 0.4f;
        // Assigning MUTED_DARK_PRESET here, before its declaration further down, is legal in Java
        // because the field is only written, not read, by simple name.
        MUTED_DARK_PRESET = muted;
    }
    public static final ColorRangeSet MUTED_DARK_PRESET;

    /**
     * Slots 0, 1 and 2 default to 0.0, 0.5 and 1.0 for saturation and lightness. The weights 0.24,
     * 0.52 and 0.24 add up to 1.0, giving the middle slot the most weight.
     */
    public ColorRangeSet() {

        this.targetSaturation = new float[3];
        this.targetLightness = new float[3];
        this.weights = new float[3];

        this.targetSaturation[0] = 0.0f;
        this.targetSaturation[1] = 0.5f;
        this.targetSaturation[2] = 1.0f;
        this.targetLightness[0] = 0.0f;
        this.targetLightness[1] = 0.5f;
        this.targetLightness[2] = 1.0f;
        this.weights[0] = 0.24f;
        this.weights[1] = 0.52f;
        this.weights[2] = 0.24f;
    }
}
