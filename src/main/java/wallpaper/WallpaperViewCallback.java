package wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.MineWallpaperView;

import java.io.File;

import unnamed.ThemeInfo;

/**
 * A tap on a wallpaper of the wallpaper page opens its preview (WallpaperSetActivity, where it is
 * set as wallpaper) with the file as the intent's data, for result with request code 1.
 */
public final class WallpaperViewCallback implements AdapterView.OnItemClickListener {
    public final MineWallpaperView view;

    public WallpaperViewCallback(MineWallpaperView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View cell, int position, long id) {
        ThemeInfo wallpaper = (ThemeInfo) view.items.get(position);
        Intent intent = new Intent().setClassName(view.activity, "com.welrovan.theme.store.WallpaperSetActivity");
        intent.setData(Uri.fromFile(new File(wallpaper.wallpaperPath)));
        view.activity.startActivityForResult(intent, 1);
    }
}
