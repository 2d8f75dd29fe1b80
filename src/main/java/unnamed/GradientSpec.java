package unnamed;

/**
 * A stroke colour choice: one colour, or colours with their gradient stops. type marks the
 * special entries (3 and 4) that stand for a pick-your-own colour and a rainbow.
 */
public class GradientSpec {
    public final int type;
    public final float[] positions;
    public final int[] colors;

    public GradientSpec(int type, int[] colors) {
        this.type = type;
        this.positions = null;
        this.colors = colors;
    }

    public GradientSpec(float[] positions, int[] colors) {
        this.type = 1;
        this.positions = positions;
        this.colors = colors;
    }
}
