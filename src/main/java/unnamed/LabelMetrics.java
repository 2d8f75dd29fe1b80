/*
 * Immutable label text with its ascent and descent measurements.
 */
package unnamed;

public final class LabelMetrics {
    public final String label;
    public final float descent;
    public final float ascent;

    /**
     * Takes ascent before descent, the reverse of the field order.
     */
    public LabelMetrics(String label, float ascent, float descent) {
        super();
        this.label = label;
        this.descent = descent;
        this.ascent = ascent;
    }
}
