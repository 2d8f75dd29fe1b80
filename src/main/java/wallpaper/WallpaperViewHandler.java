package wallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welrovan.theme.store.MineWallpaperView;

import java.util.ArrayList;

/**
 * Hands the wallpapers found by the wallpaper page's scan (which runs off the main thread) to the
 * page's list on the main thread. The message's obj is the list found.
 */
public final class WallpaperViewHandler extends Handler {
    public final MineWallpaperView view;

    public WallpaperViewHandler(MineWallpaperView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        ArrayList items = view.items;
        items.clear();
        items.addAll((ArrayList) msg.obj);
        if (view.adapter != null) {
            view.adapter.notifyDataSetChanged();
        }
    }
}
