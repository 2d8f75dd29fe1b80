/*
 * Previews a 3D parallax wallpaper passed in as a WallpaperBean extra and lets the user apply it.
 * onCreate reads the bean, loads the saved X/Y sensitivities into two seek bars and the GL
 * preview, and then either takes the picture URLs straight from the bean (type 1001) or starts a
 * WallpaperDownloadTask that fetches the wallpaper's zip behind a loading dialog, with uiHandler
 * as the task's handler. The URL list is saved through PrefListUtils under "picPreURL" or
 * "picURL". In store mode the earlier "picPreURL" list is kept in cachedUrls and written back in
 * onDestroy unless an apply happened. pendingApply links the apply click to onResume, and
 * markApplied locks the button once the wallpaper is in place.
 */
package com.evmeria.store;

import androidx.appcompat.app.AlertDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.evmeria.LiveWallpaperService;
import com.evmeria.store.view.PreviewGLSurfaceView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.FileIo;
import unnamed.DebugFlags;
import androidx.activity.EdgeToEdge;
import unnamed.PrefListUtils;
import unnamed.PreviewCancelListener;
import unnamed.PreviewHolder;
import unnamed.ProgressChangeListener;
import unnamed.ResultDialogHolder;
import unnamed.SeekBarChangeHandler;
import unnamed.WallpaperBean;
import unnamed.WallpaperDownloadTask;
import unnamed.WallpaperHolder;
import unnamed.WallpaperPaths;

public class Wallpaper3dPreview extends AppCompatActivity {
    /**
     * Reports whether this app's live wallpaper is active. In debug mode it reads the static flag
     * kept by LiveWallpaperService; otherwise it checks that the current live wallpaper comes from
     * this app's package. getWallpaperInfo returns null while a static image is the wallpaper,
     * which gives false.
     */
    public static boolean isLiveWallpaperSet(Context context, WallpaperManager wallpaperManager) {
        WallpaperInfo wallpaperInfo;
        boolean isSet = false;
        if (DebugFlags.useServiceState) {
            isSet = LiveWallpaperService.running;
        } else if ((wallpaperInfo = wallpaperManager.getWallpaperInfo()) != null) {
            if (wallpaperInfo.getPackageName().equals(context.getPackageName())) {
                isSet = true;
            }
        }
        return isSet;
    }

    public ImageView backgroundView;
    /**
     * Snapshot of the "picPreURL" list taken at startup in store mode. onDestroy writes it back
     * when nothing was applied, so browsing leaves the earlier preview list as it was.
     */
    public final ArrayList cachedUrls;
    public Context appContext;
    public TextView applyButton;
    public PreviewGLSurfaceView glSurfaceView;
    public WallpaperDownloadTask loadTask;
    public ResultDialogHolder loadingHolder;
    /**
     * Set once an apply has started. In store mode it stops onDestroy from restoring cachedUrls;
     * otherwise it tells onResume to check whether the live wallpaper setup succeeded.
     */
    public boolean pendingApply;
    /**
     * Picture URLs of the wallpaper being previewed; this is the list that apply saves.
     */
    public ArrayList previewUrls;
    public SharedPreferences prefs;
    /**
     * Sensitivities as stored in prefs, default 0.5. The seek bars show them times 20, so 0.5
     * becomes progress 10 of 20.
     */
    public float sensitivityX;
    public float sensitivityY;
    public SeekBar sensitivityXBar;
    public SeekBar sensitivityYBar;
    public WallpaperBean wallpaperBean;
    public final PreviewHolder uiHandler;
    public boolean fromStore;
    public WallpaperManager wallpaperManager;
    /**
     * The bean's type: 1001 takes its picture URLs straight from the bean, and any other value is
     * downloaded as a zip.
     */
    public int wallpaperType;

    public Wallpaper3dPreview() {
        previewUrls = new ArrayList();
        pendingApply = false;
        wallpaperBean = null;
        uiHandler = new PreviewHolder(this, 2);
        cachedUrls = new ArrayList();
    }

