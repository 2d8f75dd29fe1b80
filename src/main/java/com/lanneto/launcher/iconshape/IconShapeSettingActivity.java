/*
 * Settings screen that lets the user pick a launcher icon shape, toggle shape masking and watch a
 * four-icon preview update. Every shape tap or switch change saves preferences and calls
 * invalidateIcon, which drops a non-default theme, flags the running PreviewRunnable to stop and
 * posts a fresh one to the iconShapePreview HandlerThread made at the end of onCreate. That job
 * reloads icons through the shared IconCache off the UI thread and hands each back through
 * IconPreviewUpdater, which reads the icons list kept here. resetTheme remembers that something
 * changed, so onPause sends one apply-theme broadcast.
 */
package com.lanneto.launcher.iconshape;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.lanneto.launcher.AllAppsList;
import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.BubbleTextView;
import com.lanneto.launcher.IconCache;
import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.databinding.ActivityIconshapeLayoutBindingImpl;
import com.lanneto.launcher.setting.ToolBarActivity;
import com.lanneto.launcher.theme.LauncherThemeUtil;
import com.welrovan.theme.ThemeHelper;
import com.material.widget.Switch;

import java.util.Objects;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.CheckedChangeListener;
import unnamed.DebugFlags;
import unnamed.PreferenceStore;
import unnamed.LayoutBinder;

