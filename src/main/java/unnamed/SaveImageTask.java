/*
 * Runs a save in three steps: onPreExecute on the UI thread blocks input with a dialog and takes a
 * snapshot of the editor's background and sticker list; doInBackground draws and writes every file
 * off the UI thread; onPostExecute closes the dialog and either moves on to the save screen or
 * leaves the editor open. The returned name, the save time in milliseconds, links the preview, the
 * wallpaper and the sticker folder, and null means the save failed.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;

import com.renmeria.RenmeRiaEdit;
import com.renmeria.RenmeRiaSaveActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Saves the DIY editor's wallpaper under the save time as its name: the whole picture in
 * WallpaperFiles.previewDir, the background in wallpaperDir and, in unzipDir/name, each sticker's
 * picture (sticker_i.png) with config.json giving its name, kind, place (as a fraction of the
 * picture), scale and rotation. Then the save screen opens on it and the editor closes; a failed
 * save lets the save button be tapped again.
 */
public final class SaveImageTask extends AsyncTask<Void, Void, String> {
    /**
     * Editor whose views are read here; it also holds the dialog (cachedState) and the save button
     * that is re-enabled at the end.
     */
    public final RenmeRiaEdit editor;
    private Bitmap background;
    private ArrayList<StickerSprite> sprites;

    public SaveImageTask(RenmeRiaEdit editor) {
        this.editor = editor;
    }

    @Override
    protected void onPreExecute() {
        // The dialog cannot be cancelled, so back cannot dismiss it while the files are still
        // being written.
        FullScreenProgressDialog dialog = new FullScreenProgressDialog(editor, 0);
        dialog.layoutResId = -1;
        dialog.setCancelable(false);
        dialog.show();
        editor.cachedState = dialog;
        background = editor.editorView.getBgBmp();
        // The sprite list is copied here, on the UI thread, so the loop below walks a list the
        // editor cannot resize meanwhile.
        sprites = new ArrayList<>(editor.editorView.getImgLists());
    }

    @Override
    protected String doInBackground(Void... voids) {
        String name = String.valueOf(System.currentTimeMillis());
        int width = editor.contentWidth;
        int height = editor.contentHeight;
        try {
            new File(WallpaperFiles.previewDir).mkdirs();
            new File(WallpaperFiles.wallpaperDir).mkdirs();
            File folder = new File(WallpaperFiles.unzipDir, name);
            folder.mkdirs();
            // A width or height of zero makes createBitmap throw; the catch then returns null, and
            // no screen change follows.
            Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            if (background != null) {
                canvas.drawBitmap(background, null, new Rect(0, 0, width, height), null);
            }
            JSONArray stickers = new JSONArray();
            for (int i = 0; i < sprites.size(); i++) {
                StickerSprite sprite = sprites.get(i);
                sprite.draw(canvas, false);
                RenmeRiaEdit.saveBitmapToPng(sprite.bitmap, folder.getPath(), "sticker_" + i);
                JSONObject sticker = new JSONObject();
                sticker.put("name", sprite.imageName);
                sticker.put("is_folder", sprite.isRemote);
                // Sticker centres are stored as fractions of the picture, e.g. x 540 on a picture
                // 1080 wide becomes 0.5.
                sticker.put("x", (double) sprite.center.x / width);
                sticker.put("y", (double) sprite.center.y / height);
                sticker.put("scale", sprite.scale);
                sticker.put("rotation", sprite.angle);
                stickers.put(sticker);
            }
            FileOutputStream output = new FileOutputStream(new File(folder, StickerConfigParser.CONFIG_NAME));
            try {
                output.write(new JSONObject().put("stickers", stickers).toString().getBytes("UTF-8"));
            } finally {
                output.close();
            }
            // Without a background, the composite picture is saved as the wallpaper file.
            RenmeRiaEdit.saveBitmapToPng(background != null ? background : picture, WallpaperFiles.wallpaperDir, name);
            RenmeRiaEdit.saveBitmapToPng(picture, WallpaperFiles.previewDir, name);
            return name;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String name) {
        if (editor.cachedState != null) {
            editor.cachedState.dismiss();
        }
        editor.saveMenuText.setClickable(true);
        if (name == null || editor.isFinishing()) {
            return;
        }
        editor.hasUnsavedChanges = Boolean.FALSE;
        editor.startActivity(new Intent(editor, RenmeRiaSaveActivity.class));
        editor.finish();
    }
}
