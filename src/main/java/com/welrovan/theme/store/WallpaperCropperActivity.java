package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.midelor.photoframe.util.MySurfaceView;

import java.io.File;

import newer.galaxya.launcher.R;

import unnamed.WallpaperHelper;
import unnamed.WallpaperItem;

/**
 * Crops a wallpaper before it is set. The picture comes from the intent data uri or, for a
 * served wallpaper, from the image url of the WallpaperItem under "wallpaper_data", which is
 * downloaded first. The crop panel fills the screen, so the part of the picture it shows, moved
 * and zoomed by the user, is the wallpaper at the screen's aspect. Set asks for the home screen,
 * the lock screen or both, sets the cropped part there and finishes with RESULT_OK.
 */
public class WallpaperCropperActivity extends AppCompatActivity implements View.OnClickListener {

    public MySurfaceView cropPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.wallpaper_cropper_activity);
        cropPanel = (MySurfaceView) findViewById(R.id.cropper_panel);
        findViewById(R.id.wallpaperset).setOnClickListener(this);

        Uri uri = getIntent().getData();
        WallpaperItem wallpaperData = (WallpaperItem) getIntent().getSerializableExtra("wallpaper_data");
        if (uri != null) {
            cropPanel.setImageUri(uri);
        } else if (wallpaperData != null) {
            // The crop panel reads local files only, so the served picture is downloaded into
            // Glide's cache first and shown from there.
            Glide.with(this).asFile().load(wallpaperData.imageUrl).into(new CustomTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                    cropPanel.setImageUri(Uri.fromFile(file));
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    Toast.makeText(WallpaperCropperActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.wallpaperset) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this,
                    R.style.Theme_MaterialComponents_Light_Dialog_Alert);
            builder.setTitle(R.string.wallpaper_instructions);
            // Items 0, 1 and 2 set the wallpaper of the home screen, the lock screen or both
            // (WallpaperManager's FLAG_SYSTEM 1, FLAG_LOCK 2, both 3).
            DialogInterface.OnClickListener listener = (dialog, which) -> {
                int option;
                if (which == 0) option = 1;
                else if (which == 1) option = 2;
                else option = 3;
                new ApplyTask(this, cropPanel.getSurfaceViewBitmap(), option)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            };
            builder.setItems(R.array.which_wallpaper_options, listener);
            builder.show();
            MaterialShapeDrawable background = (MaterialShapeDrawable) builder.getBackground();
            if (background != null) {
                background.setCornerSize(getResources().getDimension(R.dimen.round_corner_28));
            }
        }
    }

    /**
     * Sets the cropped picture as the wallpaper of the screens in which and tells the launcher;
     * the user is told and the cropper closes with RESULT_OK. While no picture is shown yet
     * nothing is set.
     */
    private static final class ApplyTask extends AsyncTask<Void, Void, Boolean> {
        private final WallpaperCropperActivity activity;
        private final Context context;
        private final Bitmap bitmap;
        private final int which;

        ApplyTask(WallpaperCropperActivity activity, Bitmap bitmap, int which) {
            this.activity = activity;
            this.context = activity.getApplicationContext();
            this.bitmap = bitmap;
            this.which = which;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            if (bitmap == null) {
                return false;
            }
            PointF screenSize = WallpaperHelper.getScreenSize(
                    (WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
            WallpaperHelper.setWallpaperWithFlags(context, bitmap, screenSize, which);
            WallpaperHelper.notifyWallpaperChanged(context);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean done) {
            if (done) {
                Toast.makeText(context, R.string.set_wallpaper_success, Toast.LENGTH_SHORT).show();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }
}
