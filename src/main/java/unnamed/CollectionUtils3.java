package unnamed;

import java.util.Map;

/**
 * Collection size helpers.
 */
public class CollectionUtils3 {

    /** The number of keys in the map, or 0 for null. */
    public static int sizeOf(Map<?, ?> map) {
        return map == null ? 0 : map.size();
    }
}
