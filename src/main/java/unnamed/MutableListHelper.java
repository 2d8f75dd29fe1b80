/*
 * Reads a GrowableList from an object field by memory offset and, when it is not mutable, writes a
 * list from withCapacity back to that field.
 */
package unnamed;

public final class MutableListHelper {
    public static GrowableList mutableListAt(long offset, Object owner) {
        UnsafeAccess memory = UnsafeAccess.MEMORY;
        GrowableList list = (GrowableList) memory.getObject(offset, owner);
        if (!((AbstractGrowableList) list).isMutable) {
            int size = list.size();
            // Capacity is 10 for an empty list and double the size otherwise, e.g. 6 elements give
            // 12.
            list = list.withCapacity(size == 0 ? 10 : size * 2);
            UnsafeAccess.putObject(offset, owner, list);
        }
        return list;
    }
}
