package unnamed;

import android.view.View;

import com.tortadex.wallpaper.WallpaperItem;

/**
 * Told when a wallpaper of a WallpaperRecyclerView is tapped.
 */
public interface ExtraWallpaperListener {
    void onWallpaperClick(View view, WallpaperItem item);
}
