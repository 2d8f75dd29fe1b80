package unnamed;

import com.welrovan.theme.store.MineThemeView;

/**
 * Runs on the theme page's UI thread once background work for it is done. Mode 1: the theme's
 * wallpaper is set, so the theme apply is finished.
 */
public final class ThemeViewRefresher implements Runnable {
    private final MineThemeView mView;
    private final int mMode;

    public ThemeViewRefresher(MineThemeView view, int mode) {
        mView = view;
        mMode = mode;
    }

    @Override
    public void run() {
        if (mMode == 1) {
            mView.onApplyFinished();
        }
    }
}
