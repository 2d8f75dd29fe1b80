/*
 * Persistent set of ints in which add, remove, union and difference return either a new instance
 * or one of their inputs, never changing either. Membership for offset through offset+127 is read
 * from lowBits and highBits, while add places values below offset in the sorted sparseValues
 * array, searched with MainThreadBase.binarySearch. When add meets a value above the window, it
 * slides the window up and moves the displaced bits into the array. union and difference add or
 * remove b's members one at a time, unless both sets share an offset and the very same array, in
 * which case the bit words are combined directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Immutable int set: two 64-bit words starting at offset, plus a sorted array for values below offset.
 */
public final class SparseIntSet implements Iterable, SparseSetMarker {
    /**
     * Shared empty set with offset 0. union and difference test for it by identity, so an empty
     * set built another way takes their general path instead of the shortcut.
     */
    public static final SparseIntSet EMPTY = new SparseIntSet(0, 0, 0, null);
    /**
     * Bit i stands for offset + 64 + i.
     */
    public final long highBits;
    /**
     * Bit i stands for offset + i.
     */
    public final long lowBits;
    public final int offset;
    /**
     * Ascending order is required for binary search. add and remove use null, not an empty array,
     * when there are no such values.
     */
    public final int[] sparseValues;

    public SparseIntSet(long highBits, long lowBits, int offset, int[] sparseValues) {
        this.highBits = highBits;
        this.lowBits = lowBits;
        this.offset = offset;
        this.sparseValues = sparseValues;
    }

    /**
     * Returns this set minus every member of b.
     */
    public final SparseIntSet difference(SparseIntSet b) {
        SparseIntSet result = this;
        // Identity shortcuts: removing an empty set changes nothing, and an empty receiver stays
        // empty whatever b holds.
        if (b == EMPTY) {
            return this;
        }
        SparseIntSet emptySet = EMPTY;
        if (this == emptySet) {
            return emptySet;
        }
        int bOffset = b.offset;
        int bBase = b.offset;
        int[] bSparseValues = b.sparseValues;
        long bLow = b.lowBits;
        long bHigh = b.highBits;
        int aOffset = this.offset;
        // With the same offset and the very same array (including both null), every shared array
        // value is also in b, so the result drops the array and clears b's bits. For example, low
        // word 0b1011 minus 0b0010 gives 0b1001.
        if (bOffset == aOffset) {
            int[] aSparseValues = this.sparseValues;
            if (bSparseValues == aSparseValues) {
                return new SparseIntSet(this.highBits & (~bHigh), this.lowBits & (~bLow), aOffset, null);
            }
        }
        // General path: remove b's array values first, then each set bit of b's words, mapped back
        // to bBase + index, plus 64 for the high word.
        if (bSparseValues != null) {
            for (int bValue : bSparseValues) {
                result = result.remove(bValue);
            }
        }
        if (bLow != 0) {
            for (int bIndex = 0; bIndex < 64; bIndex++) {
                if ((bLow & (1L << bIndex)) != 0) {
                    result = result.remove(bIndex + bBase);
                }
            }
        }
        if (bHigh != 0) {
            for (int bIndex = 0; bIndex < 64; bIndex++) {
                if ((bHigh & (1L << bIndex)) != 0) {
                    result = result.remove(bIndex + 64 + bBase);
                }
            }
        }
        return result;
    }

    /**
     * Returns this unchanged when value is absent; otherwise returns a copy without it.
     */
    public final SparseIntSet remove(int value) {
        int aOffset = this.offset;
        int delta = value - aOffset;
        // Example: with offset 100, value 130 gives delta 30, which is bit 30 of lowBits, and
        // value 170 gives delta 70, which is bit 6 of highBits. Deltas of 128 or more match no
        // branch and fall through to return this.
        if (delta >= 0 && delta < 64) {
            long mask = 1L << delta;
            if ((this.lowBits & mask) != 0) {
                return new SparseIntSet(this.highBits, this.lowBits & (~mask), aOffset, this.sparseValues);
            }
        } else if (delta >= 64 && delta < 128) {
            long mask = 1L << (delta - 64);
            if ((this.highBits & mask) != 0) {
                return new SparseIntSet(this.highBits & (~mask), this.lowBits, aOffset, this.sparseValues);
            }
        } else if (delta < 0 && this.sparseValues != null) {
            int sparseIndex = MainThreadBase.binarySearch(value, this.sparseValues);
            if (sparseIndex >= 0) {
                int oldLength = this.sparseValues.length;
                int newLength = oldLength - 1;
                // Removing the only array value stores null instead of an empty array, keeping the
                // convention that contains and union check.
                if (newLength == 0) {
                    aOffset = this.offset;
                    return new SparseIntSet(this.highBits, this.lowBits, aOffset, null);
                }
                // Builds an array one shorter that skips sparseIndex. For example, removing index
                // 1 from [2, 5, 9] keeps 2, then shifts 9 down, giving [2, 9].
                int[] newValues = new int[newLength];
                if (sparseIndex > 0) {
                    SetUtil.copyInto(0, 0, this.sparseValues, newValues, sparseIndex);
                }
                if (sparseIndex < newLength) {
                    SetUtil.copyInto(sparseIndex, sparseIndex + 1, this.sparseValues, newValues, oldLength);
                }
                aOffset = this.offset;
                return new SparseIntSet(this.highBits, this.lowBits, aOffset, newValues);
            }
        }
        return this;
    }

