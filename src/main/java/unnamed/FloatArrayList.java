/*
 * Growable float storage. size counts the used slots, while values may hold extra capacity beyond
 * them.
 */
package unnamed;

import java.util.Arrays;

public final class FloatArrayList extends ArrayBase {
    public float[] values;
    public int size;

    @Override
    public final void ensureCapacity(int requiredCapacity) {
        float[] current = this.values;
        if (current.length < requiredCapacity) {
            // Capacity doubles unless the request is larger. For length 4, a request for 6 grows
            // to 8 and a request for 10 grows to 10.
            int newCapacity = current.length * 2;
            if (requiredCapacity >= newCapacity) {
                newCapacity = requiredCapacity;
            }
            float[] newArray = Arrays.copyOf(current, newCapacity);
            this.values = newArray;
        }
    }

    @Override
    public final Object toArray() {
        // Returns a new array trimmed to size, so spare capacity never reaches the caller.
        return Arrays.copyOf(this.values, this.size);
    }

    @Override
    public final int getSize() {
        return this.size;
    }
}
