/*
 * Tests of the DIY wallpaper save path reuse the editor test's helpers and share its wallpaper
 * folders. saveOneSticker places and confirms one sticker, taps save, pumps the main looper for up
 * to ten seconds until the editor finishes, then builds RenmeRiaSaveActivity from the intent it
 * started. The tests check the written preview PNG and config.json, the apply broadcast, reopening
 * the saved stickers in the editor, and deleting the only saved wallpaper from the entry list.
 */
package com.renmeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import newer.galaxya.launcher.R;
import unnamed.WallpaperFiles;

/** Saving writes the wallpaper's PNG and opens the save screen, whose apply sends the broadcast. */
@RunWith(RobolectricTestRunner.class)
public class J85_DiyWallpaperSaveTest {

    /** Places one sticker and saves; returns the save screen the editor opened. */
    static RenmeRiaSaveActivity saveOneSticker() throws Exception {
        J84_DiyWallpaperEditorTest.prepareFiles();
        RenmeRiaEdit editor = J84_DiyWallpaperEditorTest.openEditor();
        J84_DiyWallpaperEditorTest.idle();
        J84_DiyWallpaperEditorTest.tapSticker(editor);
        editor.findViewById(R.id.iv_confirm).performClick();
        // The save runs only after confirm, so the saved wallpaper holds the confirmed sticker.
        editor.findViewById(R.id.text_menu_3).performClick();
        long end = System.currentTimeMillis() + 10000;
        // Saving ends off the test thread; the loop both sleeps and idles so that posted
        // completion work can finish the editor.
        while (!editor.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The editor's next started activity must be the save screen.
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(RenmeRiaSaveActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(RenmeRiaSaveActivity.class, started).setup().get();
    }

    @Test
    public void saveWritesPngAndApplyBroadcastsTheWallpaper() throws Exception {
        RenmeRiaSaveActivity save = saveOneSticker();
        File[] previews = new File(WallpaperFiles.previewDir).listFiles();
        assertEquals(1, previews.length);
        assertTrue(previews[0].getName().endsWith(".png") && previews[0].length() > 0);
        // The preview's path gives the folder name that links it to its unzipped folder holding
        // config.json.
        String name = WallpaperFiles.getFolderName(previews[0].getPath());
        assertTrue(new File(WallpaperFiles.unzipDir + "/" + name, "config.json").exists());
        // The save screen loads the one saved wallpaper.
        assertEquals(1, save.loadedItems.size());

        save.findViewById(R.id.btn_set_wallpaper).performClick();
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Other broadcasts may be sent first, so the last one is taken as the apply broadcast.
        Intent apply = sent.get(sent.size() - 1);
        assertEquals(app.getPackageName() + ".action_apply_live_sticker_wallpaper", apply.getAction());
        // The extra holds the wallpaper's folder path, not its config file.
        assertEquals(WallpaperFiles.unzipDir + File.separator + name,
                apply.getStringExtra(app.getPackageName() + ".action_diy_wallpaper_jsonpath"));
    }

    @Test
    public void editReopensTheSavedStickers() throws Exception {
        RenmeRiaSaveActivity save = saveOneSticker();
        save.findViewById(R.id.img_menu_3).performClick();
        Intent edit = shadowOf(save).getNextStartedActivity();
        RenmeRiaEdit editor = Robolectric.buildActivity(RenmeRiaEdit.class, edit).setup().get();
        assertEquals(1, editor.editorView.getImgLists().size());
        // The reopened editor restores the sticker with the same image name it was saved with.
        assertEquals("Pig/pig1.png", editor.editorView.getImgLists().get(0).imageName);
    }

    @Test
    public void deletingTheLastSavedWallpaperReturnsToTheEntry() throws Exception {
        saveOneSticker();
        RenmeRiaActivity entry = Robolectric.buildActivity(RenmeRiaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the wallpaper saved above is listed.
        assertEquals(1, entry.savedList.getAdapter().getItemCount());
        entry.savedList.getChildAt(0).performClick();
        Intent open = shadowOf(entry).getNextStartedActivity();
        // The tapped row's list position travels as the position extra.
        assertEquals(0, open.getIntExtra("position", -1));
        RenmeRiaSaveActivity save = Robolectric.buildActivity(RenmeRiaSaveActivity.class, open).setup().get();

        // Delete asks first; the dialog's positive button confirms.
        save.findViewById(R.id.img_menu_2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, new File(WallpaperFiles.previewDir).listFiles().length);
        assertTrue(WallpaperFiles.listSavedWallpapers().isEmpty());
        // With no saved wallpaper left, the save screen opens the entry screen.
        assertEquals(RenmeRiaActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
    }
}