    /**
     * Answers membership by the same three ranges used by add and remove.
     */
    public final boolean contains(int value) {
        int delta = value - this.offset;
        if (delta >= 0 && delta < 64) {
            return (this.lowBits & (1L << delta)) != 0;
        }
        if (delta >= 64 && delta < 128) {
            return (this.highBits & (1L << (delta - 64))) != 0;
        }
        // At this point a positive delta means 128 or more, beyond the window, so only negative
        // deltas are searched in the array.
        if (delta > 0) {
            return false;
        }
        if (this.sparseValues != null) {
            return MainThreadBase.binarySearch(value, this.sparseValues) >= 0;
        }
        return false;
    }

    /**
     * Returns a set holding the members of both this set and b.
     */
    public final SparseIntSet union(SparseIntSet b) {
        SparseIntSet result = this;
        SparseIntSet otherResult = b;
        // Identity shortcuts: an empty side returns the other input itself.
        if (b == EMPTY) {
            return this;
        }
        SparseIntSet emptySet = EMPTY;
        if (this == emptySet) {
            return b;
        }
        int bOffset = b.offset;
        int bBase = b.offset;
        int[] bSparseValues = b.sparseValues;
        long bLow = b.lowBits;
        long bHigh = b.highBits;
        long aLow = this.lowBits;
        long aHigh = this.highBits;
        int aOffset = this.offset;
        // With the same offset and the very same array, OR the words and keep the shared array.
        // For example, low words 0b0011 and 0b0101 give 0b0111.
        if (bOffset == aOffset) {
            int[] aSparseValues = this.sparseValues;
            if (bSparseValues == aSparseValues) {
                return new SparseIntSet(aHigh | bHigh, aLow | bLow, aOffset, aSparseValues);
            }
        }
        int[] aSparseValues = this.sparseValues;
        if (aSparseValues == null) {
            // Without sparse values here, add this set's bits into the other set instead
            if (aSparseValues != null) {
                for (int aValue : aSparseValues) {
                    otherResult = otherResult.add(aValue);
                }
            }
            int aBase = this.offset;
            // Each set bit maps back to aBase + index, plus 64 for the high word, before being
            // added to b, so b's window and array are reused.
            if (aLow != 0) {
                for (int aIndex = 0; aIndex < 64; aIndex++) {
                    if ((aLow & (1L << aIndex)) != 0) {
                        otherResult = otherResult.add(aIndex + aBase);
                    }
                }
            }
            if (aHigh != 0) {
                for (int aIndex = 0; aIndex < 64; aIndex++) {
                    if ((aHigh & (1L << aIndex)) != 0) {
                        otherResult = otherResult.add(aIndex + 64 + aBase);
                    }
                }
            }
            return otherResult;
        }
        // Otherwise b's array values and word bits are added to this set one at a time.
        if (bSparseValues != null) {
            for (int bValue : bSparseValues) {
                result = result.add(bValue);
            }
        }
        if (bLow != 0) {
            for (int bIndex = 0; bIndex < 64; bIndex++) {
                if ((bLow & (1L << bIndex)) != 0) {
                    result = result.add(bIndex + bBase);
                }
            }
        }
        if (bHigh != 0) {
            for (int bIndex = 0; bIndex < 64; bIndex++) {
                if ((bHigh & (1L << bIndex)) != 0) {
                    result = result.add(bIndex + 64 + bBase);
                }
            }
        }
        return result;
    }

    /**
     * Iteration is handed to a sequence iterator driven by an IntIteratorState that starts from
     * this set.
     */
    @Override
    public final Iterator iterator() {
        return ResultUtils.sequenceIterator(new IntIteratorState(this, null));
    }

