package unnamed;

import androidx.lifecycle.MutableLiveData;


import java.util.List;

/**
 * Announces new store data to the pages that show it: the theme list of the theme feed and the
 * wallpaper list of the wallpaper feed. Values may be posted from any thread.
 */
public final class ThemeEvents {
    public static final MutableLiveData<List<ThemeInfo>> themeDataChanged = new MutableLiveData<>();
    public static final MutableLiveData<List<unnamed.WallpaperItem>> wallpaperDataChanged = new MutableLiveData<>();

    private ThemeEvents() {
    }
}
