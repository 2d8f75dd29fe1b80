/*
 * Value holder that exposes its container from the base class. clone() returns the result of
 * copyValue() rather than calling Object.clone.
 */
package unnamed;

public final class ValueHolderClone extends ValueBase implements Copyable {
    @Override
    public final ValueContainer getContainer() {
        return this.container;
    }

    @Override
    public final Object clone() {
        return copyValue();
    }

    public ValueHolderClone(ValueContainer arrayBase) {
        super(arrayBase);
    }
}
