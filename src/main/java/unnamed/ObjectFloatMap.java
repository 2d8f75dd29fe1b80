/*
 * Stores object-to-float entries in three parallel arrays indexed by slot: control bytes, keys and
 * values. A key's mixed hash splits into a 7-bit tag, kept in its control byte, and the remaining
 * bits, which pick where probing starts. Lookups read eight control bytes at once as a long and
 * test them all with bitwise arithmetic. A control byte with bit 7 clear marks a full slot. A 255
 * byte placed right after the last slot keeps scans from running past it, and the equality,
 * hashing and printing walks all visit only full slots.
 */
package unnamed;

/**
 * Open-addressing hash map from object keys to float values. Slot metadata is
 * packed eight bytes per long in {@link #control}.
 */
public final class ObjectFloatMap {

    /**
     * Slot count, also used as the index mask by every probe. Zero means the shared empty control
     * array is in use.
     */
    public int capacity;

    public int size;

    public int growthLeft;

    public long[] control;

    public Object[] keys;

    public float[] values;

    public ObjectFloatMap() {
        control = HashTables.EMPTY_CONTROL;
        keys = SizeTable.EMPTY_OBJECTS;
        values = FloatArrays.EMPTY;
        initCapacity(HashTables.capacityFor(6));
    }

    public final void clear() {
        size = 0;
        long[] groups = control;
        if (groups != HashTables.EMPTY_CONTROL) {
            SetUtil.fillEmpty(groups);
            long[] groupsAfterFill = control;
            int cap = capacity;
            // fillEmpty overwrites every byte, so the 255 byte at position capacity must be set
            // again. For capacity 7 this is the top byte of word 0.
            int word = cap >> 3;
            long current = groupsAfterFill[word];
            // Mark the sentinel byte that follows the last slot.
            long sentinel = 255L << ((cap & 7) << 3);
            groupsAfterFill[word] = current & ~sentinel | sentinel;
        }
        Object[] keyArray = keys;
        // Keys are nulled so that dropped objects are no longer referenced. Values stay as they
        // are, since the walks below read values only at full slots.
        SetUtil.fillRange(0, capacity, null, keyArray);
        growthLeft = HashTables.maxLoad(capacity) - size;
    }

    /**
     * Returns the first slot along the probe sequence whose control byte has bit 7 set and bit 0
     * clear. The 255 sentinel has bit 0 set, so it is never returned. The loop runs until such a
     * byte appears, so the table must contain one.
     */
    public final int findEmptySlot(int hash) {
        int mask = capacity;
        int index = hash & mask;
        int probe = 0;
        while (true) {
            long[] groups = control;
            int word = index >> 3;
            int shift = (index & 7) << 3;
            // Reads the eight bytes starting at index even when index is not a multiple of 8,
            // taking the upper bytes from the next word. When shift is 0 the mask term is 0, which
            // matters because Java reduces a 64-bit shift to 0 and would otherwise OR in the whole
            // next word.
            long group = (groups[word] >>> shift) | ((groups[word + 1] << (64 - shift)) & ((-(long) shift) >> 63));
            long empty = group & ((~group) << 7) & (-9187201950435737472L);
            if (empty != 0) {
                // Trailing zeros divided by 8 give the byte offset of the first hit inside the
                // group.
                return ((Long.numberOfTrailingZeros(empty) >> 3) + index) & mask;
            }
            probe += 8;
            index = (index + probe) & mask;
        }
    }

    public final int indexOf(Object obj) {
        int hash;
        if (obj != null) {
            hash = obj.hashCode();
        } else {
            hash = 0;
        }
        // Mixes the hash, then splits it. For a mixed value of 389, lowBits is 5, the tag stored
        // in control bytes, and highBits is 3, where probing starts.
        int scrambled = hash * (-862048943);
        int mixed = scrambled ^ (scrambled << 16);
        int lowBits = mixed & 127;
        int mask = capacity;
        int highBits = mixed >>> 7;
        int probe = 0;
        while (true) {
            int index = highBits & mask;
            long[] groups = control;
            int word = index >> 3;
            int shift = (index & 7) << 3;
            long group = (groups[word] >>> shift) | ((groups[word + 1] << (64 - shift)) & ((-(long) shift) >> 63));
            long pattern = lowBits;
            // Multiplying the tag by a byte-repeating constant copies it into all eight bytes. The
            // XOR then leaves a zero byte wherever a control byte equals the tag.
            long matches = group ^ (pattern * 72340172838076673L);
            // Flags the zero bytes of matches. Each flag is only a candidate, and the key
            // comparison below decides it.
            long candidates = (matches - 72340172838076673L) & (~matches) & (-9187201950435737472L);
            while (true) {
                if (candidates == 0) {
                    // An empty slot in this group ends the probe sequence.
                    if ((group & ((~group) << 6) & (-9187201950435737472L)) != 0) {
                        return -1;
                    }
                    // Each round steps 8 slots further than the previous one: offsets 8, 16, 24
                    // and so on, masked at the top of the loop.
                    probe += 8;
                    highBits = index + probe;
                    break;
                } else {
                    int slot = ((Long.numberOfTrailingZeros(candidates) >> 3) + index) & mask;
                    if (!ObjectUtils.areEqual(keys[slot], obj)) {
                        // Clears the lowest flag so the next candidate in the same group is tried.
                        candidates &= candidates - 1;
                    } else {
                        return slot;
                    }
                }
            }
        }
    }