    public final SparseIntSet add(int value) {
        int delta = value - this.offset;
        long mask;
        // Inside the window: return this if the bit is already set, else a copy with it set.
        if (delta >= 0 && delta < 64) {
            mask = 1L << delta;
            if ((this.lowBits & mask) != 0) {
                return this;
            }
            return new SparseIntSet(this.highBits, this.lowBits | mask, this.offset, this.sparseValues);
        }
        if (delta >= 64 && delta < 128) {
            mask = 1L << (delta - 64);
            if ((this.highBits & mask) != 0) {
                return this;
            }
            return new SparseIntSet(this.highBits | mask, this.lowBits, this.offset, this.sparseValues);
        }
        // Above the window. A present value returns this, which also covers values that already
        // sit in the array.
        if (delta >= 128) {
            if (contains(value)) {
                return this;
            }
            // Move the bit window up, spilling the low bits into the sparse values
            int endLimit = (((value + 1) / 64) * 64);
            int currentOffset = this.offset;
            long high = this.highBits;
            long low = this.lowBits;
            ArrayList<Integer> overflowValues = null;
            while (true) {
                if (currentOffset < endLimit) {
                    if (low != 0) {
                        // The list is seeded with the existing array values first, so they stay
                        // ahead of the spilled bits.
                        if (overflowValues == null) {
                            overflowValues = new ArrayList<>();
                            if (this.sparseValues != null) {
                                for (int sparseValue : this.sparseValues) {
                                    overflowValues.add(sparseValue);
                                }
                            }
                        }
                        for (int bitIndex = 0; bitIndex < 64; bitIndex++) {
                            if ((low & (1L << bitIndex)) != 0) {
                                overflowValues.add(currentOffset + bitIndex);
                            }
                        }
                    }
                    if (high != 0) {
                        currentOffset += 64;
                        low = high;
                        high = 0;
                        continue;
                    }
                    low = 0;
                } else {
                    // Once the window start has reached endLimit, that start becomes the new
                    // offset.
                    endLimit = currentOffset;
                }
                SparseIntSet expanded = new SparseIntSet(high, low, endLimit, overflowValues != null ? ListUtils.toIntArray(overflowValues) : this.sparseValues);
                // The recursive add lands inside the rebuilt window, so it takes the first branch
                // and does not slide again.
                return expanded.add(value);
            }
        }
        // Below the window: the first such value creates a one-element array.
        if (this.sparseValues == null) {
            return new SparseIntSet(this.highBits, this.lowBits, this.offset, new int[]{value});
        }
        // A negative result is decoded as an insertion point, -(index + 1). For example, adding 5
        // to [2, 9] gets -2, so it is inserted at 1, giving [2, 5, 9].
        int sparseIndex = MainThreadBase.binarySearch(value, this.sparseValues);
        if (sparseIndex >= 0) {
            return this;
        }
        int insertIndex = -(sparseIndex + 1);
        int[] newValues = new int[this.sparseValues.length + 1];
        // Copies the head before insertIndex, then the tail shifted one place right, then writes
        // value into the gap.
        SetUtil.copyInto(0, 0, this.sparseValues, newValues, insertIndex);
        SetUtil.copyInto(insertIndex + 1, insertIndex, this.sparseValues, newValues, this.sparseValues.length);
        newValues[insertIndex] = value;
        return new SparseIntSet(this.highBits, this.lowBits, this.offset, newValues);
    }

    /**
     * Output is the Object identity string followed by the members in iterator order,
     * comma-separated in brackets; for example, a set of 3 and 70 ends with [3, 70].
     */
    @Override
    public final String toString() {
        try {
            StringBuilder sb = new StringBuilder(super.toString()).append(" [");
            // The initial capacity comes from CollectionUtils2, with 10 as the fallback size.
            ArrayList<String> values = new ArrayList(CollectionUtils2.collectionSizeOrDefault(10, this));
            Iterator<Integer> iter = iterator();
            while (iter.hasNext()) {
                values.add(String.valueOf(iter.next().intValue()));
            }
            String result;
            StringBuilder sb2 = new StringBuilder();
            sb2.append((CharSequence) "");
            int count = 0;
            // Every element is a String produced by String.valueOf above, so the CharSequence
            // branch is the one taken.
            for (Object element : values) {
                count++;
                if (count > 1) {
                    sb2.append((CharSequence) ", ");
                }
                boolean isText;
                if (element == null) {
                    isText = true;
                } else {
                    isText = element instanceof CharSequence;
                }
                if (isText) {
                    sb2.append((CharSequence) element);
                } else if (element instanceof Character) {
                    sb2.append(((Character) element).charValue());
                } else {
                    sb2.append((CharSequence) String.valueOf(element));
                }
            }
            sb2.append((CharSequence) "");
            result = sb2.toString();
            sb.append(result);
            sb.append(']');
            return sb.toString();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The unchecked cast to the inferred type T lets a checked exception be thrown without being
     * declared. The RuntimeException return type only allows callers to write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable input) throws T {
        throw (T) input;
    }
}
