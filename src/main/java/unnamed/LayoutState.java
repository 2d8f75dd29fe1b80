/*
 * Mutable holder of density, an animated value, a fraction and packed constraints that start as
 * ConstraintPacking.pack(0, 0, 15).
 */
package unnamed;

public final class LayoutState {
    public AnimatedValue animatable;
    public long constraints;
    public float fraction;
    public final DensityInfo density;

    public LayoutState(DensityInfo density) {
        this.density = density;
        this.constraints = ConstraintPacking.pack(0, 0, 15);
    }
}
