package unnamed;

import android.content.Intent;
import android.widget.SeekBar;

import com.evmeria.store.Wallpaper3dPreview;

/**
 * Slider of the 3D preview's horizontal sensitivity (kind 8): progress 0..20 is a sensitivity of
 * 0..1. The preview follows while dragging; on release the value is stored
 * ("parallax_wallpaper_sensitivity_x") and the running wallpaper is told
 * ("action_parallax_sensitivity_change").
 */
public final class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Wallpaper3dPreview preview;

    public ProgressChangeListener(int kind, Wallpaper3dPreview preview) {
        this.kind = kind;
        this.preview = preview;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        preview.sensitivityX = progress / 20.0f;
        preview.glSurfaceView.setSensitivityX(preview.sensitivityX);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        preview.prefs.edit().putFloat("parallax_wallpaper_sensitivity_x", preview.sensitivityX).commit();
        preview.sendBroadcast(new Intent("action_parallax_sensitivity_change").setPackage(preview.getPackageName()));
    }
}
