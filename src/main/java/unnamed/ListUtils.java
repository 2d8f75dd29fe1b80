/*
 * True when the collection is null or holds no elements.
 */
package unnamed;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
