package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.appcompat.app.AlertDialog;

import com.lib.liveeffect.PictureEffectSettingActivity;

import java.io.File;

/**
 * Decodes the effect's saved pictures into pictures, in the saved order, skipping files that are
 * gone; their names go to the activity's pictureNames. The loading dialog is closed at the end.
 */
public class LoadPicturesTask implements Runnable {
    public final PictureEffectSettingActivity activity;
    public final String[] names;
    public final java.util.ArrayList pictures;
    public final AlertDialog dialog;

    public LoadPicturesTask(PictureEffectSettingActivity activity, String[] names, java.util.ArrayList pictures, AlertDialog dialog) {
        this.activity = activity;
        this.names = names;
        this.pictures = pictures;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        for (String name : names) {
            Bitmap bitmap = BitmapFactory.decodeFile(activity.picturePath + File.separator + name);
            if (bitmap != null) {
                pictures.add(bitmap);
                activity.pictureNames.add(name);
            }
        }
        activity.runOnUiThread(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }
}
