/*
 * Grows a short array on demand and returns a copy trimmed to the filled length.
 */
package unnamed;

import java.util.Arrays;

/**
 * A builder to create an array with dynamic size.
 *
 */
public final class ShortArrayBuilder extends PrimitiveArrayBuilder {

    public short[] elementData;
    public int position;

    @Override
    public final Object toArray() {
        return Arrays.copyOf(elementData, position);
    }

    @Override
    public final void ensureCapacity(int requested) {
        // Grows to twice the current length, or to the requested size if that is larger; from
        // length 4, a request for 6 gives 8 and a request for 10 gives 10, and a length of 0
        // always takes the requested size.
        if (elementData.length < requested) {
            int newCapacity = elementData.length * 2;
            if (requested > newCapacity) {
                newCapacity = requested;
            }
            elementData = Arrays.copyOf(elementData, newCapacity);
        }
    }

    @Override
    public final int getPosition() {
        return position;
    }
}
