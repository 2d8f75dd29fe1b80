/*
 * Tests PictureEffectSettingActivity, which is configured by intent extras naming the effect, the
 * screen count and the home page. The first test feeds a generated PNG back as the photo picker's
 * result, then polls for the saved preference and for the activity to finish. The other two check
 * which shape ids the activity loads for an effect, either from an int stored in preferences or
 * from the effect's defaults.
 */
package com.lib.liveeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import newer.galaxya.launcher.R;

/**
 * J97, the picture effect: the screen opens with one choice per home screen, the photo picker's
 * picture is saved in the effect's folder, and Done stores its name in pref_picture_effect_pictures_
 * and makes the effect the current photo effect.
 */
@RunWith(RobolectricTestRunner.class)
public class J97_PictureEffectTest {

    @Test
    public void pickedPictureIsStoredInItsPref() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A screen count of 3 gives four screen entries: one for all screens plus one per screen.
        Intent intent = new Intent(context, PictureEffectSettingActivity.class)
                .putExtra("extra_picture_effect_name", "picture_paper")
                .putExtra("extra_screen_number", 3)
                .putExtra("extra_home_page_index", 1);
        ActivityController<PictureEffectSettingActivity> controller =
                Robolectric.buildActivity(PictureEffectSettingActivity.class, intent).setup();
        PictureEffectSettingActivity activity = controller.get();

        // "all screens" and one entry per screen
        RecyclerView screens = activity.findViewById(R.id.recyclerview_screen);
        assertEquals(4, screens.getAdapter().getItemCount());

        // the "more" style item opens the system photo picker
        activity.styleAdapter.select(0);
        // The captured request intent is needed to route the fake result back through
        // receiveResult.
        Intent pickIntent = shadowOf(activity).getNextStartedActivityForResult().intent;

        File photo = new File(context.getCacheDir(), "photo.png");
        // The activity's own saveBitmap writes a 40x30 red PNG, so the returned file uri points at
        // a real picture.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        PictureEffectSettingActivity.saveBitmap(photo.getPath(), bitmap, Bitmap.CompressFormat.PNG);
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Receiving the result adds exactly one picture name to pendingPictures.
        assertEquals(1, activity.pendingPictures.size());

        activity.findViewById(R.id.done).performClick();
        String key = "pref_picture_effect_pictures_picture_paper";
        // Saving happens away from the test thread, so this polls up to 200 × 10 ms for the key.
        for (int i = 0; i < 200 && !PreferenceManager.getDefaultSharedPreferences(context).contains(key); i++) {
            Thread.sleep(10);
        }
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
        assertEquals(activity.pendingPictures.get(0), stored);
        // The stored value is a file name inside picturePath, not a full path.
        assertTrue(new File(activity.picturePath, stored).exists());
        // The task posts the close right after it commits.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            // Idling runs the close that the save task posts to the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals("picture_paper", PreferenceManager.getDefaultSharedPreferences(context).getString("pref_photo_effect_name", null));
    }

    @Test
    public void shapeSavedAsIntByOlderVersionsIsStillRead() {
        Context context = RuntimeEnvironment.getApplication();
        // The shape is written as an int, and the activity must still read it back into shapeIds
        // as [4].
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("pref_picture_effect_shape_picture_bubbles", 4).commit();
        Intent intent = new Intent(context, PictureEffectSettingActivity.class)
                .putExtra("extra_picture_effect_name", "picture_bubbles");
        PictureEffectSettingActivity activity =
                Robolectric.buildActivity(PictureEffectSettingActivity.class, intent).setup().get();

        assertEquals(java.util.Arrays.asList(4), activity.shapeIds);
    }

    @Test
    public void cubePhotoOffersSquareShapeAndStrokes() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, PictureEffectSettingActivity.class)
                .putExtra("extra_picture_effect_name", "cube_photo");
        PictureEffectSettingActivity activity =
                Robolectric.buildActivity(PictureEffectSettingActivity.class, intent).setup().get();

        // With no stored shape, cube_photo offers 11, 0 and 1, and the first picker item holds
        // "11" as a string.
        assertEquals(java.util.Arrays.asList(11, 0, 1), activity.shapeIds);
        assertEquals("11", ((unnamed.PickerItem) activity.shapeItems.get(0)).value);
        RecyclerView strokes = activity.findViewById(R.id.recyclerview_shape_stroke);
        // The stroke picker lists 28 choices.
        assertEquals(28, strokes.getAdapter().getItemCount());
    }
}
