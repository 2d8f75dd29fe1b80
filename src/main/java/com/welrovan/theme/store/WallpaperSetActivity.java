/*
 * Portrait activity that previews a wallpaper and sets it. It starts from a data Uri or a
 * serializable WallpaperItem extra. For an item, the thumbnail loads first, and a
 * DownloadProgressCallback tracks the full image; it is stored in ProgressListeners under imageUrl
 * and removed in onDestroy. The set button runs SetWallpaperTask, directly or after a
 * home/lock/both choice when RoundRectSettings is enabled. The edit button forwards the Uri or
 * item to the cropper. The static saveThumbnail and cacheWallpaper write JPEG, PNG and copied
 * files under WallpaperUtils.wallpaperDir.
 */
package com.welrovan.theme.store;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.welrovan.theme.store.progress.MyProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import cleanup.ActivityCleanup;

import newer.galaxya.launcher.R;

import unnamed.CommonUtils;
import unnamed.DebugFlags;
import unnamed.DownloadProgressCallback;
import unnamed.KClassUtils;
import unnamed.OnProgressChangeListener;
import unnamed.OnToggleChangeListener;
import unnamed.PathUtils;
import unnamed.ProgressListeners;
import unnamed.RoundRectSettings;
import unnamed.ScreenUtils;
import unnamed.SetWallpaperTask;
import unnamed.WallpaperItem;
import unnamed.WallpaperLoadListener;
import unnamed.WallpaperUtils;

