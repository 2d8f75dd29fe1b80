package com.tortadex.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.tortadex.wallpaper.WallpaperItem;

import newer.galaxya.launcher.R;

/**
 * Preview of one live or parallax wallpaper: its name and its preview picture, the saved
 * thumbnail for a wallpaper of the user's own list (mine), else the feed's preview picture.
 */
public class PreviewActivity extends AppCompatActivity {
    public WallpaperItem wallpaperItem;
    public boolean mine;

    /**
     * Opens the preview of item; a context that is not an activity starts it in a new task.
     */
    public static void start(Context context, WallpaperItem item, boolean mine) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("wallpaper_item", item);
        intent.putExtra("mine", mine);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wallpaperItem = (WallpaperItem) getIntent().getSerializableExtra("wallpaper_item");
        mine = getIntent().getBooleanExtra("mine", false);
        // Nothing to show without an item.
        if (wallpaperItem == null) {
            finish();
            return;
        }
        setContentView(R.layout.wallpaper_live_preview);
        ((TextView) findViewById(R.id.preview_title)).setText(wallpaperItem.name);
        Object picture = mine && wallpaperItem.thumbnailPath != null ? wallpaperItem.thumbnailPath : wallpaperItem.previewUrl;
        Glide.with(this).load(picture).into((ImageView) findViewById(R.id.preview_image));
    }
}
