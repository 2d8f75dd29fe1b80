/*
 * Turns a picked video into a custom live wallpaper. onVideosSelected makes a folder for a new
 * wallpaper name and sends the first video to VideoClipActivity, asking it to write video.mp4 into
 * that folder. When request 10001 returns, a cancel deletes the folder. A success builds a type-12
 * WallpaperItem with a thumbnail taken from a video frame, records the item and its video path,
 * writes the clip's speed to cfg.txt, and asks to set LiveWallpaperServices. outputDir and
 * wallpaperName carry the folder between the two calls, so onVideosSelected must run first.
 */
package com.tortadex.video.GL;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.Toast;

import com.gallery.imageselector.VideoSelectorActivity;
import com.tortadex.wallpaper.LiveWallpaperServices;
import com.tortadex.wallpaper.WallpaperItem;
import com.videoclip.VideoClipActivity;

import java.util.Objects;

import java.io.File;
import java.util.ArrayList;

import newer.galaxya.launcher.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CustomWallpaperFiles;
import unnamed.FileIo;
import unnamed.LiveWallpaperPrefs;
import unnamed.PathUtils;
import unnamed.StringBuilders;

public class CustomVideoSelectorActivity extends VideoSelectorActivity {
    public String outputDir;
    public String wallpaperName;
    // Set when the live wallpaper service was not running yet; checked again in onResume
    public boolean pendingSetup;

    @Override
    public final void onVideosSelected(ArrayList selectedVideos) {
        // Only the first selected video is used; an empty list throws IndexOutOfBoundsException.
        Uri videoUri = (Uri) selectedVideos.get(0);
        Objects.toString(videoUri);
        wallpaperName = CustomWallpaperFiles.newWallpaperName();
        outputDir = CustomWallpaperFiles.getWallpaperDir(this, wallpaperName);
        Objects.toString(videoUri);
        File file = new File(outputDir);
        // The folder has to exist before the clip screen writes video.mp4 into it.
        if (!file.exists()) {
            file.mkdirs();
        }
        String videoOutputPath = this.outputDir + File.separator + "video.mp4";
        // Throws NullPointerException here if no Uri was selected, before the clip screen is
        // started.
        videoUri.getClass();
        Intent intent = new Intent(this, VideoClipActivity.class);
        intent.putExtra("video_uri", videoUri);
        intent.putExtra("video_output_path", videoOutputPath);
        // 10001 is the request code that onActivityResult matches.
        startActivityForResult(intent, 10001);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10001) {
            String wallpaperDir = this.outputDir;
            // Any result other than RESULT_OK deletes the whole output folder and closes this
            // screen.
            if (resultCode != RESULT_OK) {
                FileIo.delete(wallpaperDir);
                finish();
                return;
            }
            String videoPath = PathUtils.join(File.separator, "video.mp4", StringBuilders.newBuilder(wallpaperDir));
            File file = new File(videoPath);
            // When no video file was written, nothing is saved and this screen stays open.
            if (file.exists()) {
                WallpaperItem wallpaperItem = new WallpaperItem(this.wallpaperName);
                wallpaperItem.type = 12;
                wallpaperItem.downloaded = true;
                wallpaperItem.size = file.length();
                wallpaperItem.thumbnailPath = CustomWallpaperFiles.getThumbnailPath(this, this.wallpaperName);
                Bitmap bitmap = null;
                if (file.exists()) {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
                    // getFrameAtTime() with no argument returns a frame the retriever picks; when
                    // it returns null, no thumbnail is saved.
                    bitmap = mediaMetadataRetriever.getFrameAtTime();
                    try {
                        // release is wrapped so a failure there only prints a trace and the
                        // wallpaper is still saved.
                        mediaMetadataRetriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (bitmap != null) {
                    CustomWallpaperFiles.savePng(bitmap, wallpaperItem.thumbnailPath);
                }
                // The item and the current live wallpaper type and name are saved before the
                // service is asked to reload.
                LiveWallpaperPrefs.setVideoWallpaperPath(this, this.wallpaperName, videoPath);
                CustomWallpaperFiles.addLocalWallpaper(this, wallpaperItem);
                LiveWallpaperPrefs.setLiveWallpaperType(12, this);
                LiveWallpaperPrefs.setLiveWallpaperName(this, this.wallpaperName);
                if (intent != null) {
                    // When the clip screen sends no speed, 1.0 is used.
                    float speed = intent.getFloatExtra("video_speed", 1.0f);
                    VideoGLItem videoGLItem = new VideoGLItem(wallpaperItem.name);
                    videoGLItem.speed = speed;
                    JSONObject cfgJson = new JSONObject();
                    try {
                        // The float speed is widened to double by JSONObject.put.
                        cfgJson.put("speed", videoGLItem.speed);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    FileIo.writeText(CustomWallpaperFiles.getWallpaperDir(this, videoGLItem.name) + File.separator + "cfg.txt", cfgJson.toString());
                }
                // When the service already runs, a broadcast limited to this package tells it that
                // the items changed, and the success toast shows at once.
                if (FileIo.isServiceRunning(this, "LiveWallpaperServices")) {
                    Intent reloadIntent = new Intent("action_changed_live_wallpaper_items");
                    reloadIntent.setPackage(getPackageName());
                    sendBroadcast(reloadIntent);
                    Toast.makeText(this, R.string.set_up_live_wallpaper_successfully, Toast.LENGTH_LONG).show();
                    FileIo.setLiveWallpaper(this, LiveWallpaperServices.class);
                    return;
                }
                // Otherwise the toast waits for onResume, after the user comes back from setting
                // the wallpaper.
                this.pendingSetup = true;
                FileIo.setLiveWallpaper(this, LiveWallpaperServices.class);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.pendingSetup) {
            // Checked on each resume while the flag is set, so leaving without setting the
            // wallpaper keeps the flag for the next resume.
            if (FileIo.isServiceRunning(this, "LiveWallpaperServices")) {
                Toast.makeText(this, R.string.set_up_live_wallpaper_successfully, Toast.LENGTH_LONG).show();
                // Cleared once the service runs, so the toast shows once per setup.
                this.pendingSetup = false;
            }
        }
    }
}
