package unnamed;

import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.io.File;

/**
 * One bundled live wallpaper of the store's live wallpaper tab: its service, its name (the
 * service's label in the manifest) and id (the service's class name without package). filePath is
 * its thumbnail in the store's thumb folder, named from name and id with a .png suffix; a bundled
 * wallpaper has no thumbUrl.
 */
public final class LiveWallpaperItem {
    public final Class<?> serviceClass;
    public final String id;
    public final String name;
    public final String filePath;
    public String thumbUrl;

    public LiveWallpaperItem(Class<?> serviceClass, String name) {
        this.serviceClass = serviceClass;
        this.id = serviceClass.getSimpleName();
        this.name = name;
        this.filePath = KKStoreTabHostActivity.basePath + File.separator + ".ThemePlay/wallpaper/thumb"
                + File.separator + name + id + ".png";
    }
}
