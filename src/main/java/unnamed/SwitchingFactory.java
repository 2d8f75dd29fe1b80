/*
 * Chooses the TileAnimation type and its final int argument from kind. Kind 0 changes both
 * methods. Kinds 1 to 3 change only createIndexed, and other kinds fall back to the parent in
 * create and to InterpolatedTileAnimation in createIndexed.
 */
package unnamed;

public final class SwitchingFactory extends KotlinNameUtils {

    public final int kind;

    public SwitchingFactory(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public TileAnimation create(int[] a, int[] b, int[] c) {
        // Only kind 0 overrides the plain create; all other kinds use the parent's result.
        switch (kind) {
            case 0:
                return new VariantTileAnimation(a, b, c,
                        1);
            default:
                return super.create(a, b, c);
        }
    }

    @Override
    public final TileAnimation createIndexed(int[] a, int[] b, int[] c, int fidx, int[] cidx) {
        // Kinds 1 and 2 build the same class and differ only in the last argument; kinds 0 and 3
        // differ the same way.
        switch (kind) {
            case 0:
                return new VariantTileAnimation(a, b, c, fidx, cidx, true,
                        1);
            case 1:
                return new PairedTileAnimation(a, b, c, fidx, cidx, true,
                        0);
            case 2:
                return new PairedTileAnimation(a, b, c, fidx, cidx, true,
                        1);
            case 3:
                return new VariantTileAnimation(a, b, c, fidx, cidx, true,
                        11);
            default:
                return new InterpolatedTileAnimation(a, b, c, fidx, cidx, true);
        }
    }
}
