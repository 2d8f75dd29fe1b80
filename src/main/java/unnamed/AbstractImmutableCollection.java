/*
 * Base for read-only collections: every mutator is final and throws UnsupportedOperationException,
 * and reads come from the subclass's size(), itemIterator() and copyInto(). Streams and
 * spliterators are built on the j$ library types and converted to java.util types through the
 * wrapper classes. Array export goes through toArray(Object[]). It either copies a slice of a
 * backing array that internalArray() exposes, bounded by getStartIndex() and getEndIndex(), or it
 * reuses or allocates an array and lets copyInto() fill it.
 */
package unnamed;

import j$.lang.Iterable$_CC;
import j$.util.Collection;
import j$.util.Collection$_CC;
import j$.util.Spliterator;
import j$.util.Spliterator$Wrapper;
import j$.util.Spliterators;
import j$.util.stream.Stream;
import j$.util.stream.Stream$Wrapper;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;

public abstract class AbstractImmutableCollection extends AbstractCollection implements Serializable, Collection {
    /**
     * Shared zero-length array that toArray() passes down; an empty collection returns this same
     * instance rather than a fresh array.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override // j$.lang.Iterable, java.lang.Iterable
    public void forEach(Consumer consumer) {
        Iterable$_CC.$default$forEach(this, consumer);
    }

    /**
     * Both index methods throw by default, so a subclass whose internalArray() returns non-null
     * must override them, or toArray(Object[]) fails when given a short array.
     */
    public int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    public int getStartIndex() {
        throw new UnsupportedOperationException();
    }

    public abstract UnmodifiableItemIterator itemIterator();

    /**
     * Null means no backing array, so toArray(Object[]) allocates a new array and fills it through
     * copyInto().
     */
    public Object[] internalArray() {
        return null;
    }

    @Override // j$.util.Collection
    public Stream parallelStream_2() {
        return Collection$_CC.$default$parallelStream(this);
    }

    public abstract boolean isPartial();

    @Override // j$.util.Collection
    public java.util.stream.Stream parallelStream() {
        return Stream$Wrapper.convert(parallelStream_2());
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // j$.util.Collection
    public boolean removeIf(Predicate predicate) {
        return Collection$_CC.$default$removeIf(this, predicate);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // j$.util.Collection
    public final Spliterator spliterator_2() {
        // The spliterator is built from this collection and its size() with fixed characteristic
        // flags, and the final modifier keeps subclasses from changing them.
        return Spliterators.spliterator(this, 1296);
    }

    @Override // j$.util.Collection
    public java.util.Spliterator spliterator() {
        return Spliterator$Wrapper.convert(spliterator_2());
    }

    @Override // j$.util.Collection
    public Stream stream_2() {
        return Collection$_CC.$default$stream(this);
    }

    @Override // j$.util.Collection
    public java.util.stream.Stream stream() {
        return Stream$Wrapper.convert(stream_2());
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    public abstract int copyInto(Object[] objArr);

    @Override // j$.util.Collection
    public Object[] toArray(IntFunction intFunction) {
        return Collection$_CC.$default$toArray(this, intFunction);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        objArr.getClass();
        int size = size();
        int length = objArr.length;
        // Trace with size 3: a 5-slot array is reused and slot 3 is set to null, a 3-slot array is
        // reused with no terminator, and a 1-slot array leads to a new array.
        if (length >= size) {
            if (length > size) {
                objArr[size] = null;
            }
        } else {
            Object[] internalArray = internalArray();
            if (internalArray != null) {
                return Arrays.copyOfRange(internalArray, getStartIndex(), getEndIndex(), objArr.getClass());
            }
            // Shrinking to length 0 and then growing to size gives a fresh all-null array with the
            // caller's runtime type, e.g. a String[1] becomes a new String[3].
            if (length != 0) {
                objArr = Arrays.copyOf(objArr, 0);
            }
            objArr = Arrays.copyOf(objArr, size);
        }
        copyInto(objArr);
        return objArr;
    }
}
