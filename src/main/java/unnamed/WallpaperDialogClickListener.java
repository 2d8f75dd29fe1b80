/*
 * Click listener that holds a SetWallpaperDialogFragment and a mode number passed in by whoever
 * creates it.
 */
package unnamed;

import android.view.View;

import com.android.wallpaper.picker.SetWallpaperDialogFragment;

public final class WallpaperDialogClickListener implements View.OnClickListener {
    public final /* synthetic */ int mode;

    public /* synthetic */ WallpaperDialogClickListener(SetWallpaperDialogFragment setWallpaperDialogFragment, int i) {
        this.mode = i;
        this.activity = setWallpaperDialogFragment;
    }

    public final /* synthetic */ SetWallpaperDialogFragment activity;

    public final void onClick(View view) {
        switch (mode) {
            case 0 -> throw null;
            default -> throw null;
        }
    }
}
