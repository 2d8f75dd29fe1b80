/*
 * Shows one saved sticker wallpaper at a time as a live preview and lets the user page through,
 * delete, edit or apply it. onResume reloads the saved list from WallpaperFiles and picks
 * currentIndex. showWallpaper then rebuilds a StickerSurfaceView from the parsed sticker config of
 * the entry at that index and places it in saveContainer. onClick handles the rest: the arrows
 * move currentIndex and call showWallpaper again, delete removes the entry and re-lists, and
 * set-wallpaper broadcasts the jsonPath that showWallpaper stored. previewWidth and previewHeight,
 * fixed in onCreate, size the container and drive the sticker coordinate mapping.
 */
package com.renmeria;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import newer.galaxya.launcher.R;

import unnamed.StickerSurfaceView;
import unnamed.StickerRenderer;
import unnamed.ViewUtils;
import unnamed.PathUtils;
import unnamed.StickerConfigParser;
import unnamed.WallpaperFiles;
import unnamed.StickerInfo;
import unnamed.Sticker;
import androidx.activity.EdgeToEdge;
import unnamed.DebugFlags;

public class RenmeRiaSaveActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout titleLayout;
    public StickerSurfaceView previewView;
    public FrameLayout saveContainer;
    public String jsonPath;
    /**
     * Saved wallpaper paths from WallpaperFiles.listSavedWallpapers; currentIndex indexes this
     * list, and jsonPath is derived from the entry at that index.
     */
    public ArrayList wallpaperPaths;
    public ArrayList loadedItems;
    public int currentIndex;
    public int previewHeight;
    public int previewWidth;
    public ImageView backButton;
    public TextView titleView;
    public ImageView deleteButton;
    public ImageView editButton;
    public Button setWallpaperButton;
    public ImageView leftButton;
    public ImageView rightButton;

    /**
     * The config folder is read from wallpaperPaths at currentIndex, so currentIndex must be set
     * before calling; the path argument only supplies the background image.
     */
    public final void showWallpaper(String path) {
        if (this.previewView != null) {
            // The old surface is paused and detached first, so the container holds only the view
            // built below.
            this.previewView.onPause();
            this.saveContainer.removeView(this.previewView);
        }
        String unzipPath = WallpaperFiles.unzipDir + File.separator + WallpaperFiles.getFolderName((String) this.wallpaperPaths.get(this.currentIndex));
        this.jsonPath = unzipPath;
        try {
            this.loadedItems = StickerConfigParser.parse(this.previewWidth, this.previewHeight, this, unzipPath);
        } catch (Exception e) {
            e.printStackTrace();
            // A null list skips building a new view below, so the container stays empty when the
            // config fails to parse.
            this.loadedItems = null;
        }

        // Left moves to a higher index and right to a lower one. So the last index disables left,
        // index zero disables right, and a single entry disables both.
        if (this.currentIndex == this.wallpaperPaths.size() - 1 && this.currentIndex == 0) {
            this.leftButton.setEnabled(false);
            this.rightButton.setEnabled(false);
        } else if (this.currentIndex == this.wallpaperPaths.size() - 1) {
            this.leftButton.setEnabled(false);
            this.rightButton.setEnabled(true);
        } else if (this.currentIndex == 0) {
            this.leftButton.setEnabled(true);
            this.rightButton.setEnabled(false);
        } else {
            this.leftButton.setEnabled(true);
            this.rightButton.setEnabled(true);
        }
        if (this.loadedItems != null) {
            this.previewView = new StickerSurfaceView(this);
            StickerRenderer renderer = new StickerRenderer();
            Iterator stickerIterator = this.loadedItems.iterator();

            while (stickerIterator.hasNext()) {
                StickerInfo stickerData = (StickerInfo) stickerIterator.next();
                Sticker sticker = new Sticker(this);
                sticker.bitmaps.clear();
                ArrayList imagePaths = new ArrayList();
                // A folder sticker is a frame sequence, and each listed frame becomes one bitmap
                // of the sticker.
                if (stickerData.isFolder) {
                    imagePaths = WallpaperFiles.listFramePaths(stickerData.name);
                } else {
                    String resourcePath = WallpaperFiles.stickerDir + File.separator + stickerData.name;
                    File imageFile = new File(resourcePath);
                    // If the bare name is missing on disk, a second path is tried, built by
                    // PathUtils.appendToString from the name and ".png".
                    if (!imageFile.exists()) {
                        StringBuilder builder = new StringBuilder().append(WallpaperFiles.stickerDir).append(File.separator);
                        imageFile = new File(PathUtils.appendToString(stickerData.name, ".png", builder));
                    }

                    if (imageFile.exists()) {
                        imagePaths.add(imageFile.getAbsolutePath());
                    } else {
                        // When neither file exists, the sticker falls back to the bitmap already
                        // held by the parsed StickerInfo.
                        sticker.bitmaps.add(stickerData.bitmap);
                    }
                }

                sticker.scale = stickerData.scale;
                // Map the view position to normalized GL coordinates centred on the preview
                sticker.glX = ((float) stickerData.position.x - (float) this.previewWidth / 2.0F) / (float) this.previewWidth * 2.0F;
                // Y is flipped to point up and scaled by the width, so its units match x. With
                // width 1000 and height 2000, y = 500 gives (1000 - 500) / 2000 * 2 * 2 = 1.0, and
                // the vertical range is plus or minus height/width.
                sticker.glY = ((float) this.previewHeight / 2.0F - (float) stickerData.position.y) / (float) this.previewHeight * 2.0F * (float) this.previewHeight / (float) this.previewWidth;
                // Negated because flipping the y axis reverses the sense of rotation.
                sticker.rotation = -stickerData.rotation;
                sticker.speed = stickerData.speed;
                Iterator pathIterator = imagePaths.iterator();

                while (pathIterator.hasNext()) {
                    String stickerPath = (String) pathIterator.next();
                    Bitmap bitmap = BitmapFactory.decodeFile(stickerPath);
                    sticker.bitmaps.add(bitmap);
                }

                renderer.stickers.add(sticker);
            }

            try {
                // Any exception while decoding is swallowed, so this call then leaves the
                // renderer's background unset.
                renderer.background = BitmapFactory.decodeFile(path);
            } catch (Exception e) {
            }

            // -1 is MATCH_PARENT, so the surface fills saveContainer, which onCreate sized to the
            // preview.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            this.previewView.setSave(true);
            this.previewView.setLayoutParams(params);
            this.previewView.setRenderer(renderer);
            this.previewView.onResume();
            this.saveContainer.addView(this.previewView);
            
        }

        // The arrow listeners are attached only here, not in onResume, so the arrows respond after
        // the first showWallpaper call.
        this.leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.img_menu_2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            builder.setMessage(R.string.confirm_to_remove_wallpaper);
            builder.setPositiveButton(R.string.diy_ok, (dialog, which) -> {
                // Delete the current wallpaper, then show the previous one, or the one now at the same index.
                WallpaperFiles.deleteFile((String) this.wallpaperPaths.get(this.currentIndex));
                ArrayList wallpaperPaths = this.wallpaperPaths = WallpaperFiles.listSavedWallpapers();
                int index = this.currentIndex;
                // Short-circuit evaluation means currentIndex is decremented only when it was
                // above zero. Deleting index 2 of three shows index 1. Deleting index 0 of two
                // shows the entry now at 0. Deleting the only entry opens RenmeRiaActivity.
                if (index > 0 && (this.currentIndex = index - 1) < wallpaperPaths.size()) {
                    this.showWallpaper((String) this.wallpaperPaths.get(this.currentIndex));
                } else if (this.wallpaperPaths.size() > this.currentIndex) {
                    this.showWallpaper((String) this.wallpaperPaths.get(this.currentIndex));
                } else {
                    this.startActivity(new Intent(this, RenmeRiaActivity.class));
                }
            })
                   .setNegativeButton(R.string.diy_cancel, null)
                   .show();
            
        } else if (id == R.id.img_menu_3) {
            // Same folder path that showWallpaper computes, handed to the editor as extra_path; a
            // failure to start the editor is ignored.
            String path = WallpaperFiles.unzipDir + File.separator + WallpaperFiles.getFolderName((String) this.wallpaperPaths.get(this.currentIndex));
            Intent intent = new Intent(this, RenmeRiaEdit.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_path", path);

            try {
                startActivity(intent);
            } catch (Exception ex) {
            }

        } else if (id == R.id.btn_set_wallpaper) {
            File directory = new File(WallpaperFiles.previewDir);
            File[] fileList = directory.listFiles();
            ArrayList fileNames = new ArrayList();
            if (fileList != null) {
                // Newest first: the names are the save times.
                Arrays.sort(fileList, (first, second) -> second.getName().compareTo(first.getName()));

                for (int i = 0; i < fileList.length; i++) {
                    fileNames.add(fileList[i].getPath());
                }
            }

            // The index is mirrored against the newest-first preview list. With three wallpapers,
            // currentIndex 0 reads fileNames.get(2).
            String wallpaperPath = (String) fileNames.get(this.wallpaperPaths.size() - 1 - this.currentIndex);
            Bitmap bitmap = BitmapFactory.decodeFile(wallpaperPath);
            // The decoded preview only gates the broadcast and toast; the receiver gets jsonPath,
            // the config folder of the shown wallpaper.
            if (bitmap != null) {
                Intent broadcastIntent = new Intent(this.getPackageName() + ".action_apply_live_sticker_wallpaper");
                broadcastIntent.putExtra(this.getPackageName() + ".action_diy_wallpaper_jsonpath", this.jsonPath)
                               .setPackage(this.getPackageName());
                this.sendBroadcast(broadcastIntent);
                Toast.makeText(this, R.string.set_wallpaper_success, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.img_left) {
            if (this.currentIndex >= 0) {
                // Left steps to a higher index; showWallpaper disables this button at the last
                // index, which keeps the get in range.
                this.currentIndex += 1;
                this.showWallpaper((String) this.wallpaperPaths.get(this.currentIndex));
            }
        } else if (id == R.id.img_right) {
            if (this.currentIndex < this.wallpaperPaths.size()) {
                // Right steps to a lower index, and the preview is rebuilt only while the index
                // stays non-negative.
                this.currentIndex -= 1;
                if (this.currentIndex > -1) {
                    this.showWallpaper((String) this.wallpaperPaths.get(this.currentIndex));
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // previewView stays null until some config has parsed, hence the guard.
        if (this.previewView != null) {
            this.previewView.onPause();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        this.setContentView(R.layout.live_wallpaper_detail_view);
        DebugFlags.apply(this.getWindow().getDecorView(), true);

        this.titleLayout = (LinearLayout) this.findViewById(R.id.live_wallpaper_save_title);
        this.backButton = (ImageView) this.titleLayout.findViewById(R.id.img_back);
        this.titleView = (TextView) this.titleLayout.findViewById(R.id.tv_title);
        this.deleteButton = (ImageView) this.findViewById(R.id.img_menu_2);
        this.editButton = (ImageView) this.titleLayout.findViewById(R.id.img_menu_3);
        this.setWallpaperButton = (Button) this.findViewById(R.id.btn_set_wallpaper);
        ImageView previewImage = (ImageView) this.findViewById(R.id.image_container_save);
        this.saveContainer = (FrameLayout) this.findViewById(R.id.live_save_container);
        this.leftButton = (ImageView) this.findViewById(R.id.img_left);
        this.rightButton = (ImageView) this.findViewById(R.id.img_right);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // The width is the screen width minus 116dp, and the height keeps the screen's aspect
        // ratio. On a 1080x2400 screen where dpToPx gives 348, the width is 732 and the height is
        // 2400 / 1080 * 732, truncated to 1626.
        this.previewWidth = metrics.widthPixels - ViewUtils.dpToPx(this, 116.0F);
        this.previewHeight = (int) ((float) metrics.heightPixels / metrics.widthPixels * (float) this.previewWidth);
        // This cast requires saveContainer's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.saveContainer.getLayoutParams();
        layoutParams.width = this.previewWidth;
        layoutParams.height = this.previewHeight;
        this.saveContainer.setLayoutParams(layoutParams);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Intent intent = getIntent();
        this.titleView.setVisibility(View.GONE);
        this.deleteButton.setVisibility(View.VISIBLE);
        this.editButton.setVisibility(View.VISIBLE);
        this.deleteButton.setImageResource(R.drawable.live_wallpaper_delete_selector);
        this.editButton.setImageResource(R.drawable.live_wallpaper_page_edit_selector);
        this.backButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.setWallpaperButton.setOnClickListener(this);
        this.editButton.setOnClickListener(this);
        // The list is rebuilt on every resume, so deletions or saves made elsewhere show up when
        // returning here.
        this.wallpaperPaths = WallpaperFiles.listSavedWallpapers();
        if (intent.getIntExtra("position", -1) > -1) {
            // The position extra is counted from the other end of the list: with five wallpapers,
            // position 1 gives index 3. With no extra, the last index is used.
            this.currentIndex = this.wallpaperPaths.size() - 1 - intent.getIntExtra("position", 0);
        } else {
            this.currentIndex = this.wallpaperPaths.size() - 1;
        }

        // An empty list or a position past the end yields a negative index, which is clamped to 0
        // here.
        if (this.currentIndex < 0) {
            this.currentIndex = 0;
        }

        // With nothing saved there is nothing to preview, so the screen closes instead of reading
        // index 0.
        if (this.wallpaperPaths.size() <= 0) {
            this.finish();
        } else {
            this.showWallpaper((String) this.wallpaperPaths.get(this.currentIndex));
        }
    }
}
