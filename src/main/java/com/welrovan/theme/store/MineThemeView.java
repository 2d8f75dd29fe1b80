/*
 * Shows the "mine" theme grid: built-in themes chosen for the host package, followed by themes
 * loaded in the background by ThemeLoadTask. onCreate wires up the RecyclerView and registers
 * ApplyThemeReceiver for the uninstall and apply broadcasts. onStart fills the list only on its
 * first run, and update reloads it. refreshThemeList and update both rebuild mThemeDataList with
 * the internal entries in front, and mApplyMap records the index of each internal package.
 * onPackageChanged removes a theme, and if that theme is the applied one it first switches to the
 * entry at index 1.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welrovan.theme.ThemeUtils;
import com.welrovan.theme.store.widget.SafeStaggeredGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import newer.galaxya.launcher.R;

import unnamed.HttpRequestExecutor;
import unnamed.RoundRectSettings;
import unnamed.ThemeInfo;
import unnamed.ThemeLoadTask;
import unnamed.ThemeManager;
import unnamed.ThemePreviewAdapter;
import unnamed.WallpaperLoadTask;

public class MineThemeView extends TabView {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Built-in entries from initInternalTheme, kept so that every rebuild can put them back at the
     * front.
     */
    private final ArrayList mInternalThemes = new ArrayList();
    /**
     * Package name to list index, filled only for internal themes by initInternalTheme.
     */
    public final HashMap<String, Integer> mApplyMap = new HashMap<>();
    public final ArrayList mThemeDataList = new ArrayList();
    public RecyclerView mThemeGridvView;
    public ThemePreviewAdapter mMineThemeAdapter;
    public String mApplyThemePkg;
    final Context mContext;
    /**
     * Lets onStart do its initial load only once; onDestroy also clears it, so a later onStart
     * won't refill the list.
     */
    private boolean isFirstShow = true;
    private ProgressDialog mApplyThemeProgressDialog;
    private ApplyThemeReceiver mBroadcastReceiver;
    /**
     * When true, needApplyWallpaper starts no wallpaper load.
     */
    private boolean wallpaperLock = false;

    public MineThemeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineThemeView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.mine_theme_view, this, true);
    }

    /**
     * Replaces the contents rather than the list object, so the adapter built on mThemeDataList in
     * onCreate keeps showing it: internal entries first, then the given list.
     */
    public static void refreshThemeList(final MineThemeView mineThemeView, final ArrayList list) {
        mineThemeView.mThemeDataList.clear();
        mineThemeView.mThemeDataList.addAll(mineThemeView.mInternalThemes);
        mineThemeView.mThemeDataList.addAll(list);
        if (mineThemeView.mMineThemeAdapter != null) {
            mineThemeView.mMineThemeAdapter.notifyDataSetChanged();
        }
    }

    public static void setWallpaperLock(final MineThemeView mineThemeView, final boolean wallpaperLock) {
        mineThemeView.wallpaperLock = wallpaperLock;
    }

    /**
     * position indexes mThemeDataList and fileName names the theme's folder under its dirPath;
     * both are used only when the package is not installed.
     */
    public static void onPackageChanged(final MineThemeView mineThemeView, final String themePkg, final int position, final String fileName) {
        final ArrayList mThemeDataList = mineThemeView.mThemeDataList;
        final Context mContext = mineThemeView.mContext;
        // the removed theme is the applied one: switch to the second entry first
        if (TextUtils.equals(mineThemeView.mApplyThemePkg, themePkg)) {
            final HashMap mApplyMap = mineThemeView.mApplyMap;
            // Requires at least two entries, because the entry at index 1 becomes the replacement
            // theme.
            if (mThemeDataList.size() - 1 >= 1) {
                final ThemeInfo themeInfo = (ThemeInfo) mThemeDataList.get(1);
                if (!themeInfo.applied) {
                    mineThemeView.mApplyThemeProgressDialog = new ProgressDialog(mContext);
                    mineThemeView.mApplyThemeProgressDialog.setMessage(mContext.getString(R.string.applying_theme));
                    mineThemeView.mApplyThemeProgressDialog.show();
                    // For an internal replacement, the old applied entry is found through
                    // mApplyMap, falling back to index 1 when the old package is not internal. The
                    // replacement is then marked applied, announced by a broadcast to this app,
                    // and applied through ThemeManager.
                    if (themeInfo.isInternal) {
                        ((ThemeInfo) mThemeDataList.get((mApplyMap.get(mineThemeView.mApplyThemePkg) == null) ? 1 : ((Integer) mApplyMap.get(mineThemeView.mApplyThemePkg))))
                                .applied = false;
                        mineThemeView.mApplyThemePkg = themeInfo.packageName;
                        themeInfo.applied = true;
                        final String themeFileName = themeInfo.name;
                        final String action = mContext.getPackageName() + ".ACTION_APPLY_THEME";
                        final Intent intent = new Intent(action);
                        intent.putExtra("EXTRA_THEME_FILE_NAME", themeFileName);
                        intent.putExtra("EXTRA_THEME_PKG", themeInfo.packageName);
                        intent.putExtra("EXTRA_THEME_NAME", themeInfo.name);
                        intent.setPackage(mContext.getPackageName());
                        mContext.sendBroadcast(intent);
                        ThemeManager.instance.applyTheme(themeInfo);
                        // The folder name is the theme name without spaces, so "Dark Blue" is
                        // looked up as themePath + "DarkBlue/wallpaper.jpg", and then under
                        // .ThemePlay on external storage.
                        final String themeDirName = themeInfo.name.replace(" ", "").trim();
                        final String wallpaperPath = ThemeUtils.themePath + themeDirName + "/wallpaper.jpg";
                        if (ThemeUtils.fileExists(wallpaperPath)) {
                            HttpRequestExecutor.execute(new WallpaperApplyTask(mineThemeView, wallpaperPath));
                        } else {
                            try {
                                final String externalWallpaperPath = Environment.getExternalStorageDirectory().getPath() + "/.ThemePlay/" + themeDirName + "/wallpaper.jpg";
                                if (ThemeUtils.fileExists(externalWallpaperPath)) {
                                    HttpRequestExecutor.execute(new WallpaperApplyTask(mineThemeView, externalWallpaperPath));
                                } else {
                                    // With no wallpaper file, the apply finishes at once;
                                    // otherwise WallpaperApplyTask runs in the background.
                                    mineThemeView.onApplyFinished();
                                }
                            } catch (Exception e) {
                                mineThemeView.onApplyFinished();
                            }
                        }
                    } else {
                        // A non-internal replacement is applied by ThemeApplyTask, posted 100 ms
                        // later.
                        mineThemeView.postDelayed(new ThemeApplyTask(mineThemeView), 100L);
                    }
                }
            }
        }
        // installed themes are uninstalled, downloaded ones have their files deleted
        try {
            // getPackageInfo throws when the package is not installed, and that case is treated as
            // a downloaded theme; an installed package falls through to uninstallPackage below.
            mContext.getPackageManager().getPackageInfo(themePkg, 1);
        } catch (Exception e) {
            final String itemPkg = ((ThemeInfo) mThemeDataList.get(position)).packageName;
            // Built-in package names and any package name of 19 characters or fewer are never
            // deleted from disk.
            if (!TextUtils.equals("com.oro.launcher.Native", itemPkg) && !TextUtils.equals("com.oro.launcher.o", itemPkg) && !TextUtils.equals("com.oro.launcher.o.round", itemPkg) && !TextUtils.equals("com.oro.launcher.o.teardrop", itemPkg) && !TextUtils.equals("com.oro.launcher.o.s8", itemPkg) && !TextUtils.equals("com.oro.launcher.o.s8_no_unity", itemPkg) && !TextUtils.equals("com.oro.launcher.o.ios", itemPkg) && !TextUtils.equals("com.oro.launcher.o.square", itemPkg) && !TextUtils.equals("com.oro.launcher.color_theme", itemPkg) && itemPkg.length() > 19) {
                final StringBuilder sb = new StringBuilder();
                final String themeDirPath = sb.append(((ThemeInfo) mThemeDataList.get(position)).dirPath).append(fileName).toString();
                final File file = new File(themeDirPath);
                // The archive name escapes spaces, so fileName "My Theme" maps to "My%20Theme.zip"
                // next to the "My Theme" folder.
                final String zipPath = ((ThemeInfo) mThemeDataList.get(position)).dirPath + fileName.replace(" ", "%20") + ".zip";
                final File zipFile = new File(zipPath);
                // The folder and archive are deleted, the list reloaded and the uninstall
                // broadcast sent only when the folder exists.
                if (file.exists()) {
                    ThemeUtils.deleteDir(file.getPath());
                    final String path = zipFile.getPath();
                    try {
                        new File(path).delete();
                    } catch (Exception e1) {
                    }
                    mineThemeView.update();
                    final Intent uninstalledIntent = new Intent();
                    uninstalledIntent.setAction("com.welrovan.themeaction_uninstalled_theme");
                    uninstalledIntent.setPackage(mContext.getPackageName());
                    mContext.sendBroadcast(uninstalledIntent);
                    return;
                }
            }
            return;
        }
        RoundRectSettings.uninstallPackage(mContext, themePkg);
    }

    /**
     * The toast appears only when a progress dialog was created, but the adapter is refreshed
     * either way. A failed dismiss, for example after the window has gone, is ignored.
     */
    public final void onApplyFinished() {
        if (this.mApplyThemeProgressDialog != null) {
            try {
                this.mApplyThemeProgressDialog.dismiss();
            } catch (Exception e) {
            }
            Toast.makeText(this.mContext, "Theme applied, go back to desktop to use", Toast.LENGTH_SHORT).show();
        }
        if (this.mMineThemeAdapter != null) {
            this.mMineThemeAdapter.notifyDataSetChanged();
        }
    }

    public ThemePreviewAdapter getListAdapter() {
        return this.mMineThemeAdapter;
    }

    /**
     * Two host package names get the S8 pair and every other host gets the O pair, and the native
     * theme always comes last. Each entry's position and its mApplyMap value both equal its index
     * 0 to 2. Applied flags are compared against mApplyThemePkg, so setApply must run first.
     */
    public ArrayList initInternalTheme() {
        final ArrayList<ThemeInfo> list = new ArrayList<ThemeInfo>();
        final Context mContext = this.mContext;
        if (!TextUtils.equals("com.welrovan.s20.galaxys.launcher", mContext.getPackageName()) && !TextUtils.equals("launcher.launcher.note", mContext.getPackageName())) {
            final ThemeInfo oTheme = new ThemeInfo();
            oTheme.name = mContext.getString(R.string.android_o_theme);
            oTheme.packageName = "com.oro.launcher.o";
            oTheme.applied = TextUtils.equals("com.oro.launcher.o", this.mApplyThemePkg);
            oTheme.isInternal = true;
            oTheme.position = list.size();
            this.mApplyMap.put(oTheme.packageName, list.size());
            oTheme.type = 0;
            list.add(oTheme);
            final ThemeInfo oRoundTheme = new ThemeInfo();
            oRoundTheme.name = mContext.getString(R.string.android_o_round_theme);
            oRoundTheme.packageName = "com.oro.launcher.o.round";
            oRoundTheme.applied = TextUtils.equals("com.oro.launcher.o.round", this.mApplyThemePkg);
            oRoundTheme.isInternal = true;
            oRoundTheme.position = list.size();
            this.mApplyMap.put(oRoundTheme.packageName, list.size());
            oRoundTheme.type = 0;
            list.add(oRoundTheme);
        } else {
            final ThemeInfo s8UnityTheme = new ThemeInfo();
            s8UnityTheme.name = mContext.getString(R.string.android_o_s8_unity_theme);
            s8UnityTheme.packageName = "com.oro.launcher.o.s8";
            s8UnityTheme.applied = TextUtils.equals("com.oro.launcher.o.s8", this.mApplyThemePkg);
            s8UnityTheme.isInternal = true;
            s8UnityTheme.position = list.size();
            this.mApplyMap.put(s8UnityTheme.packageName, list.size());
            s8UnityTheme.type = 0;
            list.add(s8UnityTheme);
            final ThemeInfo s8Theme = new ThemeInfo();
            s8Theme.name = mContext.getString(R.string.android_o_s8_theme);
            s8Theme.packageName = "com.oro.launcher.o.s8_no_unity";
            s8Theme.applied = TextUtils.equals("com.oro.launcher.o.s8_no_unity", this.mApplyThemePkg);
            s8Theme.isInternal = true;
            s8Theme.position = list.size();
            this.mApplyMap.put(s8Theme.packageName, list.size());
            s8Theme.type = 0;
            list.add(s8Theme);
        }
        final ThemeInfo nativeTheme = new ThemeInfo();
        nativeTheme.name = mContext.getString(R.string.native_theme);
        nativeTheme.packageName = "com.oro.launcher.Native";
        nativeTheme.applied = TextUtils.equals("com.oro.launcher.Native", this.mApplyThemePkg);
        nativeTheme.isInternal = true;
        nativeTheme.position = list.size();
        this.mApplyMap.put(nativeTheme.packageName, list.size());
        nativeTheme.type = 0;
        list.add(nativeTheme);
        return list;
    }

    /**
     * Opens the theme package with CONTEXT_IGNORE_SECURITY and reads its "theme_wallpaper" string
     * as the name of a drawable. getIdentifier returns 0 when a resource is missing, so the result
     * is true only when both are found, the lock is off and WallpaperLoadTask has been started.
     * Any exception returns false.
     */
    public final boolean needApplyWallpaper(final String packageName) {
        boolean result = false;
        try {
            final Context packageContext = this.mContext.createPackageContext(packageName, 2);
            final Resources resources = packageContext.getResources();
            final int stringId = resources.getIdentifier("theme_wallpaper", "string", packageName);
            if (stringId > 0) {
                final int drawableId = resources.getIdentifier(resources.getString(stringId), "drawable", packageName);
                if (drawableId > 0 && !this.wallpaperLock) {
                    HttpRequestExecutor.execute(new WallpaperLoadTask(drawableId, this.mContext, resources));
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The adapter gets mThemeDataList itself, which is why every later refresh changes that list
     * in place.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        this.mThemeGridvView = (RecyclerView) this.findViewById(R.id.grid_view);
        this.mMineThemeAdapter = new ThemePreviewAdapter(this.mContext, this.mThemeDataList);
        final StaggeredGridLayoutManager layoutManager = new SafeStaggeredGridLayoutManager();
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        this.mThemeGridvView.setLayoutManager(layoutManager);
        final RecyclerView.ItemDecoration spacingDecoration = this.mMineThemeAdapter.spacingDecoration;
        this.mThemeGridvView.addItemDecoration(spacingDecoration);
        this.mThemeGridvView.setAdapter(this.mMineThemeAdapter);
        this.mBroadcastReceiver = new ApplyThemeReceiver(this);
        try {
            final IntentFilter intentFilter = new IntentFilter("uninstall_theme");
            intentFilter.addAction(this.mContext.getPackageName() + ".ACTION_APPLY_THEME");
            // The flag is ContextCompat.RECEIVER_NOT_EXPORTED, so only broadcasts from this app
            // reach the receiver. A failed registration is only logged.
            ContextCompat.registerReceiver(this.mContext, this.mBroadcastReceiver, intentFilter, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches the adapter and recycles its items, then drops its item list and clears the data
     * list and the index map. Unregistering the receiver is attempted even if registration failed,
     * and any error is logged.
     */
    @Override
    public final void onDestroy() {
        isFirstShow = false;

        final ThemePreviewAdapter mMineThemeAdapter = this.mMineThemeAdapter;
        mMineThemeAdapter.inflater = null;
        mMineThemeAdapter.context = null;
        final Iterator<ThemeInfo> iterator = mMineThemeAdapter.items.iterator();
        while (iterator.hasNext()) {
            iterator.next().recycle();
        }
        this.mMineThemeAdapter.items.clear();
        this.mMineThemeAdapter.items = null;
        this.mThemeDataList.clear();
        this.mApplyMap.clear();
        try {
            this.mContext.unregisterReceiver(this.mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
    }

    /**
     * On the first show, rebuilds the internal entries and their mApplyMap indices, shows them at
     * once, and starts the background ThemeLoadTask for the remaining themes.
     */
    @Override
    public final void onStart() {
        if (this.isFirstShow) {
            this.mApplyMap.clear();
            this.mInternalThemes.clear();
            this.mInternalThemes.addAll(this.initInternalTheme());
            this.mThemeDataList.addAll(this.mInternalThemes);
            this.mMineThemeAdapter.notifyDataSetChanged();
            HttpRequestExecutor.execute(new ThemeLoadTask(this, 0));
            this.isFirstShow = false;
        }
    }

    @Override
    public void setApply(final String applyThemePkg) {
        this.mApplyThemePkg = applyThemePkg;
        if (this.mApplyThemePkg == null) {
            this.mApplyThemePkg = this.mContext.getPackageName();
        }
        super.setApply(applyThemePkg);
    }

    @Override
    public final void update() {
        this.mThemeDataList.clear();
        this.mThemeDataList.addAll(this.mInternalThemes);
        if (this.mMineThemeAdapter != null) {
            this.mMineThemeAdapter.notifyDataSetChanged();
        }
        HttpRequestExecutor.execute(new ThemeLoadTask(this, 0));
    }
}
