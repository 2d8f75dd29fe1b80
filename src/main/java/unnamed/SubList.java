/*
 * Presents a window of length elements of another immutable list, starting at offset, without
 * copying. Reads shift each index by offset, and the view shares the original's backing array. For
 * example, with offset 2, get(1) reads original.get(3).
 */
package unnamed;

public final class SubList extends ImmutableList {
    public final ImmutableList original;

    public final transient int offset;

    public final transient int length;

    public SubList(ImmutableList original, int index, int length2) {
        super();
        this.original = original;
        offset = index;
        length = length2;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final Object get(int index) {
        // Checks against the window's own length, so an index past the window fails even when the
        // original list has that many elements.
        IndexChecks.checkElementIndex(index, length);
        return original.get(index + offset);
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, length);
        // Asks the original for the shifted range, so a sublist of a sublist points straight at
        // the original list.
        return original.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final Object[] internalArray() {
        return original.internalArray();
    }

    @Override
    public final int getStartIndex() {
        return original.getStartIndex() + offset;
    }

    @Override
    public final int getEndIndex() {
        // The end equals the start plus the window length; for example, start 0, offset 2 and
        // length 3 end at 5.
        return original.getStartIndex() + offset + length;
    }
}
