/*
 * Creates ValueTransformImpl instances from a size and a transformer, with equality by value so
 * that factories holding the same pair compare equal.
 */
package unnamed;

public final class ValueKeyedFactory implements KeyedFactory {
    public final int size;
    public final ValueTransformer transform;

    public ValueKeyedFactory(int i, ValueTransformer valueTransformer) {
        this.size = i;
        this.transform = valueTransformer;
    }

    @Override
    public final ValueTransform create(ValueScope valueScope) {
        // Builds a new ValueTransformImpl on each call; the scope argument is not used.
        return new ValueTransformImpl(this.size, this.transform);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof ValueKeyedFactory)) {
            return false;
        }
        ValueKeyedFactory valueKeyedFactory = (ValueKeyedFactory) obj;
        return valueKeyedFactory.size == this.size && ObjectUtils.equal(valueKeyedFactory.transform, this.transform);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // For size 2 and a transform that hashes to 5, the result is (2*31 + 5)*31 = 2077; equal
        // factories hash alike because equals compares the same two fields.
        return ((this.size * 31) + this.transform.hashCode()) * 31;
    }
}
