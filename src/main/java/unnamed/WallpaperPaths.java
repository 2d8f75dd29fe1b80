package unnamed;

/**
 * Where the 3D wallpapers' downloads are unpacked: this folder of the app's external files
 * folder, one subfolder per wallpaper name.
 */
public final class WallpaperPaths {
    public static final String folderName = "Wallpaper3d";

    private WallpaperPaths() {
    }
}
