/*
 * Shared defaults: a NaN pair for UNSPECIFIED_SIZE and a vector converter built from the forward
 * and backward conversions. They also include a minimum size of 0.01 in both dimensions packed
 * into a long, and an animation config built from that packed value.
 */
package unnamed;

public abstract class TransformDefaults
{
    public static final FloatVector2 UNSPECIFIED_SIZE = new FloatVector2(Float.NaN, Float.NaN);
    public static final VectorConverter DEFAULT_TRANSFORM;
    public static final long DEFAULT_MIN_SIZE;
    public static final AnimationConfig DEFAULT_SPEC;
    
    static {
        final ForwardConversions toVector = ForwardConversions.TO_VECTOR;
        final BackwardConversions fromVector = BackwardConversions.FROM_VECTOR;
        // Read only so that ConverterDefaults is initialized at this point
        final VectorConverter defaultConverter = ConverterDefaults.defaultConverter;
        DEFAULT_TRANSFORM = new VectorConverter(toVector, fromVector);
        final float i = 0.01f;
        DEFAULT_MIN_SIZE = FloatPacking.pack(i, i);
        DEFAULT_SPEC = new AnimationConfig(new PackedValue(TransformDefaults.DEFAULT_MIN_SIZE));
    }
}
