/*
 * Holds one int constant, DEFAULT_TYPE, assigned zero in the static initializer.
 */
package unnamed;

public abstract class WallpaperConstants {
   public static final int DEFAULT_TYPE;

   static {
      DEFAULT_TYPE = 0;
      WallpaperConstants.class.getClassLoader();
   }
}
