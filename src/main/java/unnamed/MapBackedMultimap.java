/*
 * Passes a map from keys to buckets to its superclass constructor.
 */
package unnamed;

import java.util.Map;

public final class MapBackedMultimap extends ads_mobile_sdk.vh1 {
    public MapBackedMultimap(Map keyToBucket) {
        super(keyToBucket);
    }
}
