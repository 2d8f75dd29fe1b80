package unnamed;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.wallpaperchange.fragment.WallpaperChangeFragment;

/**
 * Answer of the one-click wallpaper list. The JSON array of picture URLs is handed to the
 * fragment on the launcher's main thread, where the download starts; a failed request sends
 * CHANGE_WALLPAPER_FAILED_ACTION.
 */
public final class WallpaperUrlCallback implements HttpRequest.Callback {
    private final WallpaperChangeFragment fragment;
    private final Launcher launcher;

    public WallpaperUrlCallback(WallpaperChangeFragment fragment, Launcher launcher) {
        this.fragment = fragment;
        this.launcher = launcher;
    }

    @Override
    public void onSuccess(String body) {
        launcher.runOnUiThread(() -> WallpaperChangeFragment.applyWallpaperFromJson(fragment, launcher, body));
    }

    @Override
    public void onFailure(Exception exception) {
        // An empty answer: the fragment sends the failure broadcast and stops its spin.
        launcher.runOnUiThread(() -> WallpaperChangeFragment.applyWallpaperFromJson(fragment, launcher, null));
    }
}
