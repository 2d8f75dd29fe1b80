/*
 * Applies the source's mapping to a float and records the sign of the result in the source's two
 * flags. NaN input returns 0 without calling the mapping or touching the flags, and a zero result
 * clears both flags.
 */
package unnamed;

public final class FloatSignMapper implements FloatMapper {
    public final SignSource source;

    public FloatSignMapper(SignSource source) {
        this.source = source;
    }

    @Override
    public final float map(float value) {
        if (Float.isNaN(value)) {
            return 0.0f;
        }
        float result = ((Number) this.source.mapping.invoke(Float.valueOf(value))).floatValue();
        this.source.isPositive.setValue((result > 0.0f));
        this.source.isNegative.setValue((result < 0.0f));
        return result;
    }
}