public class IconShapeSettingActivity extends ToolBarActivity implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Selector set as the top compound drawable of the default-shape button; its checked and
     * fallback states each hold a separately tinted base icon.
     */
    StateListDrawable defaultDrawable;
    /**
     * Shared launcher icon cache fetched in onCreate; invalidateIcon may reset it, and
     * PreviewRunnable clears and refills it.
     */
    IconCache iconCache;
    ActivityIconshapeLayoutBindingImpl iconshapeLayoutBinding;
    private Handler mHandler;
    private HandlerThread mThread;
    /**
     * Button currently shown as checked, or null when none is; onClick unchecks it by hand before
     * storing the tapped one, which is how only one button across all rows stays checked.
     */
    RadioButton selectedButton;
    /**
     * App entries for the preview, filled in onCreate with the first four apps or left empty;
     * PreviewRunnable reads them by index on the background thread.
     */
    final ArrayList<ItemInfo> iconInfos = new ArrayList<>();
    /**
     * The four preview BubbleTextViews, kept in the same order as iconInfos so one index names the
     * same app in both lists.
     */
    final ArrayList<BubbleTextView> icons = new ArrayList<>();
    /**
     * Job currently allowed to update the preview; invalidateIcon flags it to stop and replaces
     * it.
     */
    private PreviewRunnable myRunnable = new PreviewRunnable(this);
    /**
     * Set by invalidateIcon and cleared in onPause after the broadcast, so a pause broadcasts only
     * if a change happened since the previous one.
     */
    boolean resetTheme = false;

    /**
     * Flags are tested in order, so the anime build always gets mi_base_icon and the note build
     * galaxy_base_icon; of the rest, 4D, Galaxy Note and Lanneto builds get d3d_base_icon and any
     * other build mi_base_icon.
     */
    private Drawable getDefaultDrawable() {
        Drawable dr;
        if (Utilities.IS_ANIME_LAUNCHER) {
            dr = getResources().getDrawable(R.drawable.mi_base_icon);
        } else if (Utilities.IS_NOTE_LAUNCHER) {
            dr = getResources().getDrawable(R.drawable.galaxy_base_icon);
        } else {
            if (!Utilities.IS_4D_LAUNCHER && !Utilities.IS_GALAXY_NOTE && !Utilities.IS_LANNETO) {
                dr = getResources().getDrawable(R.drawable.mi_base_icon);
            } else {
                dr = getResources().getDrawable(R.drawable.d3d_base_icon);
            }
        }
        // SRC_IN keeps the icon's alpha but replaces its colours with the single fixed tint,
        // drawing the base shape as a flat silhouette.
        dr.setColorFilter(new PorterDuffColorFilter(-91763, PorterDuff.Mode.SRC_IN));
        return dr;
    }

    /**
     * Rebuilds the preview after any shape or masking change; it posts to mHandler, so it must not
     * run before onCreate has created the thread.
     */
    private void invalidateIcon() {
        // A non-default theme is cleared first by blanking the stored theme package and file names
        // and the static package field, then resetting iconCache, so the rebuild runs with no
        // theme set.
        if (!LauncherThemeUtil.isDefaultThemePackageName(this)) {
            ThemeHelper.setThemePackageName(this, "");
            ThemeHelper.setThemeFileName(this, "");
            LauncherThemeUtil.S_THEME_PKG = "";
            this.iconCache.reset();
        }
        // Marks the change for onPause whether or not a theme was cleared above.
        this.resetTheme = true;
        PreviewRunnable previewRunnable = this.myRunnable;
        if (previewRunnable != null) {
            // The stop flag halts the old job between icons even when it is already running, and
            // makes its already-posted IconPreviewUpdater tasks skip, so an older result cannot
            // overwrite a newer one.
            previewRunnable.stop = true;
        }
        this.mHandler.removeCallbacksAndMessages(previewRunnable);
        PreviewRunnable previewRunnable2 = new PreviewRunnable(this);
        this.myRunnable = previewRunnable2;
        // The handler's queue is serial, so the new job starts only after any earlier job has
        // returned.
        this.mHandler.post(previewRunnable2);
    }

    /**
     * Registered in onCreate on every child of every shapeGroup row; the view is cast to
     * RadioButton, so only RadioButtons may sit in those rows.
     */
    @Override
    public void onClick(View v) {
        Objects.toString(v);
        RadioButton radioButton = this.selectedButton;
        if (radioButton != null) {
            radioButton.setChecked(false);
        }
        this.selectedButton = (RadioButton) v;
        // Only the default button stores an empty shape name and turns use_icon_shape off; every
        // other button turns it on and then stores its own name below, since the default button
        // matches none of those branches.
        if (v == this.iconshapeLayoutBinding.shapeDefault) {
            LauncherPrefs.setIconShapeString(this, "");
            PreferenceStore.getInstance(this).putBoolean(PreferenceStore.getPrefName(this), "use_icon_shape", false);
        } else {
            PreferenceStore.getInstance(this).putBoolean(PreferenceStore.getPrefName(this), "use_icon_shape", true);
        }
        // Each button maps to a fixed name that onCreate's switch maps back to the same button,
        // e.g. shapeTeardrop stores teardrop and teardrop preselects shapeTeardrop; a view
        // matching no branch keeps the previous name.
        if (v == this.iconshapeLayoutBinding.shapeSquare) {
            LauncherPrefs.setIconShapeString(this, "square");
        } else if (v == this.iconshapeLayoutBinding.shapeCircle) {
            LauncherPrefs.setIconShapeString(this, "circle");
        } else if (v == this.iconshapeLayoutBinding.shapeSquircle) {
            LauncherPrefs.setIconShapeString(this, "squircle");
        } else if (v == this.iconshapeLayoutBinding.shapeRoundedSquare) {
            LauncherPrefs.setIconShapeString(this, "round_square");
        } else if (v == this.iconshapeLayoutBinding.shapeTeardrop) {
            LauncherPrefs.setIconShapeString(this, "teardrop");
        } else if (v == this.iconshapeLayoutBinding.shapeHexagon) {
            LauncherPrefs.setIconShapeString(this, "hexagon");
        } else if (v == this.iconshapeLayoutBinding.shape4) {
            LauncherPrefs.setIconShapeString(this, "shape4");
        } else if (v == this.iconshapeLayoutBinding.shapeAmber) {
            LauncherPrefs.setIconShapeString(this, "amber");
        } else if (v == this.iconshapeLayoutBinding.shapeStamp) {
            LauncherPrefs.setIconShapeString(this, "stamp");
        } else if (v == this.iconshapeLayoutBinding.shapeOctagon) {
            LauncherPrefs.setIconShapeString(this, "octagon");
        } else if (v == this.iconshapeLayoutBinding.shapeLemon) {
            LauncherPrefs.setIconShapeString(this, "lemon");
        } else if (v == this.iconshapeLayoutBinding.shapeHive) {
            LauncherPrefs.setIconShapeString(this, "hive");
        } else if (v == this.iconshapeLayoutBinding.shapeRoundPentagon) {
            LauncherPrefs.setIconShapeString(this, "round_pentagon");
        } else if (v == this.iconshapeLayoutBinding.shapeRoundRectangle) {
            LauncherPrefs.setIconShapeString(this, "round_rectangle");
        } else if (v == this.iconshapeLayoutBinding.shapeHeart) {
            LauncherPrefs.setIconShapeString(this, "heart");
        } else if (v == this.iconshapeLayoutBinding.shapeStar) {
            LauncherPrefs.setIconShapeString(this, "star");
        } else if (v == this.iconshapeLayoutBinding.shape1) {
            LauncherPrefs.setIconShapeString(this, "shape1");
        } else if (v == this.iconshapeLayoutBinding.shape2) {
            LauncherPrefs.setIconShapeString(this, "shape2");
        } else if (v == this.iconshapeLayoutBinding.shape3) {
            LauncherPrefs.setIconShapeString(this, "shape3");
        } else if (v == this.iconshapeLayoutBinding.shape5) {
            LauncherPrefs.setIconShapeString(this, "shape5");
        } else if (v == this.iconshapeLayoutBinding.shape6) {
            LauncherPrefs.setIconShapeString(this, "shape6");
        } else if (v == this.iconshapeLayoutBinding.shape7) {
            LauncherPrefs.setIconShapeString(this, "shape7");
        } else if (v == this.iconshapeLayoutBinding.shape8) {
            LauncherPrefs.setIconShapeString(this, "shape8");
        } else if (v == this.iconshapeLayoutBinding.shape9) {
            LauncherPrefs.setIconShapeString(this, "shape9");
        } else if (v == this.iconshapeLayoutBinding.shape10) {
            LauncherPrefs.setIconShapeString(this, "shape10");
        } else if (v == this.iconshapeLayoutBinding.shape11) {
            LauncherPrefs.setIconShapeString(this, "shape11");
        } else if (v == this.iconshapeLayoutBinding.shape12) {
            LauncherPrefs.setIconShapeString(this, "shape12");
        } else if (v == this.iconshapeLayoutBinding.shape13) {
            LauncherPrefs.setIconShapeString(this, "shape13");
        } else if (v == this.iconshapeLayoutBinding.shape14) {
            LauncherPrefs.setIconShapeString(this, "shape14");
        } else if (v == this.iconshapeLayoutBinding.shape15) {
            LauncherPrefs.setIconShapeString(this, "shape15");
        }
        // Runs on every tap, including a re-tap of the checked button, so each tap rebuilds the
        // preview and sets resetTheme.
        invalidateIcon();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the layout is bound so the inflated views take this style.
        setTheme(R.style.Launcher_DayNight_Wallpaper);
        this.iconshapeLayoutBinding = (ActivityIconshapeLayoutBindingImpl) LayoutBinder.bindActivity(this, R.layout.activity_iconshape_layout);
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        StateListDrawable defaultDrawable = new StateListDrawable();
        this.defaultDrawable = defaultDrawable;
        defaultDrawable.addState(new int[]{android.R.attr.state_checked}, getDefaultDrawable());
        // The empty state set matches any state, so this copy serves as the fallback whenever the
        // button is not checked.
        this.defaultDrawable.addState(new int[0], getDefaultDrawable());
        // Bounds of 48 dp converted to pixels; they must be set because setCompoundDrawables,
        // unlike the WithIntrinsicBounds variant, draws with the bounds already on the drawable.
        final int size = DebugFlags.dpToPx(48.0f, getResources().getDisplayMetrics());
        this.defaultDrawable.setBounds(0, 0, size, size);
        this.iconshapeLayoutBinding.shapeDefault.setCompoundDrawables(null, this.defaultDrawable, null, null);
        // The switch is set before its change listener is attached below, so restoring the saved
        // value neither writes preferences nor calls invalidateIcon.
        this.iconshapeLayoutBinding.iconThemeMasking.setChecked(LauncherPrefs.isUseIconShape(this));
        // The saved shape name decides which button starts checked, using the same names onClick
        // writes.
        String shape = PreferenceStore.getInstance(this).getString(R.string.icon_default_internal_shape, PreferenceStore.getPrefName(this), "internal_icon_shape");
        shape.getClass();
        switch (shape) {
            case "teardrop":
                this.selectedButton = this.iconshapeLayoutBinding.shapeTeardrop;
                break;
            case "octagon":
                this.selectedButton = this.iconshapeLayoutBinding.shapeOctagon;
                break;
            case "circle":
                this.selectedButton = this.iconshapeLayoutBinding.shapeCircle;
                break;
            case "shape1":
                this.selectedButton = this.iconshapeLayoutBinding.shape1;
                break;
            case "shape2":
                this.selectedButton = this.iconshapeLayoutBinding.shape2;
                break;
            case "shape3":
                this.selectedButton = this.iconshapeLayoutBinding.shape3;
                break;
            case "shape4":
                this.selectedButton = this.iconshapeLayoutBinding.shape4;
                break;
            case "shape5":
                this.selectedButton = this.iconshapeLayoutBinding.shape5;
                break;
            case "shape6":
                this.selectedButton = this.iconshapeLayoutBinding.shape6;
                break;
            case "shape7":
                this.selectedButton = this.iconshapeLayoutBinding.shape7;
                break;
            case "shape8":
                this.selectedButton = this.iconshapeLayoutBinding.shape8;
                break;
            case "shape9":
                this.selectedButton = this.iconshapeLayoutBinding.shape9;
                break;
            case "square":
                this.selectedButton = this.iconshapeLayoutBinding.shapeSquare;
                break;
            case "squircle":
                this.selectedButton = this.iconshapeLayoutBinding.shapeSquircle;
                break;
            case "hive":
                this.selectedButton = this.iconshapeLayoutBinding.shapeHive;
                break;
            case "star":
                this.selectedButton = this.iconshapeLayoutBinding.shapeStar;
                break;
            case "round_pentagon":
                this.selectedButton = this.iconshapeLayoutBinding.shapeRoundPentagon;
                break;
            case "amber":
                this.selectedButton = this.iconshapeLayoutBinding.shapeAmber;
                break;
            case "heart":
                this.selectedButton = this.iconshapeLayoutBinding.shapeHeart;
                break;
            case "lemon":
                this.selectedButton = this.iconshapeLayoutBinding.shapeLemon;
                break;
            case "stamp":
                this.selectedButton = this.iconshapeLayoutBinding.shapeStamp;
                break;
            case "hexagon":
                this.selectedButton = this.iconshapeLayoutBinding.shapeHexagon;
                break;
            case "round_rectangle":
                this.selectedButton = this.iconshapeLayoutBinding.shapeRoundRectangle;
                break;
            case "round_square":
                this.selectedButton = this.iconshapeLayoutBinding.shapeRoundedSquare;
                break;
            // customize leaves selectedButton null, so no button starts checked and the first tap
            // has nothing to uncheck.
            case "customize":
                break;
            case "shape10":
                this.selectedButton = this.iconshapeLayoutBinding.shape10;
                break;
            case "shape11":
                this.selectedButton = this.iconshapeLayoutBinding.shape11;
                break;
            case "shape12":
                this.selectedButton = this.iconshapeLayoutBinding.shape12;
                break;
            case "shape13":
                this.selectedButton = this.iconshapeLayoutBinding.shape13;
                break;
            case "shape14":
                this.selectedButton = this.iconshapeLayoutBinding.shape14;
                break;
            case "shape15":
                this.selectedButton = this.iconshapeLayoutBinding.shape15;
                break;
            // Any name without a case here falls back to the default button.
            default:
                this.selectedButton = this.iconshapeLayoutBinding.shapeDefault;
                break;
        }
        RadioButton radioButton = this.selectedButton;
        if (radioButton != null) {
            radioButton.setChecked(true);
        }
        // Tapping anywhere on the enableIconShape row toggles the switch, leaving saving to the
        // switch's own change listener.
        this.iconshapeLayoutBinding.enableIconShape.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Switch iconThemeMasking = IconShapeSettingActivity.this.iconshapeLayoutBinding.iconThemeMasking;
                // Tapping the whole row sets the switch to the negation of its checked field.
                iconThemeMasking.setChecked(!iconThemeMasking.checked);
            }
        });
        // Each switch change saves use_icon_shape and rebuilds the preview, so the masking toggle
        // behaves like a shape tap.
        this.iconshapeLayoutBinding.iconThemeMasking.setOnCheckedChangeListener(new CheckedChangeListener() {
            @Override
            public final void onCheckedChanged(boolean isChecked) {
                PreferenceStore.getInstance(IconShapeSettingActivity.this).putBoolean(PreferenceStore.getPrefName(IconShapeSettingActivity.this), "use_icon_shape", isChecked);
                IconShapeSettingActivity.this.invalidateIcon();
            }
        });
        // Every child of each LinearLayout row in shapeGroup gets this activity as its click
        // listener, so all shape buttons share onClick.
        for (int row = 0; row < this.iconshapeLayoutBinding.shapeGroup.getChildCount(); row++) {
            ViewGroup childAt = (LinearLayout) this.iconshapeLayoutBinding.shapeGroup.getChildAt(row);
            for (int column = 0; column < childAt.getChildCount(); column++) {
                childAt.getChildAt(column).setOnClickListener(this);
            }
        }
        this.iconCache = LauncherAppState.getInstance(this).getIconCache();
        // The first four children of previewIcons must be BubbleTextViews; their order matches
        // iconInfos.
        this.icons.add((BubbleTextView) this.iconshapeLayoutBinding.previewIcons.getChildAt(0));
        this.icons.add((BubbleTextView) this.iconshapeLayoutBinding.previewIcons.getChildAt(1));
        this.icons.add((BubbleTextView) this.iconshapeLayoutBinding.previewIcons.getChildAt(2));
        this.icons.add((BubbleTextView) this.iconshapeLayoutBinding.previewIcons.getChildAt(3));
        AllAppsList allAppsList = LauncherAppState.getInstance(this).getModel().mBgAllAppsList;
        // Preview apps are taken only when the model's list has more than four entries: with five
        // apps the first four are used, with four or fewer iconInfos stays empty and nothing is
        // bound. Entries are later cast to AppInfo, so they must be AppInfo objects.
        if (allAppsList != null && allAppsList.data.size() > 4) {
            ArrayList data = allAppsList.data;
            this.iconInfos.add((ItemInfo) data.get(0));
            this.iconInfos.add((ItemInfo) data.get(1));
            this.iconInfos.add((ItemInfo) data.get(2));
            this.iconInfos.add((ItemInfo) data.get(3));
        }
        // Binds the current icons right away on the UI thread, so the preview shows apps before
        // any background rebuild runs.
        if (!this.iconInfos.isEmpty()) {
            for (int i = 0; i < this.iconInfos.size(); i++) {
                AppInfo appInfo = (AppInfo) this.iconInfos.get(i);
                BubbleTextView bubbleTextView = this.icons.get(i);
                bubbleTextView.applyFromApplicationInfo(appInfo);
            }
        }
        // The thread and handler are created last, so invalidateIcon, which posts to mHandler, may
        // only run after onCreate returns.
        HandlerThread handlerThread = new HandlerThread("iconShapePreview");
        this.mThread = handlerThread;
        handlerThread.start();
        this.mHandler = new Handler(this.mThread.getLooper());
    }

    /**
     * Quitting the looper drops any queued preview job so it never starts; a job already running
     * is not interrupted by quit.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            this.mThread.quit();
        } catch (Exception ignored) {
        }
    }

    /**
     * If a change was made since the last pause, broadcasts ACTION_APPLY_THEME with the current
     * theme package, which invalidateIcon may have blanked; setPackage limits delivery to
     * receivers in this app.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (this.resetTheme) {
            boolean needRestart = Launcher.mNeedRestart;
            Intent intent = new Intent("newer.galaxya.launcher.ACTION_APPLY_THEME");
            intent.putExtra("EXTRA_THEME_PKG", LauncherThemeUtil.getThemePackageName(this));
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            this.resetTheme = false;
        }
    }

    /**
     * Holds the inherited mThemeColor at 0 whenever a refresh is requested.
     */
    @Override
    public final void refreshThemeColor() {
        this.mThemeColor = 0;
    }
}
