package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.evmeria.store.wallpaper3dStoreMain;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * The main-thread handler of the 3D wallpaper store (store), told by its background tasks:
 * 1 - the config was fetched and saved to Wallpaper_3d_Cfg.txt, arg1 its config_version: the
 *     loading dialog goes, and the grid is read again from the saved file when nothing is shown
 *     yet or the version differs from the one last shown (kept in "wallpaper_3d_config_version");
 * 2 - the config held no wallpapers: the loading dialog goes;
 * 3 - obj lists the names of the wallpapers already downloaded: the grid shows just those, or a
 *     toast says there are none.
 * Messages reaching a store that is finishing are dropped.
 */
public final class MainHandler extends Handler {
    public final wallpaper3dStoreMain store;
    public final int kind;

    public MainHandler(wallpaper3dStoreMain store, int kind) {
        super(Looper.getMainLooper());
        this.store = store;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message message) {
        if (store.isFinishing()) {
            return;
        }
        switch (message.what) {
            case 1: {
                wallpaper3dStoreMain.dismissLoadingDialog(store);
                int shownVersion = store.prefs.getInt("wallpaper_3d_config_version", -1);
                store.prefs.edit().putInt("wallpaper_3d_config_version", message.arg1).apply();
                if (store.wallpapers == null || store.wallpapers.isEmpty() || shownVersion != message.arg1) {
                    store.loadWallpapers();
                }
                return;
            }
            case 2:
                wallpaper3dStoreMain.dismissLoadingDialog(store);
                return;
            case 3: {
                ArrayList names = (ArrayList) message.obj;
                ArrayList downloaded = new ArrayList();
                if (store.wallpapers != null) {
                    for (Object item : store.wallpapers) {
                        if (names.contains(((WallpaperBean) item).name)) {
                            downloaded.add(item);
                        }
                    }
                }
                if (downloaded.isEmpty()) {
                    Toast.makeText(store, R.string.wallpaper_3d_none_downloaded, Toast.LENGTH_SHORT).show();
                    return;
                }
                store.wallpapers = downloaded;
                store.showWallpapers();
                return;
            }
            default:
                super.handleMessage(message);
        }
    }
}
