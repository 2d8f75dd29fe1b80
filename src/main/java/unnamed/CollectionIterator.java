/*
 * Read-only iterator over one of four sources chosen by kind: 0 a ReadOnlyList, 1 an object array,
 * 2 the values of a SparseArrayHolder, and any other value an int array whose elements are boxed
 * as IntValue. For kind 2 the index counts down from the holder's size to 0; for the others it
 * counts up from 0. remove throws for every kind.
 */
package unnamed;

import java.util.Iterator;

public class CollectionIterator implements Iterator, MappedMarker {

    public final int kind;
    public final Object source;
    /**
     * For kind 2 this is the number of values still to return; for the other kinds it is the next
     * position to read.
     */
    public int index;

    public CollectionIterator(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    public CollectionIterator(SparseArrayHolder sparseArrayHolder) {
        kind = 2;
        this.source = sparseArrayHolder;
        // Starting at size means an empty holder answers hasNext with false at once.
        this.index = sparseArrayHolder.size;
    }

    public CollectionIterator(Object[] array) {
        kind = 1;
        this.source = array;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return this.index < ((ReadOnlyList) this.source).size();
            case 1:
                return this.index < ((Object[]) this.source).length;
            case 2:
                return this.index > 0;
            default:
                return this.index < ((int[]) this.source).length;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (hasNext()) {
                    return ((ReadOnlyList) this.source).get(this.index++);
                }
                IterationErrors.throwNoSuchElement();
                return null;
            case 1:
                try {
                    return ((Object[]) this.source)[this.index++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Undoes the post-increment, so after the failed read the index stays at the
                    // array length and hasNext keeps answering false.
                    this.index--;
                    IterationErrors.throwIndexOutOfBounds(e.getMessage());
                    return null;
                }
            case 2: {
                // Walks the values from the front while the counter runs down to zero
                SparseArrayHolder sparseArrayHolder = (SparseArrayHolder) this.source;
                // The index is read before it is decremented: with size 3, index runs 3, 2, 1 and
                // gives positions 0, 1, 2.
                int position = sparseArrayHolder.size - this.index--;
                return sparseArrayHolder.values[position];
            }
            default: {
                int current = this.index;
                int[] values = (int[]) this.source;
                // Checked before the read so the index only advances after a successful read.
                if (current < values.length) {
                    this.index = current + 1;
                    return new IntValue(values[current]);
                }
                IterationErrors.throwIndexOutOfBounds(String.valueOf(current));
                return null;
            }
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
