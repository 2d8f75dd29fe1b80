/*
 * Exposes the entries of a MapData as a read-only list, building each Map.Entry on demand from the
 * flat keysAndValues array.
 */
package unnamed;

import java.util.Objects;

import java.util.AbstractMap;

public final class MapEntryListView extends ImmutableList {
    public final MapData data;

    public MapEntryListView(MapData mapData) {
        this.data = mapData;
    }

    @Override
    public final Object get(int i) {
        MapData mapData = this.data;
        CompatHelpers.checkElementIndex(i, mapData.size);
        // Keys and values are stored alternately
        Object[] objArr = mapData.keysAndValues;
        // Entry i sits at slots 2i and 2i+1, and the index has already been checked against size;
        // for i = 3 the key comes from index 6 and the value from index 7.
        int i2 = i + i;
        Object requireNonNull = Objects.requireNonNull(objArr[i2]);
        Object requireNonNull2 = Objects.requireNonNull(objArr[i2 + 1]);
        return new AbstractMap.SimpleImmutableEntry(requireNonNull, requireNonNull2);
    }

    @Override
    public final int size() {
        return this.data.size;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }
}
