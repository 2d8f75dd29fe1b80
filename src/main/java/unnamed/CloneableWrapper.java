/*
 * Wraps a ValueContainer, exposing it through getWrapped and making clone return copyWrapper's
 * result.
 */
package unnamed;

public final class CloneableWrapper
extends ValueBase
implements Copyable {
    @Override
    public final ValueContainer getWrapped() {
        return this.container;
    }

    @Override
    public final Object clone() {
        return this.copyWrapper();
    }

    public CloneableWrapper(ValueContainer valueContainer) {
        super(valueContainer);
    }
}
