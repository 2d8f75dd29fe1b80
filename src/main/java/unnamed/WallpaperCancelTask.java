package unnamed;

import com.lanneto.launcher.wallpaperchange.fragment.WallpaperChangeFragment;

/** Cancel on the wallpaper panel: a download still under way is not applied. */
public final class WallpaperCancelTask implements Runnable {
    public final int kind;
    private final WallpaperChangeFragment fragment;

    public WallpaperCancelTask(int kind, WallpaperChangeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.cancelAsyncTask();
    }
}
