package unnamed;

import com.tortadex.wallpaper.WallpaperItem;

import java.util.Comparator;

/**
 * Comparator; kind 13 puts wallpapers oldest first, by their feed version (a newer wallpaper has
 * a higher version).
 */
public final class OrderComparator implements Comparator<Object> {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Integer.compare(((WallpaperItem) first).version, ((WallpaperItem) second).version);
    }
}
