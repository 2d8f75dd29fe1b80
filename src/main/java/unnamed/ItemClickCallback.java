package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.evmeria.store.Wallpaper3dPreview;

/**
 * What a tap on a card of the 3D wallpaper store does: it opens the wallpaper's preview, which
 * downloads the wallpaper's package (its url) and shows its preview picture meanwhile. Whether a
 * prime wallpaper may be applied is decided by the preview's Apply button.
 */
public final class ItemClickCallback {
    public final Activity activity;

    public ItemClickCallback(Activity activity) {
        this.activity = activity;
    }

    public void onItemClick(WallpaperBean wallpaper) {
        // The store lists the package under url and the picture under preview; the preview reads
        // zipUrl and thumbUrl.
        wallpaper.zipUrl = wallpaper.url;
        wallpaper.thumbUrl = FeedUrls.of(wallpaper.preview);
        Intent intent = new Intent(activity, Wallpaper3dPreview.class);
        intent.putExtra("WallpaperBean", wallpaper);
        activity.startActivity(intent);
    }
}
