/*
 * Subclass of AudioPlugState; its shared DEFAULT instance passes 20 to the parent constructor.
 */
package unnamed;

public final class CacheSize20 extends AudioPlugState {
    public static final CacheSize20 DEFAULT = new CacheSize20(20);

    public CacheSize20(int cacheSize) {
        super(cacheSize);
    }
}
