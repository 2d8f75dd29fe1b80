/*
 * Returns the LinkedHashMap handed to the superclass at construction.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedHashMapProvider extends ads_mobile_sdk.e implements ym6 {
	@Override
	public final Object get() {
		return this.a;
	}

	public LinkedHashMapProvider(LinkedHashMap map) {
		super(map);
	}
}
