/*
 * A picker screen where the user checks apps in an embedded SimpleAllAppsView and returns the
 * chosen ComponentKeys to the caller. onCreate takes the column count from the device profile. It
 * picks black or white text either from a plain panel (3D or live wallpaper) or from the palette
 * of the cached blurred wallpaper, and it seeds the view with preselected keys from the intent. OK
 * returns the selection along with the incoming type, folder id and category key. Every close goes
 * through finish(), which first shrinks and fades the content panel and finishes for real only
 * from the animation's end callback.
 */
package com.lanneto.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.palette.graphics.Palette;

import com.lanneto.launcher.InvariantDeviceProfile;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.dynamicui.ExtractionUtils;
import com.lanneto.launcher.util.ComponentKey;
import com.lanneto.launcher.util.UIUtils;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import androidx.activity.EdgeToEdge;

public class AppsSelectActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This value is static and shared by all instances, and onCreate overwrites it with the
     * profile's numRows.
     */
    public static int COLUMN_PORTRAIT = 4;
    /**
     * These colors are static and are reassigned on every onCreate, so they hold the choice made
     * by the latest instance.
     */
    public static int sAppTextColor = Color.BLACK;
    public static int sButtonTextColor;
    private Button mCancel;
    private ImageView mIvBackground;
    private LinearLayout mLinearLayout;
    private Button mOk;
    private View mRootView;
    private SimpleAllAppsView mAllAppsView;
    private TextView mTitle;
    /**
     * These defaults are returned unchanged when the intent's start type is not one of the three
     * accepted values.
     */
    private int mSelType = -100;
    private long mFolderId = -1;
    private String mDrawerCateKey;
    /**
     * While false, finish() animates first instead of closing.
     */
    private boolean needFinish = false;

    public static LinearLayout getLinearLayout(AppsSelectActivity appsSelectActivity) {
        return appsSelectActivity.mLinearLayout;
    }

    /**
     * The animation's end callback sets this flag so that the second finish() call passes straight
     * through to super.finish().
     */
    public static void setNeedFinish(AppsSelectActivity appsSelectActivity) {
        appsSelectActivity.needFinish = true;
    }

    @Override
    public final void finish() {
        // A first call starts the 300 ms shrink and returns. When the animation ends, the flag is
        // set and finish() is called again, and this time it reaches super.finish().
        if (!needFinish) {
            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.4f);
            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.4f);
            PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.0f);
            ObjectAnimator shrinkAnimator = ObjectAnimator.ofPropertyValuesHolder(mLinearLayout, new PropertyValuesHolder[]{scaleXHolder, scaleYHolder, alphaHolder});
            shrinkAnimator.setDuration(300);
            shrinkAnimator.setInterpolator(new AccelerateInterpolator());
            shrinkAnimator.start();
            shrinkAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setNeedFinish(AppsSelectActivity.this);
                    finish();
                }
            });
            return;
        }
        super.finish();
        // Passes 0 for the enter animation and plays the activity's own exit animation.
        overridePendingTransition(0, R.anim.app_select_activity_out);
    }

    public final void onAppsSelect(int allAppsCount, int selectedCount) {
        String titleFormat = getString(R.string.apps_select_activity_title);
        // The arguments are passed as (selectedCount, allAppsCount), so the format's first
        // placeholder gets the second parameter.
        mTitle.setText(String.format(titleFormat, selectedCount, allAppsCount));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tapping the root outside the panel acts like Cancel; result code 0 is RESULT_CANCELED.
        if (id == R.id.root || id == R.id.button_cancel) {
            setResult(0);
            finish();
            return;
        }
        if (id == R.id.button_ok) {
            SimpleAllAppsView simpleAllAppsView = mAllAppsView;
            // Copies the selection into a new list so the result does not share the view's
            // collection; -1 below is RESULT_OK.
            ArrayList selectedApps = new ArrayList(simpleAllAppsView.mSelectedApps);
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("apps", selectedApps);
            intent.putExtra("appSelType", mSelType);
            intent.putExtra("appDrawerFolderId", mFolderId);
            intent.putExtra("drawer_cate_key_extra", mDrawerCateKey);
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        LauncherAppState appState = LauncherAppState.getInstance(this);
        InvariantDeviceProfile invariantDeviceProfile = appState.getInvariantDeviceProfile();
        // Either the profile or its inv may be null, and in that case the previous column count is
        // kept.
        if (invariantDeviceProfile != null) {
            InvariantDeviceProfile inv = invariantDeviceProfile.getDeviceProfile(this).inv;
            if (inv != null) {
                AppsSelectActivity.COLUMN_PORTRAIT = inv.numRows;
            }
        }
        setContentView(R.layout.apps_selected_activity);
        View rootView = findViewById(R.id.root);
        mRootView = rootView;
        rootView.setOnClickListener(this);
        mLinearLayout = findViewById(R.id.root_apps_content);
        mIvBackground = findViewById(R.id.iv_background);
        Intent intent = getIntent();
        intent.getIntExtra("screen_length_extra", 4);
        intent.getIntExtra("screen_index_extra", 0);
        mDrawerCateKey = intent.getStringExtra("drawer_cate_key_extra");
        sButtonTextColor = getResources().getColor(R.color.apps_select_confirm_color);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        // Per WallpaperManager, non-null wallpaper info means a live wallpaper is active.
        boolean liveWallpaperActive = (wallpaperManager == null || wallpaperManager.getWallpaperInfo() == null) ? false : true;
        // With a 3D or live wallpaper there is no blurred image, so the panel gets a white
        // background, black text and a half-transparent black window.
        if (LauncherPrefsHelper.isEnableWallpaper3D(this) || liveWallpaperActive) {
            mLinearLayout.setBackground(getResources().getDrawable(R.drawable.apps_select_activity_bg_white));
            sAppTextColor = Color.BLACK;
            sButtonTextColor = Color.BLACK;
            getWindow().setBackgroundDrawable(new ColorDrawable(0x80000000));
        } else {
            Bitmap cacheWallpaperBlur = LauncherPrefs.getCacheWallpaperBlur(this);
            // Falls back to a bundled background when no blurred wallpaper is cached.
            if (cacheWallpaperBlur == null) {
                cacheWallpaperBlur = BitmapFactory.decodeResource(getResources(), R.drawable.default_folder_bg);
            }
            mIvBackground.setImageBitmap(cacheWallpaperBlur);
            // The palette is computed here and then read back; a missing palette defaults to white
            // text.
            UIUtils.setWallpaperPalette(this);
            Palette wallpaperPalette = UIUtils.getWallpaperPalette();
            if (wallpaperPalette != null) {
                if (ExtractionUtils.isSuperLight(wallpaperPalette)) {
                    sAppTextColor = Color.BLACK;
                    sButtonTextColor = Color.BLACK;
                } else {
                    sAppTextColor = Color.WHITE;
                    sButtonTextColor = Color.WHITE;
                }
            } else {
                sAppTextColor = Color.WHITE;
                sButtonTextColor = Color.WHITE;
            }
        }
        mTitle = findViewById(R.id.tv_title);
        mTitle.setTextColor(sAppTextColor);
        SimpleAllAppsView allAppsView = findViewById(R.id.apps_content);
        mAllAppsView = allAppsView;
        allAppsView.setRootView(mLinearLayout);
        mAllAppsView.setOnAppsSelectListener(this);
        // The panel starts fully transparent, and the runnable is posted to run 200 ms later.
        mLinearLayout.setAlpha(0.0f);
        mLinearLayout.postDelayed(new AppsSelectRunnable(1, this), 200);
        int startType = intent.getIntExtra("intent_start_type", 201);
        // Only these start types read the preselection and call init, so for any other type
        // mSelType stays -100 and mFolderId stays -1.
        if (startType == 201 || startType == 202 || startType == 203) {
            ArrayList<ComponentKey> preselectedKeys = intent.getParcelableArrayListExtra("apps");
            mSelType = intent.getIntExtra("appSelType", -100);
            mFolderId = intent.getLongExtra("appDrawerFolderId", -1);
            // The preselected keys are added before init(mSelType) runs, so the selection is
            // already filled when the view initializes.
            if (preselectedKeys != null) {
                SimpleAllAppsView simpleAllAppsView = mAllAppsView;
                for (int i = 0; i < preselectedKeys.size(); i++) {
                    ComponentKey componentKey = preselectedKeys.get(i);
                    simpleAllAppsView.mSelectedApps.add(componentKey);
                }
            }
            mAllAppsView.init(mSelType);
        }
        Button okButton = findViewById(R.id.button_ok);
        mOk = okButton;
        okButton.setTextColor(sButtonTextColor);
        mOk.setOnClickListener(this);
        Button cancelButton = findViewById(R.id.button_cancel);
        mCancel = cancelButton;
        cancelButton.setTextColor(sButtonTextColor);
        mCancel.setOnClickListener(this);
        Window window = getWindow();
        // Without a decor view there is nothing to adjust, so the method returns after the buttons
        // are wired.
        if (window == null || window.getDecorView() == null) {
            return;
        }
        View decorView = window.getDecorView();
        // Removes the decor view's horizontal padding and keeps its top and bottom padding as they
        // are.
        decorView.setPadding(0, decorView.getPaddingTop(), 0, decorView.getPaddingBottom());
    }
}
