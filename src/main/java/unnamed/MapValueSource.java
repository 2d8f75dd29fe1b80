/*
 * Passes the given Map straight to the vh1 superclass constructor, adding nothing.
 */
package unnamed;

import java.util.Map;

public final class MapValueSource extends ads_mobile_sdk.vh1 {
    public MapValueSource(Map map) {
        super(map);
    }
}
