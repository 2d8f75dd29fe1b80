/*
 * An end-to-end test of the photo frame widget starts a launcher holding a 4x2 PhotoFrameWidget
 * and writes a 400x400 PNG to the cache directory. It picks the first frame and that photo in
 * SelectRahmenActivity, and feeds the resulting intent into CropPhotoActivity, whose action button
 * saves the crop. The stored slot for widget 1, the widget's ImageView and the same view after a
 * restart are then checked. Native graphics mode gives real bitmap encoding and pixels, which the
 * compress and sameAs calls rely on.
 */
package com.midelor.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.WidgetTestSupport;
import com.lanneto.launcher.widget.PhotoFrameWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import newer.galaxya.launcher.R;

import unnamed.SlotData;
import unnamed.TypedHolder;

/**
 * J36: frame picked, photo picked, cropped into the frame: the result is stored for the widget
 * and the frame on the desktop shows it, also after a restart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J36_CropPhotoTest {

    @Test
    public void croppedPhotoIsStoredForWidgetAndShownInFrame() throws Exception {
        Launcher launcher = WidgetTestSupport.startWithWidget(PhotoFrameWidget.class, 4, 2);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView frame = WidgetTestSupport.widgetContent(launcher).findViewById(R.id.frame_view);
        // Kept so the test can prove the drawable was replaced, not just present.
        Drawable empty = frame.getDrawable();

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The bitmap's content does not matter; only a readable PNG file is needed.
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Pick the first frame, then a photo.
        Activity picker = Robolectric.buildActivity(SelectRahmenActivity.class,
                new Intent().putExtra("widget_id", 1)).setup().get();
        GridView grid = picker.findViewById(R.id.photo_grid);
        // Position 0 is the first frame, which arrives in the crop intent as "Frame1".
        grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Delivers the picker's result as if the user had chosen the file's URI.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));

        Intent cropIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals(CropPhotoActivity.class.getName(), cropIntent.getComponent().getClassName());
        // The crop intent carries the frame name and a list of URIs whose first entry is the
        // picked photo.
        assertEquals("Frame1", cropIntent.getStringExtra("type_frame"));
        assertEquals(Uri.fromFile(photo),
                cropIntent.getParcelableArrayListExtra("is_select_images_uri").get(0));

        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class, cropIntent)
                .setup().get();
        // Runs posted loading work so the photo is in place before the action is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.action).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(crop.isFinishing());
        // Slot 1 matches the widget_id extra given to the picker; the slot holds the frame name
        // and one file name.
        SlotData slot = new TypedHolder(launcher).loadSlot(1);
        assertEquals("Frame1", slot.name);
        assertEquals(1, slot.items.size());
        // getFileStreamPath resolves the stored name inside the app's files directory.
        assertTrue(launcher.getFileStreamPath(slot.items.get(0)).exists());
        assertNotNull(frame.getDrawable());
        // assertNotSame shows the widget got a new drawable object after the save.
        assertNotSame(empty, frame.getDrawable());

        // After a restart the frame still shows the cropped photo.
        ImageView restarted = WidgetTestSupport.widgetContent(WidgetTestSupport.restart()).findViewById(R.id.frame_view);
        // The restarted frame's bitmap must match the live frame's pixel for pixel; both casts
        // expect BitmapDrawable.
        assertTrue(((BitmapDrawable) restarted.getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) frame.getDrawable()).getBitmap()));
    }
}
