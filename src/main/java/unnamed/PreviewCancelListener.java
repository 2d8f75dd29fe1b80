package unnamed;

import android.content.DialogInterface;

import com.evmeria.store.Wallpaper3dPreview;

/**
 * Cancel listener of the 3D preview's loading dialog (kind 0): cancelling stops the download and
 * closes the preview.
 */
public final class PreviewCancelListener implements DialogInterface.OnCancelListener {
    public final Wallpaper3dPreview preview;
    public final int kind;

    public PreviewCancelListener(Wallpaper3dPreview preview, int kind) {
        this.preview = preview;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (preview.loadTask != null) {
            preview.loadTask.cancel(true);
        }
        preview.finish();
    }
}
