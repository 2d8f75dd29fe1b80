package unnamed;

import com.tortadex.wallpaper.WallpaperItem;

import java.util.Comparator;

/**
 * Comparator; kind 13 puts wallpapers newest first, by their feed version.
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Integer.compare(((WallpaperItem) second).version, ((WallpaperItem) first).version);
    }
}
