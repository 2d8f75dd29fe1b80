/*
 * Holds a mutable name and returns itself as parent data, ignoring the incoming value.
 */
package unnamed;

public final class NamedItem extends MeasurePolicyBase implements NamedMarker {
    public String name;

    @Override
    public final Object applyParentData(Object data) {
        return this;
    }
}
