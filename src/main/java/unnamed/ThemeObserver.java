package unnamed;

import androidx.lifecycle.Observer;

import com.welrovan.theme.store.fragment.ThemeTabFragment;
import com.welrovan.theme.store.fragment.WallpaperTabFragment;

/**
 * Refreshes a store page when its data changes: mode 1 the theme page, mode 2 the wallpaper page.
 * A page in front refreshes its lists at once; any other page marks itself for a refresh when it
 * comes back (onResume of the theme page, onStart of the wallpaper page).
 */
public final class ThemeObserver implements Observer<Object> {
    private final int mMode;
    private final Object mTarget;

    public ThemeObserver(int mode, Object target) {
        mMode = mode;
        mTarget = target;
    }

    @Override
    public void onChanged(Object value) {
        if (mMode == 1) {
            ThemeTabFragment fragment = (ThemeTabFragment) mTarget;
            if (fragment.isResumed() && fragment.getInitialized()) {
                if (fragment.getLatestView() != null) {
                    fragment.getLatestView().update();
                }
                if (fragment.getCategoryView() != null) {
                    fragment.getCategoryView().update();
                }
            } else {
                fragment.setNeedsRefresh(true);
            }
        } else if (mMode == 2) {
            WallpaperTabFragment fragment = (WallpaperTabFragment) mTarget;
            if (fragment.isResumed()) {
                if (fragment.getLatestView() != null) {
                    fragment.getLatestView().update();
                }
                if (fragment.getCategoryView() != null) {
                    fragment.getCategoryView().update();
                }
            } else {
                fragment.setNeedsRefresh(true);
            }
        }
    }
}
