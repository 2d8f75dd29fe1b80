/*
 * Robolectric tests of the DIY wallpaper editor RenmeRiaEdit, which is reached through the new
 * button of RenmeRiaActivity. The static helpers are shared with the save tests. prepareFiles
 * starts a local feed server over test resources, writes a two-entry backgrounds list and one
 * sticker PNG. openEditor builds the editor from the intent the entry started. tapSticker selects
 * the sticker tab, its first category and its first sticker. The tests cover a background
 * download, confirm and cancel of stickers, a live sticker with frames, the back dialog, and a
 * slow drag.
 */
package com.renmeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import feed.LocalFeedServer;
import newer.galaxya.launcher.R;
import unnamed.WallpaperFiles;

/** The DIY entry opens the editor on the served backgrounds list; a tapped sticker is placed. */
@RunWith(RobolectricTestRunner.class)
public class J84_DiyWallpaperEditorTest {

    /**
     * Creates missing parent folders first, then writes a blank 40x40 PNG.
     */
    static void writePng(File file) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream output = new FileOutputStream(file);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, output);
        output.close();
    }

    /** The backgrounds list and one static sticker of the first category ("Pig"). */
    static void prepareFiles() throws Exception {
        // The server serves files from this folder, resolved against the directory the tests run
        // in.
        LocalFeedServer.start(new File("src/test/resources/feed"));
        File list = new File(WallpaperFiles.wallpaperListPath);
        list.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(list);
        // The list has two entries, Dunes and Night, which is why the editor shows two pickable
        // backgrounds.
        writer.write("{\"diy_wallpapers\":["
                + "{\"name\":\"Dunes\",\"url\":\"https://storage.example/wallpapers/dunes.png\",\"preview_url\":\"https://storage.example/wallpapers/dunes.png\"},"
                + "{\"name\":\"Night\",\"url\":\"https://storage.example/wallpapers/night.png\",\"preview_url\":\"https://storage.example/wallpapers/night.png\"}]}");
        writer.close();
        // The relative path "Pig/pig1.png" is what later appears as the placed sticker's
        // imageName.
        writePng(new File(WallpaperFiles.stickerDir, "Pig/pig1.png"));
    }

    static RenmeRiaEdit openEditor() {
        RenmeRiaActivity entry = Robolectric.buildActivity(RenmeRiaActivity.class).setup().get();
        entry.findViewById(R.id.renmeria_new).performClick();
        Intent started = shadowOf(entry).getNextStartedActivity();
        // Building from the started intent keeps any extras the entry put on it.
        return Robolectric.buildActivity(RenmeRiaEdit.class, started).setup().get();
    }

    static void idle() {
        // Clicks in the editor post work to the main looper; idling runs it before the next step
        // looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapSticker(RenmeRiaEdit editor) {
        ((RadioGroup) editor.findViewById(R.id.diy_first_level_radio_group)).check(R.id.diy_radio_sticker);
        idle();
        editor.secondLevelList.getChildAt(0).performClick();
        idle();
        editor.imagePickList.getChildAt(0).performClick();
        idle();
    }

    @Test
    public void editorShowsServedListAndPlacesSticker() throws Exception {
        prepareFiles();
        RenmeRiaEdit editor = openEditor();
        idle();
        // One pickable row per entry in the written list.
        assertEquals(2, editor.imagePickList.getAdapter().getItemCount());

        // A listed background is downloaded from the server, then set.
        editor.imagePickList.getChildAt(0).performClick();
        // The first list entry's localPath is where its download is written.
        File downloaded = new File(((unnamed.StickerItem) editor.diyWallpapers.get(0)).localPath);
        // The download does not finish on the test thread, so the file is polled for up to ten
        // seconds in 20 ms steps.
        long end = System.currentTimeMillis() + 10000;
        while (!downloaded.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The file can exist before writing ends; the short extra wait and the idle let the result
        // reach the main thread.
        Thread.sleep(100);
        idle();
        assertTrue(downloaded.length() > 0);
        // Setting a background counts as an unsaved change, which the back-button test relies on.
        assertTrue(editor.hasUnsavedChanges);

        tapSticker(editor);
        assertEquals(1, editor.editorView.getImgLists().size());
        assertEquals("Pig/pig1.png", editor.editorView.getImgLists().get(0).imageName);
        // While a placed sticker is not yet confirmed, the category bar is hidden; cancel shows it
        // again.
        assertEquals(View.GONE, editor.categoryRadioGroup.getVisibility());
    }

    @Test
    public void cancelTakesBackTheStickersNotConfirmed() throws Exception {
        prepareFiles();
        RenmeRiaEdit editor = openEditor();
        idle();
        tapSticker(editor);
        // Confirming keeps the first sticker, so the later cancel affects only the second.
        editor.findViewById(R.id.iv_confirm).performClick();
        tapSticker(editor);
        // Both stickers are on the editor, the second not yet confirmed.
        assertEquals(2, editor.editorView.getImgLists().size());

        editor.findViewById(R.id.iv_cancel).performClick();
        idle();
        // Cancel removes only the unconfirmed sticker.
        assertEquals(1, editor.editorView.getImgLists().size());
        assertEquals(View.VISIBLE, editor.categoryRadioGroup.getVisibility());
    }

    @Test
    public void liveStickerIsPlacedWithItsFramesAndBackAsksBeforeLeaving() throws Exception {
        prepareFiles();
        // Two frame files under Piglet/wave make the live sticker's frame list asserted below.
        writePng(new File(WallpaperFiles.liveStickerDir, "Piglet/wave/frame_1.png"));
        writePng(new File(WallpaperFiles.liveStickerDir, "Piglet/wave/frame_2.png"));
        RenmeRiaEdit editor = openEditor();
        idle();
        ((RadioGroup) editor.findViewById(R.id.diy_first_level_radio_group)).check(R.id.diy_radio_live_sticker);
        idle();
        editor.secondLevelList.getChildAt(0).performClick();
        idle();
        editor.imagePickList.getChildAt(0).performClick();
        idle();
        assertEquals(1, editor.editorView.getImgLists().size());
        // A live sticker is placed with isRemote set.
        assertTrue(editor.editorView.getImgLists().get(0).isRemote);
        assertEquals(2, WallpaperFiles.listFramePaths("Piglet/wave").size());

        // Unsaved changes: back asks first, and leaves on OK.
        editor.findViewById(R.id.img_back).performClick();
        // With unsaved changes, back opens a dialog instead of finishing.
        assertFalse(editor.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void slowDragMovesThePlacedStickerWithTheFinger() throws Exception {
        prepareFiles();
        RenmeRiaEdit editor = openEditor();
        idle();
        tapSticker(editor);
        unnamed.StickerSprite sticker = editor.editorView.getImgLists().get(0);
        // center.x is an int, so the final check compares whole pixels.
        int startX = sticker.center.x;
        // A point on the picture's lower left quarter, where it has no control.
        float x = startX - sticker.bitmap.getWidth() / 4f;
        float y = sticker.center.y + sticker.bitmap.getHeight() / 4f;
        long time = android.os.SystemClock.uptimeMillis();
        editor.editorView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves of half a pixel each: ten pixels in all.
        for (int i = 0; i < 20; i++) {
            x += 0.5f;
            // Each move is stamped 16 ms after the last, keeping the gesture slow.
            editor.editorView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 16 * (i + 1), android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        editor.editorView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 400, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(1, editor.editorView.getImgLists().size());
        // The sticker is neither removed nor duplicated, and its centre moved right by exactly the
        // ten pixels of the drag.
        assertEquals(startX + 10, sticker.center.x);
    }
}
