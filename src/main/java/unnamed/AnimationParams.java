package unnamed;

import android.webkit.WebView;

import com.gallerio.compat.ParallaxWallpaperActivity;
import com.lanneto.H5game.H5GameBrowser;
import com.lanneto.kidzone.KidZoneActivity;
import com.lanneto.launcher.setting.SettingsActivity;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * One object serving several roles; kind picks the role and each method casts target to the type
 * that role needs. Kinds 10 and 16: a game screen's callback, stopping the page when the player
 * gives up while it opens. Kind 23: the password callback of the kid zone's "settings" item, which
 * opens the launcher settings. Kind 29: the parallax gallery's feed listener, which shows the loaded
 * wallpapers in both of its lists.
 */
public final class AnimationParams implements GameCallback, UnlockCallback, CacheLoadListener {
    public final int kind;
    public final Object target;

    public AnimationParams(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void stopGame() {
        WebView webView = ((H5GameBrowser) target).webView;
        if (webView != null) {
            webView.stopLoading();
        }
    }

    @Override
    public final void onPrimaryAction() {
        SettingsActivity.startLauncherSetting((KidZoneActivity) target, (Boolean) false);
    }

    @Override
    public final void showWrongPassword() {
        ToastUtils3.makeText((KidZoneActivity) target, R.string.input_pwd_wrong, 0).show();
    }

    @Override
    public final void onCacheLoad(ArrayList items, ArrayList categories) {
        showWallpapers(items);
    }

    @Override
    public final void onLoadNewUpdate(ArrayList items, ArrayList categories) {
        showWallpapers(items);
    }

    /**
     * The error image shows only while the gallery has no wallpapers at all; wallpapers shown
     * from the cache stay when the update fails.
     */
    @Override
    public final void onLoadFail() {
        ParallaxWallpaperActivity activity = (ParallaxWallpaperActivity) target;
        activity.fragmentParallaxList.setLoadState(ParallaxWallpaperActivity.wallpaperItems.isEmpty() ? 1 : -1);
    }

    /**
     * The loaded list replaces the gallery's shared list; the mine list rebuilds from its own
     * preference.
     */
    private void showWallpapers(ArrayList items) {
        ParallaxWallpaperActivity activity = (ParallaxWallpaperActivity) target;
        ParallaxWallpaperActivity.wallpaperItems.clear();
        ParallaxWallpaperActivity.wallpaperItems.addAll(items);
        activity.fragmentParallaxList.filterWallpapers(items);
        activity.fragmentMineList.filterWallpapers(items);
        activity.fragmentParallaxList.setLoadState(items.isEmpty() ? 1 : -1);
    }
}
