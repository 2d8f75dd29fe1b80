package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evmeria.store.Wallpaper3dPreview;

import java.util.ArrayList;

/**
 * Main-thread handler of the 3D wallpaper preview (kind 2); a WallpaperDownloadTask reports to
 * it. Message 1: the wallpaper was unpacked, its layer files (obj) become the preview's list and
 * the preview starts. Message 0: the download failed, a toast says so. Either way the loading
 * dialog goes away.
 */
public final class PreviewHolder extends Handler {
    public final Wallpaper3dPreview preview;
    public final int kind;

    public PreviewHolder(Wallpaper3dPreview preview, int kind) {
        super(Looper.getMainLooper());
        this.preview = preview;
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message message) {
        if (preview.loadingHolder != null) {
            preview.loadingHolder.dialog.dismiss();
            preview.loadingHolder = null;
        }
        if (message.what == 1) {
            preview.previewUrls.clear();
            preview.previewUrls.addAll((ArrayList) message.obj);
            PrefListUtils.saveList(preview.previewUrls, preview.prefs, "picPreURL");
            preview.glSurfaceView.setVisibility(View.VISIBLE);
            post(new WallpaperHolder(13, preview));
        } else {
            Toast.makeText(preview, "Download failed", Toast.LENGTH_SHORT).show();
        }
    }
}