    /**
     * Any positive request yields at least 7 slots; zero selects the shared empty control array.
     * Existing keys and values are discarded, not moved.
     */
    public final void initCapacity(int requested) {
        int newCapacity;
        if (requested > 0) {
            newCapacity = Math.max(7, HashTables.normalizeCapacity(requested));
        } else {
            newCapacity = 0;
        }
        this.capacity = newCapacity;
        long[] groups;
        if (newCapacity == 0) {
            groups = HashTables.EMPTY_CONTROL;
        } else {
            // One word per 8 bytes, with room for the sentinel plus an 8-byte tail. Capacity 7
            // gets 2 words and capacity 15 gets 3, so the unaligned group read never runs past the
            // end.
            groups = new long[((newCapacity + 15) & (-8)) >> 3];
            SetUtil.fillEmpty(groups);
        }
        this.control = groups;
        int word = newCapacity >> 3;
        long current = groups[word];
        long sentinel = 255L << ((newCapacity & 7) << 3);
        groups[word] = current & ~sentinel | sentinel;
        this.growthLeft = HashTables.maxLoad(this.capacity) - this.size;
        this.keys = new Object[newCapacity];
        this.values = new float[newCapacity];
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ObjectFloatMap)) {
            return false;
        }
        ObjectFloatMap map = (ObjectFloatMap) other;
        if (map.size != this.size) {
            return false;
        }
        Object[] keyArray = this.keys;
        float[] valueArray = this.values;
        long[] groups = this.control;
        int length = groups.length - 2;
        int idx = 0;
        if (length < 0) {
            return true;
        }

        while (true) {
            long group = groups[idx];
            // Skip groups whose slots are all empty or deleted.
            if (((~group << 7) & group & (-9187201950435737472L)) != (-9187201950435737472L)) {
                // Gives 8 for every word before the last one visited and 7 for that last one,
                // where idx - length is 0. With capacity 7 the walk covers slots 0 to 6 and stops
                // before the sentinel.
                int slots = 8 - ((~(idx - length)) >>> 31);
                for (int slot = 0; slot < slots; slot++) {
                    // A byte below 128 has bit 7 clear and marks a full slot. The arithmetic shift
                    // below brings the next byte down.
                    if ((group & 255L) < 128L) {
                        int index = (idx << 3) + slot;
                        Object key = keyArray[index];
                        float value = valueArray[index];
                        int otherIndex = map.indexOf(key);
                        if (otherIndex < 0) {
                            return false;
                        }
                        // Values are compared with !=, so a NaN value never matches and 0.0 equals
                        // -0.0.
                        if (value != map.values[otherIndex]) {
                            return false;
                        }
                    }
                    group >>= 8;
                }
                if (slots != 8) {
                    return true;
                }
            }
            if (idx == length) {
                return true;
            }
            idx++;
        }
    }

    @Override
    public final int hashCode() {
        Object[] keyArray = this.keys;
        float[] valueArray = this.values;
        long[] groups = this.control;
        int length = groups.length - 2;
        int idx = 0;
        if (length < 0) {
            return 0;
        }

        int hash = 0;
        while (true) {
            long group = groups[idx];
            if (((~group << 7) & group & (-9187201950435737472L)) != (-9187201950435737472L)) {
                int slots = 8 - ((~(idx - length)) >>> 31);
                for (int slot = 0; slot < slots; slot++) {
                    if ((group & 255L) < 128L) {
                        int index = (idx << 3) + slot;
                        Object key = keyArray[index];
                        float value = valueArray[index];
                        int keyHash = key != null ? key.hashCode() : 0;
                        // Summing per-entry terms makes the result independent of the slot order
                        // the entries occupy.
                        hash += Float.floatToIntBits(value) ^ keyHash;
                    }
                    group >>= 8;
                }
                if (slots != 8) {
                    return hash;
                }
            }
            if (idx == length) {
                return hash;
            }
            idx++;
        }
    }

    @Override
    public final String toString() {
        if (this.size == 0) {
            return "{}";
        }

        StringBuilder builder = new StringBuilder("{");
        Object[] keyArray = this.keys;
        float[] valueArray = this.values;
        long[] groups = this.control;
        int length = groups.length - 2;
        if (length >= 0) {
            int idx = 0;
            int written = 0;
            while (true) {
                long group = groups[idx];
                if (((~group << 7) & group & (-9187201950435737472L)) != (-9187201950435737472L)) {
                    int slots = 8 - ((~(idx - length)) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        if ((group & 255L) < 128L) {
                            int index = (idx << 3) + slot;
                            Object key = keyArray[index];
                            float value = valueArray[index];
                            // Prints a self-reference as (this) instead of recursing into this
                            // map's own toString.
                            if (key == this) {
                                key = "(this)";
                            }
                            builder.append(key);
                            builder.append("=");
                            builder.append(value);
                            written++;
                            // Separators are written only between entries, counted against size.
                            // Two entries print like {a=1.0, b=2.0}.
                            if (written < this.size) {
                                builder.append(", ");
                            }
                        }
                        group >>= 8;
                    }
                    if (slots != 8) {
                        break;
                    }
                }
                if (idx == length) {
                    break;
                }
                idx++;
            }
        }
        builder.append('}');
        return builder.toString();
    }
}
