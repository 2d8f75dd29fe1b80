package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.lib.liveeffect.PictureEffectSettingActivity;

/**
 * Saves the picture effect settings under the effect's name: picture number, edge, screen, size,
 * shapes (";"-separated) and, when new pictures were picked, their file names. Then the loading
 * dialog closes; mode 0 (Done) also makes the effect the current photo effect and closes the
 * screen.
 */
public class ApplyChangesTask implements Runnable {
    public final PictureEffectSettingActivity activity;
    public final AlertDialog dialog;
    public final int mode;

    public ApplyChangesTask(PictureEffectSettingActivity activity, AlertDialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void run() {
        String effect = activity.effectName;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putInt("pref_picture_effect_picture_number_" + effect, activity.pictureNumber);
        editor.putInt("pref_picture_effect_edge_" + effect, activity.edgeIndex);
        editor.putInt("pref_picture_effect_screen_" + effect, activity.screenIndex);
        editor.putInt("pref_picture_effect_size_" + effect, activity.sizeIndex);
        if (activity.shapeIds != null) {
            editor.putString("pref_picture_effect_shape_" + effect, TextUtils.join(";", activity.shapeIds));
        }
        if (activity.pendingPictures != null && !activity.pendingPictures.isEmpty()) {
            editor.putString("pref_picture_effect_pictures_" + effect, TextUtils.join(";", activity.pendingPictures));
        }
        if (mode == 0) {
            editor.putString("pref_photo_effect_name", effect);
        }
        editor.commit();
        activity.runOnUiThread(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (mode == 0) {
                activity.finish();
            }
        });
    }
}
