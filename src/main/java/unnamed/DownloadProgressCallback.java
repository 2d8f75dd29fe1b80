package unnamed;

import com.welrovan.theme.store.WallpaperSetActivity;

/** Shows the download progress of the previewed wallpaper (0 to 100) on its progress bar. */
public final class DownloadProgressCallback {
    public final WallpaperSetActivity activity;

    public DownloadProgressCallback(WallpaperSetActivity activity) {
        this.activity = activity;
    }

    public void onProgress(int progress) {
        activity.progressBar.setProgress(progress);
    }
}
