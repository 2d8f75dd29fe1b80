package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evmeria.store.Wallpaper3dPreview;
import com.evmeria.store.wallpaper3dStoreMain;

import newer.galaxya.launcher.R;

/**
 * Posted step of the 3D wallpaper screens; kind picks what it does with store. Kind 13 (store is
 * the preview): starts drawing the preview's layers. Kind 16 (store is the store screen), posted
 * 5 s after the list was asked for: a config load still running is given up, the loading dialog
 * goes and a toast tells of the network failure.
 */
public final class WallpaperHolder implements Runnable {
    public final int kind;
    public final Object store;

    public WallpaperHolder(int kind, Object store) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final void run() {
        if (kind == 13) {
            Wallpaper3dPreview preview = (Wallpaper3dPreview) store;
            preview.glSurfaceView.getRenderer().reloadPending = true;
            preview.glSurfaceView.getRenderer().start();
            preview.glSurfaceView.requestRender();
            return;
        }
        wallpaper3dStoreMain main = (wallpaper3dStoreMain) store;
        AsyncTask loadTask = main.loadTask;
        if (loadTask != null && !loadTask.isCancelled() && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        // Only a dialog still showing means nothing arrived in time.
        if (main.loadingDialog != null && main.loadingDialog.dialog.isShowing()) {
            wallpaper3dStoreMain.dismissLoadingDialog(main);
            Toast.makeText(main, R.string.network_fail, Toast.LENGTH_LONG).show();
        }
    }
}
