/*
 * Abstract List base whose index-based mutators throw UnsupportedOperationException, while
 * equality, hashing, searching and iteration are built on size() and iterators over the subclass's
 * elements. equals and hashCode follow the java.util.List contract, so it equals any List holding
 * equal elements in the same order. Iterators and sub-lists are created with a reference to this
 * list.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends BaseCollection implements List {
    public ReadOnlyList() {
    }

    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        Collection collection = (Collection) obj;
        // Checking size first rejects lists of different lengths without iterating, and equal
        // sizes keep the other iterator from running out early.
        if (size() == collection.size()) {
            Iterator otherIterator = collection.iterator();
            Iterator ownIterator = iterator();
            while (true) {
                if (!ownIterator.hasNext()) {
                    break;
                } else if (!ObjectUtils.equals(ownIterator.next(), otherIterator.next())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 1;
        Iterator it = iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // A null element contributes 0, e.g. [null] hashes to 31 and [a] to 31 + a.hashCode().
            if (next == null) {
                next = 0;
            }
            i = (i * 31) + next.hashCode();
        }
        return i;
    }

    @Override
    public int indexOf(Object obj) {
        int i = 0;
        Iterator it = iterator();
        while (it.hasNext()) {
            if (ObjectUtils.equals(it.next(), obj)) {
                return i;
            }
            i++;
        }
        // -1 when no element matches, including for an empty list.
        return -1;
    }

    @Override
    public Iterator iterator() {
        return new CollectionIterator(0, this);
    }

    @Override
    public int lastIndexOf(Object obj) {
        // Walks backward from the end; after previous() returns a match, nextIndex() is that
        // element's index, e.g. a match on the last of 3 elements gives 2.
        ListIterator listIterator = listIterator(size());
        while (listIterator.hasPrevious()) {
            if (ObjectUtils.equals(listIterator.previous(), obj)) {
                return listIterator.nextIndex();
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        return new ReadOnlySubList(this, fromIndex, toIndex);
    }

    @Override
    public ListIterator listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }

    /**
     * Takes an int that it ignores, ending up in the same state as the no-argument constructor.
     */
    public ReadOnlyList(int i) {
    }
}
