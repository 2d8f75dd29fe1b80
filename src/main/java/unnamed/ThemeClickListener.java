package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * A tap on a theme's preview. Mode 4, an online theme of the latest grid: opens its download
 * screen. Mode 1, one of the user's own themes: opens its apply screen, which answers with the
 * theme and its position in ACTION_APPLY_THEME. Both get the theme under "theme_data".
 */
public final class ThemeClickListener implements View.OnClickListener {
    static final String DOWNLOAD_ACTIVITY = "com.welrovan.theme.store.ThemeDownloadActivity";
    static final String APPLY_ACTIVITY = "com.welrovan.theme.store.ThemeApplyActivity";

    private final ThemeInfo mTheme;
    private final int mPosition;
    private final int mMode;

    public ThemeClickListener(Object adapter, ThemeInfo theme, int position, int mode) {
        mTheme = theme;
        mPosition = position;
        mMode = mode;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent().setClassName(view.getContext(), mMode == 1 ? APPLY_ACTIVITY : DOWNLOAD_ACTIVITY);
        intent.putExtra("theme_data", mTheme);
        intent.putExtra("position", mPosition);
        view.getContext().startActivity(intent);
    }
}
