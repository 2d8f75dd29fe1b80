package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import com.lib.liveeffect.PictureEffectSettingActivity;

import java.io.File;
import java.util.List;

/**
 * Takes the pictures the photo picker returns: each one is decoded (Uris that fail to open or
 * decode are skipped), given the chosen edge for picture_disc, and saved as a PNG in the
 * effect's folder. The saved names wait in pendingPictures until Done stores them, and the
 * preview switches to them at once.
 */
public class PickResultCallback implements ActivityResultCallback<List<Uri>> {
    public final PictureEffectSettingActivity activity;
    public final int styleId;

    public PickResultCallback(PictureEffectSettingActivity activity, int styleId) {
        this.activity = activity;
        this.styleId = styleId;
    }

    @Override
    public void onActivityResult(List<Uri> uris) {
        if (uris == null || uris.isEmpty() || activity.picturePath == null) {
            return;
        }
        activity.pictureNumber = styleId;
        String key = StringUtil.concat(styleId, "");
        if (!TextUtils.equals(activity.styleAdapter.selectedKey, key)) {
            activity.styleAdapter.selectedKey = key;
            activity.styleAdapter.notifyDataSetChanged();
        }
        activity.pendingPictures.clear();
        long stamp = System.currentTimeMillis();
        for (int i = 0; i < uris.size(); i++) {
            Bitmap bitmap = null;
            try (ParcelFileDescriptor descriptor = activity.getContentResolver().openFileDescriptor(uris.get(i), "r")) {
                bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, new BitmapFactory.Options());
            } catch (Exception e) {
            }
            if (bitmap == null) {
                continue;
            }
            if (TextUtils.equals(activity.effectName, "picture_disc")) {
                Bitmap edged = PictureEffectSettingActivity.applyEffect(activity, bitmap, activity.edgeIndex);
                if (edged != null) {
                    bitmap = edged;
                }
            }
            String name = "picture_" + stamp + "_" + i + ".png";
            PictureEffectSettingActivity.saveBitmap(activity.picturePath + File.separator + name, bitmap, Bitmap.CompressFormat.PNG);
            activity.pendingPictures.add(name);
        }
        if (activity.pendingPictures.isEmpty()) {
            return;
        }
        String[] paths = new String[activity.pendingPictures.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = activity.picturePath + File.separator + activity.pendingPictures.get(i);
        }
        activity.effectParams = paths;
        activity.updateLiveEffectItem();
    }
}