    public final void markApplied() {
        // Flag 2 is WallpaperManager.FLAG_LOCK, so on API 24+ the separate lock-screen wallpaper
        // is cleared. An IOException is only logged, and the button is still updated.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                wallpaperManager.clear(2);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (applyButton != null) {
            applyButton.setBackground(getResources().getDrawable(R.drawable.applied_corner_view));
            applyButton.setText("Applied");
            // With no listener the button does nothing, so an applied wallpaper cannot be applied
            // again from this screen.
            applyButton.setOnClickListener(null);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The window is drawn behind the system bars; the insets listener at the end of onCreate
        // keeps the apply button clear of them.
        EdgeToEdge.enable(this);
        super.onCreate(bundle);
        setContentView(R.layout.wallpaper_preview_view);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        appContext = getApplicationContext();
        wallpaperManager = WallpaperManager.getInstance(appContext);
        glSurfaceView = (PreviewGLSurfaceView) findViewById(R.id.glsurface_view);
        Object object = getIntent().getExtras().get("WallpaperBean");
        // wallpaperBean is only assigned when the extra really is a WallpaperBean.
        if (object instanceof WallpaperBean) {
            wallpaperBean = (WallpaperBean) object;
        }
        wallpaperType = wallpaperBean.type;
        // commit writes synchronously, so WALLPAPER_TYPE is stored before the rest of setup runs.
        prefs.edit().putInt("WALLPAPER_TYPE", wallpaperType).commit();
        sensitivityX = PreferenceManager.getDefaultSharedPreferences(this).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
        sensitivityY = PreferenceManager.getDefaultSharedPreferences(this).getFloat("parallax_wallpaper_sensitivity_y", 0.5f);
        sensitivityXBar = (SeekBar) findViewById(R.id.sensitivityX);
        sensitivityYBar = (SeekBar) findViewById(R.id.sensitivityY);
        sensitivityXBar.setMax(20);
        // The cast truncates: a stored 0.53 gives 10.6, which shows as progress 10.
        sensitivityXBar.setProgress((int) (sensitivityX * 20.0f));
        glSurfaceView.setSensitivityX(sensitivityX);
        sensitivityXBar.setOnSeekBarChangeListener(new ProgressChangeListener(8, this));
        sensitivityYBar.setMax(20);
        sensitivityYBar.setProgress((int) (sensitivityY * 20.0f));
        glSurfaceView.setSensitivityY(sensitivityY);
        sensitivityYBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(7, this));
        TextView textView = (TextView) findViewById(R.id.save);
        // Store mode comes from the store screen's flag or is forced for the two listed package
        // names. It decides where apply saves the list and whether onDestroy restores it.
        fromStore = wallpaper3dStoreMain.internalWallpaper;
        if (TextUtils.equals(getPackageName(), "launcher.d3d.launcher") || TextUtils.equals(getPackageName(), "launcher.d3d.effect.launcher")) {
            fromStore = true;
        }
        if (fromStore) {
            // Keeps the current preview list so it can be restored if the user leaves without
            // applying.
            PrefListUtils.loadList(cachedUrls, prefs, "picPreURL");
        }
        if (wallpaperBean != null) {
            if (wallpaperBean.type == 1001) {
                previewUrls.clear();
                previewUrls.addAll(wallpaperBean.picUrls);
                // This overwrites "picPreURL" at once, so in store mode only onDestroy's restore
                // from cachedUrls undoes it.
                PrefListUtils.saveList(previewUrls, prefs, "picPreURL");
                glSurfaceView.setVisibility(View.VISIBLE);
                uiHandler.postDelayed(new WallpaperHolder(13, this), 500);
            } else {
                // Other types are downloaded. When getExternalFilesDir returns null, only a toast
                // is shown and nothing loads.
                File externalFilesDir = getExternalFilesDir(null);
                if (externalFilesDir != null) {
                    loadingHolder = new ResultDialogHolder(this);
                    TextView messageView = (TextView) loadingHolder.messageView;
                    if (messageView != null) {
                        messageView.setText("Loading");
                    }
                    // A failure to show the dialog is swallowed so that the download still starts.
                    try {
                        ((AlertDialog) loadingHolder.dialog).show();
                    } catch (Exception e) {
                    }
                    PreviewCancelListener cancelListener = new PreviewCancelListener(this, 0);
                    AlertDialog alertDialog2 = (AlertDialog) loadingHolder.dialog;
                    if (alertDialog2 != null) {
                        alertDialog2.setOnCancelListener(cancelListener);
                    }
                    String wallpaperBean_zipUrl = wallpaperBean.zipUrl;
                    // Target folder is the external files dir plus WallpaperPaths.folderName. The
                    // task also gets the wallpaper name, uiHandler and the dialog holder, with a
                    // fresh results list.
                    String filePath_SaveWallpaper = externalFilesDir.getPath() + File.separator + WallpaperPaths.folderName;
                    String name = wallpaperBean.name;
                    ResultDialogHolder holder = loadingHolder;
                    WallpaperDownloadTask task = new WallpaperDownloadTask(0);
                    task.results = new ArrayList();
                    task.url = wallpaperBean_zipUrl;
                    task.savePath = filePath_SaveWallpaper;
                    task.name = name;
                    task.handler = uiHandler;
                    task.dialogHolder = holder;
                    // Kept so that onDestroy can cancel a download that is still running.
                    loadTask = task;
                    loadTask.execute(new Void[0]);
                } else {
                    Toast.makeText(appContext, "SD Card not ready", Toast.LENGTH_SHORT).show();
                }
            }
            backgroundView = (ImageView) findViewById(R.id.background_image);
            // Glide loads the thumbnail unless this is a type-1001 wallpaper with an empty
            // thumbUrl. In that case the image is looked up by drawableName among this package's
            // drawables, and getIdentifier returns 0 for an unknown name, which leaves the view
            // without an image.
            if (!TextUtils.isEmpty(wallpaperBean.thumbUrl) || wallpaperBean.type != 1001) {
                Glide.with(appContext).load(wallpaperBean.thumbUrl).into(backgroundView);
            } else {
                int defResProviderId = appContext.getResources().getIdentifier(wallpaperBean.drawableName, "drawable", appContext.getPackageName());
                if (defResProviderId != 0) {
                    backgroundView.setImageResource(defResProviderId);
                }
                backgroundView.setVisibility(View.VISIBLE);
            }
            applyButton = (TextView) findViewById(R.id.set_button);
            applyButton.setText("Apply");
            // Apply: a prime wallpaper needs prime, else the prime screen opens. In store mode the
            // layers become the preview list ("picPreURL"); otherwise they become the wallpaper
            // ("picURL") and the live wallpaper is told, or first set up by the user when it is
            // not the active one (onResume then finishes the apply).
            applyButton.setOnClickListener(view -> {
                if (fromStore || wallpaperBean == null || !wallpaperBean.prime || wallpaper3dStoreMain.sIsPrime) {
                    if (fromStore) {
                        // pendingApply stops onDestroy from putting cachedUrls back, so the list
                        // saved here stays.
                        pendingApply = true;
                        PrefListUtils.saveList(previewUrls, prefs, "picPreURL");
                        Toast.makeText(appContext, "Set wallpaper successfully", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PrefListUtils.saveList(previewUrls, prefs, "picURL");
                    if (!isLiveWallpaperSet(appContext, wallpaperManager)) {
                        pendingApply = true;
                        FileIo.setLiveWallpaper(this, LiveWallpaperService.class);
                        return;
                    }
                    Toast.makeText(appContext, "Set wallpaper successfully", Toast.LENGTH_SHORT).show();
                    // The "setWallpaper" broadcast goes only to this package. WALLPAPER_SET_TYPE
                    // records which type was applied, so a later visit can show Applied.
                    Intent setIntent = new Intent();
                    setIntent.setPackage(getPackageName());
                    setIntent.setAction("setWallpaper");
                    sendBroadcast(setIntent);
                    prefs.edit().putInt("WALLPAPER_SET_TYPE", wallpaperBean.type).commit();
                    markApplied();
                    return;
                }
                Intent intent = new Intent("PrimeActivity");
                intent.setPackage(getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If the prime screen cannot be started, the error is ignored and the click has no
                // effect.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
            });
            // When the screen opens, the button shows Applied if this app's live wallpaper is
            // active and the recorded applied type matches this one. The default -1 covers the
            // case where nothing has been recorded.
            if (isLiveWallpaperSet(appContext, wallpaperManager) && this.wallpaperType == prefs.getInt("WALLPAPER_SET_TYPE", -1)) {
                markApplied();
            }
        }
        // Keeps the apply button 8 dp above the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (view, insets) -> {
            // Converts 8 dp with the system density. At density 3.0 with a 120 px bar, the margin
            // is 120 + 24 = 144 px.
            float density = Resources.getSystem().getDisplayMetrics().density;
            ((ViewGroup.MarginLayoutParams) applyButton.getLayoutParams()).bottomMargin =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom + (int) (8.0F * density);
            return insets;
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // GL resources are released, and an unfinished download is cancelled with interruption.
        glSurfaceView.releaseResources();
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        // In store mode without an apply, this puts back the list saved at startup, or clears it
        // when there was none, which undoes the write made in onCreate.
        if (fromStore && !pendingApply) {
            if (cachedUrls.size() > 0) {
                PrefListUtils.saveList(cachedUrls, prefs, "picPreURL");
            } else {
                PrefListUtils.clearList(this);
            }
        }
    }

    @Override
    public final void onPause() {
        // The GL view is paused and resumed together with the activity.
        glSurfaceView.onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        glSurfaceView.onResume();
        super.onResume();
        // Runs when the user returns from the live wallpaper setup that the apply click started.
        // The flag is cleared first so the check runs once per attempt, and if the wallpaper was
        // not set, nothing is recorded and the button stays Apply.
        if (!fromStore && pendingApply) {
            pendingApply = false;
            if (isLiveWallpaperSet(this, wallpaperManager)) {
                Toast.makeText(this, "set wallpaper successfully", Toast.LENGTH_SHORT).show();
                prefs.edit().putInt("WALLPAPER_SET_TYPE", wallpaperBean.type).commit();
                markApplied();
            }
        }
    }
}
