/*
 * Exposes one shared instance of this empty KClassUtils subclass.
 */
package unnamed;

public final class BaseInstance extends KClassUtils {
	public static final BaseInstance INSTANCE = new BaseInstance();
}
