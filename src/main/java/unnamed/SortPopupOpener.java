package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;

import com.gallerio.compat.ParallaxWallpaperActivity;

import newer.galaxya.launcher.R;

/**
 * Click listener of the parallax gallery's sort button: a menu under the button, themed like the
 * toolbar, picks newest first or oldest first for both the parallax and the mine list.
 */
public final class SortPopupOpener implements View.OnClickListener {
    public final ParallaxWallpaperActivity activity;
    public final Toolbar toolbar;
    public final View anchor;

    public SortPopupOpener(ParallaxWallpaperActivity activity, Toolbar toolbar, View anchor) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu menu = new PopupMenu(toolbar.getContext(), anchor);
        menu.getMenu().add(0, 0, 0, R.string.wallpaper_sort_newest);
        menu.getMenu().add(0, 1, 1, R.string.wallpaper_sort_oldest);
        menu.setOnMenuItemClickListener(item -> {
            boolean newestFirst = item.getItemId() == 0;
            activity.fragmentParallaxList.setSortAscending(newestFirst);
            activity.fragmentMineList.setSortAscending(newestFirst);
            return true;
        });
        menu.show();
    }
}
