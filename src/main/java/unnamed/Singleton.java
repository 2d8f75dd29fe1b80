/*
 * Holds one shared instance of this ArrayUtils subclass, created at class load.
 */
package unnamed;

public final class Singleton extends ArrayUtils {
    public static final Singleton INSTANCE = new Singleton();
}