public class WallpaperSetActivity extends AppCompatActivity
        implements OnProgressChangeListener, ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener,
        OnToggleChangeListener {

    public static final int NO_FLAGS = 0;
    public FrameLayout contentFrame;
    public MyProgressBar progressBar;
    public TransformSetImageView wallpaperImageView;
    public SlideButton slideButton;
    public View setButton;
    /**
     * wallpaperData and pendingUri are the two possible sources of the preview; onClick forwards
     * only one of them to the cropper.
     */
    public WallpaperItem wallpaperData;
    public Uri pendingUri;

    /**
     * Writes the bitmap as a quality-100 JPEG into wallpaperDir, re-reads that file downsampled
     * and saves the result as name plus ".png". Write failures are only printed, while an
     * IOException from flush or close in finally propagates to the caller.
     */
    public static void saveThumbnail(Bitmap bitmap, String name) throws IOException {
        File outFile;
        FileOutputStream fileOutputStream = null;
        BitmapFactory.Options options;
        try {
            outFile = new File(WallpaperUtils.wallpaperDir);
            if (!outFile.exists()) {
                // mkdir creates only the last level, so wallpaperDir's parent has to exist
                // already.
                outFile.mkdir();  //创建文件夹
            }
            String fileName = CommonUtils.concatPair(name, ".jpg");  //加上后缀
            outFile = new File(outFile, fileName);

            try {
                fileOutputStream = new FileOutputStream(outFile);  //初始化FileOutputStream
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            }

            String thumbPath = outFile.getPath();

            options = new BitmapFactory.Options();
            // Bounds-only pass: decodeFile returns null here and just fills outWidth and
            // outHeight.
            options.inJustDecodeBounds = true;
            Bitmap thumbBmp = BitmapFactory.decodeFile(thumbPath, options); // 此时返回 bm 为空

            int height = options.outHeight;
            int width = options.outWidth;
            float density = ScreenUtils.density;
            // Sample size aims the thumbnail at about 180 by 150 dp; at density 2, a 1080 by 2400
            // image gives max(2400/300, 1080/360) = max(8.0, 3.0) = 8, so it decodes at 135 by
            // 300.
            options.inSampleSize = (int) Math.max(height / (150.0F * density), width / (density * 180.0F));
            options.inJustDecodeBounds = false;
            thumbBmp = BitmapFactory.decodeFile(thumbPath, options);

            WallpaperUtils.saveBitmap(thumbBmp, name + ".png", true);

        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Copies the image behind uri into wallpaperDir under its display name, after first saving a
     * PNG thumbnail of it. Nothing is written when a file of that name already exists.
     */
    public static void cacheWallpaper(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        String fileName = "";
        String[] projection = {MediaStore.Images.ImageColumns.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                fileName = cursor.getString(0);
            }
            cursor.close();
        }
        if (fileName != null) {
            // Keeps only the last path part of the display name, so "a/b.jpg" becomes "b.jpg".
            fileName = new File(fileName).getName();
        }
        File file = new File(PathUtils.join(WallpaperUtils.wallpaperDir, fileName, new StringBuilder()));
        if (!file.exists()) {
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                Bitmap thumbBmp = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, options);
                int height = options.outHeight;
                int width = options.outWidth;
                int size = 0;
                int sizeWidth = (int) (180 * Resources.getSystem().getDisplayMetrics().density);
                int sizeHeight = (int) (150 * Resources.getSystem().getDisplayMetrics().density);
                // Integer sample size: at density 3 the target is 540 by 450 px, and a 4000 by
                // 3000 image gives max(3000/450, 4000/540) = max(6, 7) = 7, which BitmapFactory
                // rounds down to 4.
                int inx = (int) (height / sizeHeight);
                int inx2 = (int) (width / sizeWidth);
                size = Math.max(inx, inx2);
                options.inSampleSize = size;
                options.inJustDecodeBounds = false;
                thumbBmp = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, options);
                // The PNG takes the display name with its extension swapped; an exception here,
                // including a name with no dot, ends only this thumbnail step, and the copy below
                // still runs.
                WallpaperUtils.saveBitmap(thumbBmp, fileName.substring(0, fileName.lastIndexOf(".")) + ".png", false);

            } catch (Exception e) {

            }

            InputStream is = null;
            HttpURLConnection urlConnection = null;

            // The source stream depends on the scheme: content Uris open through the resolver,
            // file Uris under android_asset open from the app assets and other file Uris open
            // directly. http opens with a 6000 ms connect timeout, and any other scheme leaves the
            // stream null so nothing is copied.
            String scheme = uri.getScheme();
            if ("content".equals(scheme)) {
                try {
                    is = context.getContentResolver().openInputStream(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("file".equals(scheme)) {
                List<String> segments = uri.getPathSegments();
                if (segments != null && segments.size() > 1 && "android_asset".equals(segments.get(0))) {
                    AssetManager assetManager = context.getAssets();
                    StringBuilder assetPath = new StringBuilder();

                    for (int i = 1; i < segments.size(); ++i) {
                        if (i > 1) {
                            assetPath.append("/");
                        }

                        assetPath.append(segments.get(i));
                    }
                    try {
                        is = assetManager.open(assetPath.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        String tempFileName = uri.getPath();
                        is = new FileInputStream(new File(tempFileName));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("http".equals(scheme)) {
                try {
                    urlConnection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.setConnectTimeout(6000);
                    urlConnection.connect();
                    is = urlConnection.getInputStream();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            InputStream inputStream = new Pair<>(is, urlConnection).first;
            FileOutputStream fos = null;
            try {
                File dir = new File(WallpaperUtils.wallpaperDir + fileName);
                // The early return still runs the finally block below, so the stream is closed and
                // the connection is dropped.
                if (dir.exists() || inputStream == null) {
                    return;
                }
                fos = new FileOutputStream(dir);
                byte[] buffer = new byte[2048];
                int len = -1;
                // Copies in 2048-byte chunks until read returns 0 or -1.
                while ((len = inputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                KClassUtils.closeOutput(fos);
                KClassUtils.closeInput(inputStream);
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK result with null data is the only case not passed on to super.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.wallpaperset) {
            if (!RoundRectSettings.isEnabled()) {
                // Without RoundRectSettings, option 1 is used with no dialog.
                new SetWallpaperTask(this, this, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(WallpaperSetActivity.this, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
                builder.setTitle(R.string.wallpaper_instructions);
                // Items 0, 1 and 2 set the wallpaper of the home screen, the lock screen or both
                // (WallpaperManager's FLAG_SYSTEM 1, FLAG_LOCK 2, both 3).
                DialogInterface.OnClickListener listener = (dialog, which) -> {
                    int option;
                    if (which == 0) option = 1;
                    else if (which == 1) option = 2;
                    else option = 3;
                    new SetWallpaperTask(WallpaperSetActivity.this, WallpaperSetActivity.this, option)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                };
                builder.setItems(R.array.which_wallpaper_options, listener);
                builder.show();
                MaterialShapeDrawable background = (MaterialShapeDrawable) builder.getBackground();
                if (background != null) {
                    // Sets the dialog background corners to the round_corner_28 dimension.
                    background.setCornerSize(getResources().getDimension(R.dimen.round_corner_28));
                }
            }

        } else if (id == R.id.edit) {
            Intent intent = new Intent().setClassName(this, "com.welrovan.theme.store.WallpaperCropperActivity");
            // When both sources are set, the item wins: pendingUri is cleared and the Uri is not
            // attached.
            if (wallpaperData != null) {
                intent.putExtra("wallpaper_data", wallpaperData);
                pendingUri = null;
            }
            if (pendingUri != null) {
                intent.setData(pendingUri);
                wallpaperData = null;
            }
            // The cropper's result returns with request code 1 to onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ScreenUtils.init(this);
        Window window = getWindow();
        DebugFlags.styleWindow(window);
        DebugFlags.styleWindowBars(window);
        setContentView(R.layout.set_wallpaper_activity);
        View decorView = getWindow().getDecorView();
        DebugFlags.setDecorFlags(decorView, true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Toolbar toolbar = findViewById(R.id.action_bar);
        Window w = getWindow();
        View rootView = w.getDecorView();
        // The toolbar sits below the status bar.
        final int toolbarTop = toolbar.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbarTop + bars.top, toolbar.getPaddingRight(),
                    toolbar.getPaddingBottom());
            return insets;
        });
        toolbar.setTitle(R.string.set_to_wallpaper);
        // -1 is opaque white as an ARGB int, matching the tint given to the up icon below.
        toolbar.setTitleTextColor(-1);
        ((ImageView) findViewById(R.id.edit)).setOnClickListener(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setTint(-1);
        }
        WallpaperManager.getInstance(this);
        wallpaperImageView = (TransformSetImageView) findViewById(R.id.set_wallpaper_largeImageview);
        progressBar = (MyProgressBar) findViewById(R.id.progressBar1);
        slideButton = (SlideButton) findViewById(R.id.slide_button);

        // Either, both or neither source may be present; each one loads independently below.
        pendingUri = getIntent().getData();
        wallpaperData = (WallpaperItem) getIntent().getSerializableExtra("wallpaper_data");

        if (pendingUri != null) {
            Glide.with(this).load(pendingUri)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(new BitmapImageViewTarget(wallpaperImageView).getView());
        }

        if (wallpaperData != null) {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(wallpaperData.thumbUrl)) {
                Glide.with(this).load(wallpaperData.thumbUrl).into(wallpaperImageView);
            }
            // track the download progress of the full image
            String imageUrl = wallpaperData.imageUrl;
            DownloadProgressCallback progressCallback = new DownloadProgressCallback(this);
            // The callback is registered under the URL before the Glide load starts and reset to
            // 0, so progress is tracked from the beginning; an empty URL gets no callback.
            if (!TextUtils.isEmpty(imageUrl)) {
                ProgressListeners.listeners.put(imageUrl, progressCallback);
                progressCallback.onProgress(0);
            }
            Glide.with(this).load(wallpaperData.imageUrl)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .addListener(new WallpaperLoadListener(this))
                    .into(new BitmapImageViewTarget(wallpaperImageView).getView());
        }

        setButton = findViewById(R.id.wallpaperset);
        setButton.setOnClickListener(this);
        wallpaperImageView.setOnProgressChangeListener(this);
        slideButton.setOnToggleChangeListener(this);
        contentFrame = (FrameLayout) findViewById(android.R.id.content);
        contentFrame.getViewTreeObserver().addOnGlobalLayoutListener(this);
        View tips = findViewById(R.id.wallpaper_tips);
        // With the slide button invisible the tips never show; otherwise they show until the first
        // tap, which stores the flag in "store_pref_file".
        if (slideButton.getVisibility() == View.INVISIBLE) {
            tips.setVisibility(View.GONE);
        } else {
            SharedPreferences sp = getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS);
            if (sp.getBoolean("is_first_wallpaper_tips", true)) {
                tips.setVisibility(View.VISIBLE);
            } else {
                tips.setVisibility(View.GONE);
            }
            // A tap hides the tips for good.
            tips.setOnClickListener(v -> {
                sp.edit().putBoolean("is_first_wallpaper_tips", false).apply();
                tips.setVisibility(View.GONE);
            });
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // contentFrame is assigned in onCreate, and the layout listener is removed here so the
        // tree does not keep calling this activity.
        contentFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (wallpaperData != null) {
            String imageUrl = wallpaperData.imageUrl;
            if (!TextUtils.isEmpty(imageUrl)) {
                ProgressListeners.listeners.remove(imageUrl);
            }
        }
        ActivityCleanup.release(this);
        System.gc();
    }

    @Override
    public final void onGlobalLayout() {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item finishes the activity and is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
