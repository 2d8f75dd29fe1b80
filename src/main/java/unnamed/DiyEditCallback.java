package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renmeria.RenmeRiaEdit;
import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * The DIY editor's answers to taps. As a tab listener it opens a live sticker category. As the
 * pick list's callback it takes the tapped entry: with isLive null the list is the backgrounds
 * (downloaded into their localPath first when needed) and the entry becomes the background;
 * otherwise the list is a sticker tab (stickers) and the entry is added as a sticker, a live one
 * when isLive.
 */
public final class DiyEditCallback implements View.OnClickListener {
    public AppCompatActivity activity;
    public RenmeRiaEdit editor;
    public ArrayList stickers;
    public Boolean isLive;

    public DiyEditCallback() {
    }

    public DiyEditCallback(RenmeRiaEdit editor) {
        this.editor = editor;
        this.activity = editor;
    }

    public DiyEditCallback(RenmeRiaEdit editor, ArrayList stickers, Boolean isLive) {
        this(editor);
        this.stickers = stickers;
        this.isLive = isLive;
    }

    /** A live sticker category tab; its position is the view's tag. */
    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        ArrayList stickerFiles = FileListUtil.listFiles(editor.liveStickerFolderPath);
        editor.imagePickList.setVisibility(View.VISIBLE);
        RenmeRiaEdit.showStickerTab(editor, editor.liveCategoryNames[position], stickerFiles, Boolean.TRUE);
    }

    public void onItemClick(int position) {
        if (isLive == null) {
            pickBackground((StickerItem) editor.diyWallpapers.get(position));
            return;
        }
        StickerItem item = (StickerItem) stickers.get(position);
        String path = item.localPath;
        if (isLive) {
            // A live sticker is placed with its first frame.
            try {
                path = (String) WallpaperFiles.listFramePaths(item.name).get(0);
            } catch (Exception e) {
                Toast.makeText(editor, R.string.network_error_toast, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Bitmap bitmap = ImageCache.cache.get(path);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return;
            }
            ImageCache.cache.put(path, bitmap);
        }
        StickerSprite sprite = RenmeRiaEdit.addSticker(editor, bitmap, item.name, isLive);
        // The sticker waits for confirm or cancel; the category bar makes way for those buttons.
        editor.selectedItems.add(sprite);
        editor.hasUnsavedChanges = Boolean.TRUE;
        editor.categoryRadioGroup.setVisibility(View.GONE);
        RenmeRiaEdit.createHideAnimator(editor).start();
    }

    /**
     * Sets the entry as the background: a downloaded or picked picture at once, a listed one
     * after downloading its url into localPath behind the loading dialog.
     */
    private void pickBackground(StickerItem item) {
        if (item.localPath != null && new File(item.localPath).exists()) {
            setBackground(BitmapFactory.decodeFile(item.localPath));
            return;
        }
        Uri uri = Uri.parse(item.url);
        if ("file".equals(uri.getScheme())) {
            setBackground(BitmapFactory.decodeFile(uri.getPath()));
            return;
        }
        FullScreenProgressDialog dialog = new FullScreenProgressDialog(editor, 0);
        dialog.layoutResId = -1;
        dialog.show();
        editor.cachedState = dialog;
        new Thread(() -> {
            boolean loaded = download(item.url, new File(item.localPath));
            editor.runOnUiThread(() -> {
                dialog.dismiss();
                if (loaded) {
                    setBackground(BitmapFactory.decodeFile(item.localPath));
                    // The list shows the downloaded file from now on.
                    editor.wallpaperAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(editor, R.string.network_error_toast, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    private void setBackground(Bitmap bitmap) {
        if (bitmap != null && editor.editorView != null) {
            editor.editorView.setBgBmp(bitmap);
            editor.hasUnsavedChanges = Boolean.TRUE;
        }
    }

    /** Fetches url into file; a failed fetch leaves no file. */
    private static boolean download(String url, File file) {
        File part = new File(file.getPath() + ".part");
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(FeedUrls.of(url)).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                InputStream input = connection.getInputStream();
                OutputStream output = new FileOutputStream(part);
                try {
                    ByteStreams.copy(input, output);
                } finally {
                    output.close();
                    input.close();
                }
            } finally {
                connection.disconnect();
            }
            return part.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
            part.delete();
            return false;
        }
    }
}
