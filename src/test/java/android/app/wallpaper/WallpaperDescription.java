package android.app.wallpaper;

/**
 * Stands in for the Android 16 class android.app.wallpaper.WallpaperDescription, which the
 * android-all jar of SDK 35 lacks. Robolectric 4.18.1's ShadowWallpaperManager names it in some of
 * its methods; without the class, WallpaperManager cannot be used under Robolectric at all.
 * Nothing creates it on SDK 35.
 */
public final class WallpaperDescription {
}
