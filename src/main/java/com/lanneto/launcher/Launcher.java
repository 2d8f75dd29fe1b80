package com.lanneto.launcher;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.chatlib.gptmobile.data.repository.SettingRepository;
import com.lanneto.launcher.allapps.AllAppsContainerView;
import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.allapps.MultiSelect;
import com.lanneto.launcher.allapps.PinAppHelper;
import com.lanneto.launcher.allapps.PredictAppHelper;
import com.lanneto.launcher.allapps.search.AppSearchView;
import com.lanneto.launcher.allapps.search.AppSelectSearchView;
import com.lanneto.launcher.desktopguide.Cling;
import com.lanneto.launcher.guidepage.HideAppsGuideAnimView;
import com.lanneto.launcher.dragndrop.DragController;
import com.lanneto.launcher.dragndrop.DragLayer;
import com.lanneto.launcher.dragndrop.DragOptions;
import com.lanneto.launcher.folder.AppsSelectActivity;
import com.lanneto.launcher.folder.Folder2;
import com.lanneto.launcher.folder.FolderIcon;
import com.lanneto.launcher.logging.UserEventDispatcher;
import com.lanneto.launcher.util.ComponentKey;
import com.lanneto.launcher.views.CustomPageAdapter;
import com.lanneto.launcher.widget.PendingAddShortcutInfo;
import com.lanneto.launcher.fingerslideanim.FingerSlideAnimView;
import com.lanneto.launcher.fingerslideanim.MagicFingerItemHelper;
import com.lanneto.launcher.keydownmanager.KeyDownManager;
import com.lanneto.launcher.model.ModelWriter;
import com.lanneto.launcher.pageindicators.PageIndicator;
import com.lanneto.launcher.liveEffect.AnimalsItem;
import com.lanneto.launcher.liveEffect.FlowerItem;
import com.lanneto.launcher.liveEffect.LeavesItem;
import com.lanneto.launcher.liveEffect.LiveEffectGLSurfaceView;
import com.lanneto.launcher.liveEffect.LiveEffectItem;
import com.lanneto.launcher.liveEffect.LiveEffectItemHelper;
import com.lanneto.launcher.liveEffect.LiveEffectSurfaceView;
import com.lanneto.launcher.liveEffect.NeonLightItem;
import com.lanneto.launcher.liveEffect.WeatherItem;
import com.lanneto.launcher.liveEffect.particle.ParticleItem;
import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.setting.data.SettingData;
import com.lanneto.launcher.popup.PopupDataProvider;
import com.lanneto.launcher.theme.LauncherThemeUtil;
import com.lanneto.launcher.theme.LottieItem;
import com.lanneto.launcher.wallpaperchange.fragment.WallpaperChangeFragment;
import com.lanneto.launcher.welcomeguide.AssistantChooseView;
import com.lanneto.launcher.welcomeguide.CommonAppRankView;
import com.lanneto.launcher.welcomeguide.ThemeChooseView;
import com.lanneto.launcher.welcomeguide.ThemeShapeSelectView;
import com.welrovan.live2dndk.setting.AssistantItemHelper;
import com.welrovan.theme.ThemeHelper;

import unnamed.PreferenceStore;
import com.lanneto.launcher.slidingmenu.lib.SidebarLayoutCustom;
import com.lanneto.launcher.slidingmenu.lib.SlidingMenu;
import com.lanneto.launcher.widget.CustomAppWidgetLoader;
import com.lanneto.launcher.widget.custom.OSBasicWidget;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import newer.galaxya.launcher.R;

/**
 * The home screen. It shows the desktop pages and the dock as the model placed them; a tap on
 * an icon starts its app. While it is in front, the Home key brings the desktop back to its
 * default page. The broadcast action_b_launcher, sent when the package check fails, finishes it.
 */
public class Launcher extends Hilt_Launcher implements LauncherModel.Callbacks,
        View.OnClickListener, View.OnLongClickListener {
    static final String TAG = "Launcher";
    public static final String ACTION_B_LAUNCHER = "newer.galaxya.launcher.broadcast.action_b_launcher";

    /** Set when a theme change needs every icon loaded again before the launcher is recreated. */
    public static boolean mNeedChangeThemeBeforeRecreate = false;
    /** Set when a settings change needs the launcher made again; settings screens clear it. */
    public static boolean mNeedRestart = false;
    /** Set when the drawer's "set as default" banner sent the user to the home app chooser. */
    public static boolean isClickSetDefaultDesktopButton = false;

    @Inject
    SettingRepository settingRepository;

    /** Hooks of the custom content page, the page left of the first one. */
    public interface CustomContentCallbacks {
    }

    /** Set by a launcher variant before onCreate; null for the plain launcher. */
    LauncherCallbacks mLauncherCallbacks;

    public void setLauncherCallbacks(LauncherCallbacks callbacks) {
        mLauncherCallbacks = callbacks;
    }

    public DeviceProfile mDeviceProfile;
    public Workspace mWorkspace;
    private DragLayer mDragLayer;
    private Hotseat mHotseat;
    private PageIndicator mPageIndicator;
    private AllAppsContainerView mAppsView;
    /** The Widgets and Settings buttons under the pages while the overview is shown. */
    private View mOverviewPanel;
    /** The app multi-select overlay while it is open, else null. */
    public View mAllSelectSearchView;
    /** The calendar widget that asked for READ_CALENDAR (request 3002); it reloads once granted. */
    public OSBasicWidget mPermissionReqBaseView;

    private LauncherModel mModel;
    private ModelWriter mModelWriter;
    private PopupDataProvider mPopupDataProvider;
    private KeyDownManager mKeyDownManager;
    private BroadcastReceiver mPackageCheckReceiver;
    private BroadcastReceiver mApplyThemeReceiver;
    private BroadcastReceiver mToolboxWallpaperReceiver;
    private final ArrayList<AppInfo> mAllApps = new ArrayList<>();
    /** Icon animations of the current theme, by component name or launcher shortcut host. */
    private final HashMap<String, LottieItem> mIconAnimes = new HashMap<>();
    private boolean mAppsViewVisible;
    private boolean mMultiSelectMode;
    private final MultiSelect mMultiSelect = () -> mMultiSelectMode;

    public static Launcher getLauncher(Context context) {
        if (context instanceof Launcher) {
            return (Launcher) context;
        }
        return (Launcher) ((ContextWrapper) context).getBaseContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance(this);
        mDeviceProfile = app.getInvariantDeviceProfile().getDeviceProfile(this);
        mModel = app.setLauncher(this);
        mModelWriter = mModel.getWriter();
        mPopupDataProvider = new PopupDataProvider(this);

        setContentView(R.layout.launcher);
        setupViews();
        // The sidebar cards wait behind the desktop in a sliding menu: a swipe right from the
        // left edge opens it, and the cards fill in as it opens.
        SidebarLayoutCustom sidebar = new SidebarLayoutCustom(this, null);
        mSlidingMenu = new SlidingMenu(this);
        mSlidingMenu.setMenu(sidebar);
        mSlidingMenu.setOnOpenedListener(sidebar::onSlidMenuOpened);
        mSlidingMenu.setOnClosedListener(sidebar::onSlidMenuClosed);
        mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        mPinHelper = new PinAppHelper(this);
        mPredictHelper = new PredictAppHelper(this);
        setupDragController();
        showFirstRunCling();
        showWelcomeGuide();
        registerPackageCheckReceiver();
        registerApplyThemeReceiver();
        registerToolboxWallpaperReceiver();
        mModel.startLoader();
    }

    private void setupViews() {
        mDragLayer = findViewById(R.id.drag_layer);
        mDragLayer.setup(this);
        mWorkspace = mDragLayer.findViewById(R.id.workspace);
        mHotseat = mDragLayer.findViewById(R.id.hotseat);
        mPageIndicator = mDragLayer.findViewById(R.id.page_indicator);
        mAppsView = mDragLayer.findViewById(R.id.apps_view);
        mOverviewPanel = mDragLayer.findViewById(R.id.overview_panel);
        mOverviewPanel.findViewById(R.id.widget_button).setOnClickListener(v -> showWidgetsView(true, true));
        mOverviewPanel.findViewById(R.id.settings_button).setOnClickListener(
                v -> startActivity(new Intent(this, SettingsActivity.class)));
        mWorkspace.setPageIndicator(mPageIndicator);
        mWorkspace.setOnClickListener(this);
        ViewCompat.setOnApplyWindowInsetsListener(mDragLayer, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            Rect insets = new Rect(bars.left, bars.top, bars.right, bars.bottom);
            mDeviceProfile.updateInsets(insets);
            mDragLayer.setInsets(insets);
            return windowInsets;
        });
    }

    /** Finishes the launcher when the package check reports a repackaged build. */
    private void registerPackageCheckReceiver() {
        mPackageCheckReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        ContextCompat.registerReceiver(this, mPackageCheckReceiver,
                new IntentFilter(ACTION_B_LAUNCHER), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * A theme, icon pack or icon shape applied in the store, the Icon Studio or the settings
     * becomes the theme in use (EXTRA_THEME_PKG, when sent) and redraws the icons.
     */
    private void registerApplyThemeReceiver() {
        mApplyThemeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String themePackage = intent.getStringExtra("EXTRA_THEME_PKG");
                if (themePackage != null) {
                    ThemeHelper.setThemePackageName(context, themePackage);
                    LauncherThemeUtil.S_THEME_PKG = themePackage;
                }
                reloadIcons();
            }
        };
        IntentFilter filter = new IntentFilter(getPackageName() + ".ACTION_APPLY_THEME");
        filter.addAction("apply_icon_pack");
        ContextCompat.registerReceiver(this, mApplyThemeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /** The toolbox's "change wallpaper" tile sets a new wallpaper from the feed, as the widget does. */
    private void registerToolboxWallpaperReceiver() {
        mToolboxWallpaperReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                startLoadAndChangeWallpaper();
            }
        };
        ContextCompat.registerReceiver(this, mToolboxWallpaperReceiver,
                new IntentFilter("uri_change_wallpaper"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Loads every app's icon and title again, after a theme, the icon shape or an app's own icon
     * changed, and shows them on the desktop, in the dock and in the drawer.
     */
    public void reloadIcons() {
        IconCache iconCache = LauncherAppState.getInstance(this).getIconCache();
        IconCache.reload(this, iconCache);
        ArrayList<AppInfo> apps = mModel.mBgAllAppsList.data;
        for (AppInfo app : apps) {
            iconCache.getTitleAndIcon(app, false);
        }
        bindAllApplications(new ArrayList<>(apps));
        mWorkspace.mapOverItems((view, info) -> {
            if (view instanceof BubbleTextView && info instanceof ShortcutInfo) {
                iconCache.getTitleAndIcon((ShortcutInfo) info, false);
                ((BubbleTextView) view).applyFromShortcutInfo((ShortcutInfo) info, false);
            }
            return false;
        });
    }

    /** Listens for the Home key while the launcher is in front. */
    private void registerBroadcastReceiver() {
        mKeyDownManager = new KeyDownManager(this);
        mKeyDownManager.setOnKeyDownListener(new Launcher$registerBroadcastReceiver$2(this));
        mKeyDownManager.registerReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerBroadcastReceiver();
        // The hidden-apps action hid the desktop while their screen opened.
        if (mDragLayer.getVisibility() == View.INVISIBLE) {
            mDragLayer.setVisibility(View.VISIBLE);
        }
        showHideAppsGuide();
        if (getSharedPrefs().getBoolean("pref_hide_apps_launcher_is_restart", false)) {
            // Apps just hidden had their desktop and dock rows deleted: load the desktop again.
            getSharedPrefs().edit().putBoolean("pref_hide_apps_launcher_is_restart", false).apply();
            mModel.startLoader();
        }
        updateLiveEffect();
        mWorkspace.resetEffect(false);
        if (mEffectsPanel != null) {
            ((CustomPageAdapter) ((ViewPager) mEffectsPanel.findViewById(R.id.effects_pager)).getAdapter())
                    .notifyLiveEffectChanged();
        }
        if (mCommonAppRankView != null && mCommonAppRankView.getParent() != null) {
            mCommonAppRankView.onResume();
        }
    }

    /**
     * Once apps were first hidden, the hide-apps guide covers the desktop and shows the
     * multi-finger swipe up that opens them; it goes away for good when closed or done.
     */
    private void showHideAppsGuide() {
        if (!getSharedPrefs().getBoolean("pre_need_show_hide_app_guide_page", false)
                || mDragLayer.findViewById(R.id.hide_apps_guide_text) != null) {
            return;
        }
        HideAppsGuideAnimView guide = (HideAppsGuideAnimView) LayoutInflater.from(this)
                .inflate(R.layout.hide_apps_guide_anim_view, mDragLayer, false);
        mDragLayer.addView(guide);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mKeyDownManager != null) {
            mKeyDownManager.destroy();
            mKeyDownManager = null;
        }
        if (mLiveEffectView != null) {
            mLiveEffectView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPackageCheckReceiver != null) {
            unregisterReceiver(mPackageCheckReceiver);
            mPackageCheckReceiver = null;
        }
        if (mApplyThemeReceiver != null) {
            unregisterReceiver(mApplyThemeReceiver);
            mApplyThemeReceiver = null;
        }
        if (mToolboxWallpaperReceiver != null) {
            unregisterReceiver(mToolboxWallpaperReceiver);
            mToolboxWallpaperReceiver = null;
        }
        unregisterWallpaperChangeReceiver();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A calendar widget asked for READ_CALENDAR: once granted it shows the events.
        if (requestCode == 3002 && mPermissionReqBaseView != null) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermissionReqBaseView.updateData();
            }
            mPermissionReqBaseView = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Home pressed while the launcher is in front: back to the default page.
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && hasWindowFocus()) {
            onHomeKeyPressed();
        }
    }

    /**
     * Closes what Back closes (the effects panel, the sidebar, the open folder, the search panel,
     * the multi-select overlay and the drawer) and shows the desktop's default page.
     */
    void onHomeKeyPressed() {
        closeEffectsPanel();
        mSlidingMenu.showContent(false);
        if (mFolder2 != null && mFolder2.getFolderIsOpen()) {
            mFolder2.close(false);
        }
        removeSearchView(false);
        if (mAllSelectSearchView instanceof AppSelectSearchView) {
            ((AppSelectSearchView) mAllSelectSearchView).hideSelectSearch();
        }
        showWorkspace(false);
        mMultiSelectMode = false;
        if (mWorkspace != null) {
            mWorkspace.moveToDefaultScreen(true);
        }
    }

    /** The sliding menu holding the sidebar behind the desktop. */
    public SlidingMenu mSlidingMenu;

    @Override
    public void onBackPressed() {
        // The home screen stays: Back closes the sidebar, the open folder, the search panel, the
        // multi-select overlay or the drawer and does not leave the launcher.
        if (closeEffectsPanel()) {
            return;
        }
        if (mSlidingMenu.isMenuShowing()) {
            mSlidingMenu.showContent();
            return;
        }
        // The multi-select overlay lies over the folder it adds to: it closes first.
        if (mAllSelectSearchView instanceof AppSelectSearchView
                && ((AppSelectSearchView) mAllSelectSearchView).hideSelectSearch()) {
            return;
        }
        if (mFolder2 != null && mFolder2.getFolderIsOpen()) {
            mFolder2.close(true);
            return;
        }
        if (isSearchShow()) {
            removeSearchView(true);
            return;
        }
        showWorkspace(true);
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    public Hotseat getHotseat() {
        return mHotseat;
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    public ModelWriter getModelWriter() {
        return mModelWriter;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public PopupDataProvider getPopupDataProvider() {
        return mPopupDataProvider;
    }

    public MultiSelect getMultiSelect() {
        return multiSelect != null ? multiSelect : mMultiSelect;
    }

    public boolean isAppsViewVisible() {
        return mAppsViewVisible;
    }

    public AllAppsContainerView getAppsView() {
        return mAppsView;
    }

    /** The drawer's pinned apps ("pin.log") and launch counts ("stats.log"). */
    private PinAppHelper mPinHelper;
    private PredictAppHelper mPredictHelper;

    public PinAppHelper getPinHelper() {
        return mPinHelper;
    }

    public PredictAppHelper getPredictHelper() {
        return mPredictHelper;
    }

    /** The launcher's settings, the app's default preferences. */
    public SharedPreferences getSharedPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * Opens the app drawer over the desktop (swipe up, the drawer button or a gesture), in the
     * drawer style and without the hidden apps as they are set now.
     */
    public void showAppsView(boolean animated) {
        mAppsViewVisible = true;
        mAppsView.applyDrawerStyle();
        bindAllApplications(new ArrayList<>(mModel.mBgAllAppsList.data));
        mAppsView.updatePredictedApps();
        mAppsView.setVisibility(View.VISIBLE);
        mAppsView.setAlpha(animated ? 0f : 1f);
        if (animated) {
            mAppsView.animate().alpha(1f).setDuration(200).start();
        }
        mWorkspace.setVisibility(View.INVISIBLE);
        mHotseat.setVisibility(View.INVISIBLE);
        mPageIndicator.setVisibility(View.INVISIBLE);
    }

    /* Drawer search panel (AppSearchView) */

    private AppSearchView mSearchView;

    /**
     * Opens the search panel over the drawer; its reveal starts at x on the search bar. An empty
     * query shows the frequent, recent and new apps; typing shows the matching apps.
     */
    public void showSearchView(int x) {
        if (mSearchView != null) {
            return;
        }
        mSearchView = new AppSearchView(this, null);
        mDragLayer.addView(mSearchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mSearchView.setLauncher(this);
        mSearchView.startEntrance(x);
    }

    public boolean isSearchShow() {
        return mSearchView != null;
    }

    /** Closes the search panel; animated, it goes once its closing reveal has run. */
    public void removeSearchView(boolean animated) {
        if (mSearchView == null) {
            return;
        }
        if (animated) {
            mSearchView.collapse();
            return;
        }
        mSearchView.cancelAnimations();
        mDragLayer.removeView(mSearchView);
        mSearchView = null;
    }

    /* App multi-select overlay (AppSelectSearchView) */

    /** The app multi-select overlay while it is open, so icons show their selection; else null. */
    public MultiSelect multiSelect;

    /**
     * Opens the app multi-select overlay on the folder's apps, all selected; OK gives the folder
     * the selected apps.
     */
    public void requestAddAppsToFolder(FolderInfo folderInfo) {
        if (mAllSelectSearchView == null) {
            mAllSelectSearchView = new AppSelectSearchView(this, null);
            mAllSelectSearchView.setVisibility(View.GONE);
            mDragLayer.addView(mAllSelectSearchView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ((AppSelectSearchView) mAllSelectSearchView).openSelectSearch(new ArrayList<>(folderInfo.contents),
                new Launcher$requestAddAppsToFolder$1(this, folderInfo));
    }

    /** Closes the app drawer or the overview and shows the desktop again. */
    public void showWorkspace(boolean animated) {
        mAppsViewVisible = false;
        if (mAppsView != null) {
            mAppsView.animate().cancel();
            mAppsView.setVisibility(View.GONE);
        }
        if (mWorkspace != null) {
            mWorkspace.setVisibility(View.VISIBLE);
            mHotseat.setVisibility(View.VISIBLE);
            mPageIndicator.setVisibility(View.VISIBLE);
            mWorkspace.animate().cancel();
            mWorkspace.setScaleX(1f);
            mWorkspace.setScaleY(1f);
            mWorkspace.setBackground(null);
            mOverviewPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Icons of the dock's items by dock position, and the positions that hold folders; the dock
     * background screen previews the dock with them.
     */
    public static final HashMap<Integer, Drawable> sDockIcons = new HashMap<>();
    public static final HashMap<Integer, Boolean> sDockFolderIcons = new HashMap<>();

    private void recordDockIcon(ItemInfo item, Bitmap icon, boolean isFolder) {
        if (item.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
            Drawable drawable = icon == null ? null : new BitmapDrawable(getResources(), icon);
            if (drawable != null) {
                drawable.setBounds(0, 0, mDeviceProfile.iconSizePx, mDeviceProfile.iconSizePx);
            }
            sDockIcons.put(item.cellX, drawable);
            sDockFolderIcons.put(item.cellX, isFolder);
        }
    }

    /**
     * Opens the widget list over the desktop; a widget picked there is added to the desktop.
     * resetPageToZero is not used: the list is a single page.
     */
    public void showWidgetsView(boolean animated, boolean resetPageToZero) {
        com.lanneto.launcher.widget.WidgetsFullSheet.show(this, animated);
    }

    /**
     * Shows the overview of the home screen: the pages drawn smaller and, in place of the dock,
     * the panel of the Widgets and Settings buttons; requestButtonFocus gives the first button
     * focus. Back, Home or a tap on a page leaves it.
     */
    public void showOverviewMode(boolean animated, boolean requestButtonFocus) {
        showWorkspace(false);
        float scale = getResources().getInteger(R.integer.config_workspaceOverviewShrinkPercentage) / 100f;
        mWorkspace.setPivotX(mWorkspace.getWidth() / 2f);
        mWorkspace.setPivotY(mWorkspace.getHeight() / 4f);
        if (animated) {
            mWorkspace.animate().scaleX(scale).scaleY(scale).setDuration(200).start();
        } else {
            mWorkspace.setScaleX(scale);
            mWorkspace.setScaleY(scale);
        }
        mWorkspace.setBackgroundColor(0x33FFFFFF);
        mHotseat.setVisibility(View.INVISIBLE);
        mOverviewPanel.setVisibility(View.VISIBLE);
        if (requestButtonFocus) {
            mOverviewPanel.findViewById(R.id.widget_button).requestFocusFromTouch();
        }
    }

    public boolean isInOverviewMode() {
        return mOverviewPanel.getVisibility() == View.VISIBLE;
    }

    /** The launchable apps as last bound, in label order. */
    public ArrayList<AppInfo> getAllApps() {
        return mAllApps;
    }

    /** The icon animation the theme gives the component or shortcut, or null. */
    public LottieItem getIconAnime(String name) {
        return mIconAnimes.get(name);
    }

    public View.AccessibilityDelegate getAccessibilityDelegate() {
        return null;
    }

    @Override
    public void startBinding() {
        mWorkspace.removeAllWorkspaceScreens();
        mHotseat.resetLayout();
    }

    @Override
    public void bindScreens(ArrayList<Long> orderedScreenIds) {
        for (Long screenId : orderedScreenIds) {
            mWorkspace.insertNewWorkspaceScreen(screenId);
        }
    }

    /** Adds a view for each app and shortcut at its place; the page of the item must exist. */
    @Override
    public void bindItems(ArrayList<ItemInfo> items, boolean forceAnimateIcons) {
        for (ItemInfo item : items) {
            if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP
                    && mWorkspace.getScreenWithId(item.screenId) == null) {
                mWorkspace.insertNewWorkspaceScreen(item.screenId);
            }
            switch (item.itemType) {
                case LauncherSettings.Favorites.ITEM_TYPE_APPLICATION:
                case LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT:
                    mWorkspace.addInScreenFromBind(createShortcut((ShortcutInfo) item), item);
                    recordDockIcon(item, ((ShortcutInfo) item).iconBitmap, false);
                    break;
                case LauncherSettings.Favorites.ITEM_TYPE_FOLDER:
                    mWorkspace.addInScreenFromBind(createFolderIcon((FolderInfo) item), item);
                    FolderInfo folder = (FolderInfo) item;
                    recordDockIcon(item, folder.contents.isEmpty() ? null : folder.contents.get(0).iconBitmap, true);
                    break;
                default:
                    break;
            }
        }
        mWorkspace.requestLayout();
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        Companion.hideAndPfolderAppIfNeeds(this, apps);
        mAllApps.clear();
        mAllApps.addAll(apps);
        mAppsView.setApps(apps);
    }

    @Override
    public void finishBindingItems() {
        mWorkspace.setCurrentPage(mWorkspace.getHomePageScreenIndex());
    }

    /** An icon view for the shortcut, started by a tap. */
    View createShortcut(ShortcutInfo info) {
        BubbleTextView favorite = (BubbleTextView) LayoutInflater.from(this)
                .inflate(R.layout.app_icon, (ViewGroup) mWorkspace.getChildAt(mWorkspace.getCurrentPage()), false);
        favorite.applyFromShortcutInfo(info, false);
        favorite.setOnClickListener(this);
        favorite.setOnLongClickListener(this);
        return favorite;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (v instanceof FolderIcon) {
            openFolder((FolderIcon) v);
        } else if (tag instanceof ShortcutInfo && ((ShortcutInfo) tag).intent != null
                && Uri.parse(getPackageName() + "://toolbox/").equals(((ShortcutInfo) tag).intent.getData())) {
            openToolbox(v, (ShortcutInfo) tag);
        } else if (tag instanceof ShortcutInfo) {
            startActivitySafely(v, ((ShortcutInfo) tag).intent, (ItemInfo) tag);
        } else if (tag instanceof AppInfo) {
            startActivitySafely(v, ((AppInfo) tag).intent, (ItemInfo) tag);
        }
    }

    /**
     * Opens the toolbox for a result: its page-effect tile answers RESULT_OK. The item's "new"
     * badge goes once the toolbox was opened.
     */
    private void openToolbox(View v, ShortcutInfo info) {
        PreferenceStore.getInstance(this).putBoolean("launcher.pref.launcher.prefs", "open_toolbox", true);
        if (v instanceof BubbleTextView) {
            ((BubbleTextView) v).applyFromShortcutInfo(info, false);
        }
        startActivityForResult(new Intent(info.intent).setFlags(0), REQUEST_OPEN_TOOLBOX);
    }

    /**
     * Starts the item's intent in a new task, from the bounds of the tapped view. A missing or
     * forbidden activity shows a message instead; returns whether the activity was started.
     */
    public boolean startActivitySafely(View v, Intent intent, ItemInfo item) {
        if (intent == null) {
            return false;
        }
        Intent launchIntent = new Intent(intent);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (v != null) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            launchIntent.setSourceBounds(new Rect(location[0], location[1],
                    location[0] + v.getWidth(), location[1] + v.getHeight()));
        }
        try {
            startActivity(launchIntent);
            mPredictHelper.insertClick(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Unable to launch. tag=" + item + " intent=" + intent, e);
            return false;
        }
    }

    private DragController mDragController;
    private DeleteDropTarget mDeleteDropTarget;
    /** Lets the desktop, the dock and the remove bar take dragged items. */
    private void setupDragController() {
        mDragController = new DragController(this);
        mDragLayer.setDragController(mDragController);
        mWorkspace.setup(mDragController);
        mDragController.addDropTarget(mWorkspace);
        mDeleteDropTarget = mDragLayer.findViewById(R.id.delete_target_text);
        if (mDeleteDropTarget != null) {
            mDragController.addDragListener(mDeleteDropTarget);
            mDragController.addDropTarget(mDeleteDropTarget);
        }
        UninstallDropTarget uninstallDropTarget = mDragLayer.findViewById(R.id.uninstall_target_text);
        if (uninstallDropTarget != null) {
            mDragController.addDragListener(uninstallDropTarget);
            mDragController.addDropTarget(uninstallDropTarget);
        }
        EditDropTarget editDropTarget = mDragLayer.findViewById(R.id.edit_target_text);
        if (editDropTarget != null) {
            mDragController.addDragListener(editDropTarget);
            mDragController.addDropTarget(editDropTarget);
        }
    }

    /** The icon of a folder on the desktop or in the dock. */
    FolderIcon createFolderIcon(FolderInfo info) {
        FolderIcon icon = new FolderIcon(this);
        icon.applyFolderInfo(info);
        icon.setOnClickListener(this);
        icon.setOnLongClickListener(this);
        return icon;
    }

    static final String PREF_DESKTOP_GUIDE_SHOWN = "pref_desktop_guide_hold_background_shown";

    /**
     * On the first run the desktop guide dims the screen around a ringed hole; a tap takes it
     * away for good.
     */
    private void showFirstRunCling() {
        if (getSharedPrefs().getBoolean(PREF_DESKTOP_GUIDE_SHOWN, false)) {
            return;
        }
        Cling cling = (Cling) LayoutInflater.from(this).inflate(R.layout.desktop_guide_cling,
                mDragLayer, false);
        mDragLayer.addView(cling);
        cling.updateTouchLocation(this, null);
        cling.setOnClickListener(v -> {
            mDragLayer.removeView(cling);
            getSharedPrefs().edit().putBoolean(PREF_DESKTOP_GUIDE_SHOWN, true).apply();
        });
    }

    /* Welcome guide (ThemeChooseView) */

    /** Wallpaper jobs of the welcome guide, run when the guide is done. */
    public final ArrayList<Runnable> delayApplyWallpaperRunnables = new ArrayList<>();

    /**
     * On the first start the welcome guide's theme page covers the desktop. When it is done (a
     * theme chosen or skipped) the desktop shows again, the queued wallpaper jobs run off the
     * main thread and the guide is not shown again.
     */
    private void showWelcomeGuide() {
        if (!getSharedPrefs().getBoolean("pref_first_run_welcome", true)) {
            return;
        }
        ViewGroup content = findViewById(android.R.id.content);
        ThemeChooseView guide = (ThemeChooseView) LayoutInflater.from(this)
                .inflate(R.layout.welcome_theme_choose, content, false);
        guide.setLauncher(this);
        guide.setBrother(mDragLayer);
        guide.mOnCompleteListener = chosen -> {
            mDragLayer.setVisibility(View.VISIBLE);
            getSharedPrefs().edit().putBoolean("pref_first_run_welcome", false).apply();
            synchronized (delayApplyWallpaperRunnables) {
                for (Runnable task : delayApplyWallpaperRunnables) {
                    Utilities.THREAD_POOL_EXECUTOR.execute(task);
                }
                delayApplyWallpaperRunnables.clear();
            }
            showThemeShapeSelect(content);
        };
        content.addView(guide);
    }

    /** Last page of the welcome guide; it closes once usage access is granted on return. */
    private CommonAppRankView mCommonAppRankView;

    /**
     * After the theme page comes the icon shape page. Its check keeps the choice ("unbounded"
     * turns use_icon_shape on) and goes on to the assistant page, shown only while two local
     * assistants exist, then to the common-app page. Its skip has already bound the favourite
     * shortcuts and ends the guide.
     */
    private void showThemeShapeSelect(ViewGroup content) {
        ThemeShapeSelectView shape = (ThemeShapeSelectView) LayoutInflater.from(this)
                .inflate(R.layout.welcome_theme_shape_select, content, false);
        shape.setLauncher(this);
        shape.setBrother(mDragLayer);
        shape.mOnCompleteListener = complete -> {
            if (!complete) {
                return;
            }
            PreferenceStore.get(this).putBoolean(PreferenceStore.getPrefName(this), "use_icon_shape",
                    ThemeShapeSelectView.isChange);
            if (AssistantItemHelper.getLocalAssistantItems(this).size() >= 2) {
                AssistantChooseView assistant = (AssistantChooseView) LayoutInflater.from(this)
                        .inflate(R.layout.welcome_assistant_choose, content, false);
                assistant.setLauncher(this);
                assistant.setBrother(mDragLayer);
                assistant.mOnCompleteListener = item -> showCommonAppRank(content);
                content.addView(assistant);
            } else {
                showCommonAppRank(content);
            }
        };
        content.addView(shape);
    }

    private void showCommonAppRank(ViewGroup content) {
        mCommonAppRankView = (CommonAppRankView) LayoutInflater.from(this)
                .inflate(R.layout.welcome_common_app_rank, content, false);
        mCommonAppRankView.setLauncher(this);
        mCommonAppRankView.setBrother(mDragLayer);
        content.addView(mCommonAppRankView);
    }

    private View mChayeLoadingLayout;

    /** Covers the desktop with a loading spinner while an interstitial is being shown. */
    public void showChayeLoadingLayout() {
        if (mChayeLoadingLayout == null) {
            mChayeLoadingLayout = new ProgressBar(this);
            mDragLayer.addView(mChayeLoadingLayout);
        }
    }

    public void removeChayeLoadingLayout() {
        if (mChayeLoadingLayout != null) {
            mDragLayer.removeView(mChayeLoadingLayout);
            mChayeLoadingLayout = null;
        }
    }

    public DragController getDragController() {
        return mDragController;
    }

    /**
     * A long press on a desktop or dock item starts its drag. While the desktop is locked the
     * item does not move: dragging it shows the lock dialog. A long press on an empty spot of a
     * desktop page shows the overview.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v instanceof CellLayout && !isInOverviewMode()) {
            showOverviewMode(true, false);
            return true;
        }
        if (!(v.getTag() instanceof ItemInfo) || !(v.getParent() instanceof ShortcutAndWidgetContainer)
                || mDragController.isDragging()) {
            return false;
        }
        CellLayout$CellInfo cellInfo = new CellLayout$CellInfo(v, (ItemInfo) v.getTag());
        DragOptions options = new DragOptions();
        if (getDesktopLock()) {
            options.preDragCondition = new Workspace$16(mWorkspace, v);
        }
        mWorkspace.startDrag(cellInfo, options);
        return true;
    }
    /* One-click wallpaper change (WallpaperChangeWidget and its panel, WallpaperChangeFragment) */

    public static final String ACTION_CHANGE_WALLPAPER = "pie.launcher.pie.CHANGE_WALLPAPER_ACTION";
    public static final String ACTION_CHANGE_WALLPAPER_FAILED = "pie.launcher.pie.CHANGE_WALLPAPER_FAILED_ACTION";
    public static final String ACTION_CHANGE_WALLPAPER_FAILED_NETWORK = "pie.launcher.pie.CHANGE_WALLPAPER_FAILED_NETWORK";
    /** Set when the change was started by a tap on the widget. */
    public static boolean flagClickChangeWallpaper = false;
    /** Set once the wallpaper of the current change has been applied. */
    public static boolean hasChangedWallpaper = false;
    private WallpaperChangeFragment mWallpaperChangeFragment;
    private BroadcastReceiver mWallpaperChangeReceiver;
    /** A one-click change is under way; wallpapers set elsewhere (the store) bring up no panel. */
    private boolean mWallpaperChangePending;

    /**
     * Widget tap: asks the feed for a new wallpaper. Once it is set, the panel with next, save,
     * cancel and "more" comes up; a failure stops the widget's spin and shows a message.
     */
    public void startLoadAndChangeWallpaper() {
        hasChangedWallpaper = false;
        mWallpaperChangePending = true;
        registerWallpaperChangeReceiver();
        if (mWallpaperChangeFragment == null) {
            mWallpaperChangeFragment = new WallpaperChangeFragment();
        }
        mWallpaperChangeFragment.checkOrRequestWallpaperUrl(this);
    }

    /** "Next" on the panel: one more wallpaper while the panel stays up. */
    public void startLoadAndChangeWallpaperByShowingFragment() {
        startLoadAndChangeWallpaper();
    }

    /** Gives up on a change that took too long: its download is dropped and the panel hides. */
    public void cancelLoadAndChangeWallpaper() {
        runOnUiThread(() -> {
            mWallpaperChangePending = false;
            if (mWallpaperChangeFragment != null) {
                mWallpaperChangeFragment.cancelAsyncTask();
            }
            hideWallpaperChangeFragment();
            sendBroadcast(new Intent(ACTION_CHANGE_WALLPAPER_FAILED_NETWORK).setPackage(getPackageName()));
        });
    }

    public void showWallpaperChangeFragment() {
        if (mWallpaperChangeFragment == null) {
            mWallpaperChangeFragment = new WallpaperChangeFragment();
        }
        if (!mWallpaperChangeFragment.isAdded() && !isFinishing()) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, mWallpaperChangeFragment)
                    .commitAllowingStateLoss();
        }
    }

    public void hideWallpaperChangeFragment() {
        flagClickChangeWallpaper = false;
        if (mWallpaperChangeFragment != null && mWallpaperChangeFragment.isAdded()) {
            getFragmentManager().beginTransaction()
                    .remove(mWallpaperChangeFragment)
                    .commitAllowingStateLoss();
        }
    }

    public WallpaperChangeFragment getWallpaperChangeFragment() {
        return mWallpaperChangeFragment;
    }

    private void registerWallpaperChangeReceiver() {
        if (mWallpaperChangeReceiver != null) {
            return;
        }
        mWallpaperChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!mWallpaperChangePending) {
                    return;
                }
                mWallpaperChangePending = false;
                if (ACTION_CHANGE_WALLPAPER.equals(intent.getAction())) {
                    hasChangedWallpaper = true;
                    showWallpaperChangeFragment();
                } else {
                    Toast.makeText(Launcher.this, R.string.wallpaper_change_failed, Toast.LENGTH_SHORT).show();
                    sendBroadcast(new Intent(ACTION_CHANGE_WALLPAPER_FAILED_NETWORK).setPackage(getPackageName()));
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_CHANGE_WALLPAPER);
        filter.addAction(ACTION_CHANGE_WALLPAPER_FAILED);
        ContextCompat.registerReceiver(this, mWallpaperChangeReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterWallpaperChangeReceiver() {
        if (mWallpaperChangeReceiver != null) {
            unregisterReceiver(mWallpaperChangeReceiver);
            mWallpaperChangeReceiver = null;
        }
    }

    /* Live effect over the desktop */

    private LiveEffectGLSurfaceView mLiveEffectView;
    private LiveEffectSurfaceView mEdgeEffectView;

    /**
     * Shows the effect chosen in the live-effect settings over the desktop. A group entry
     * (weathers, flower, leaves, animals) stands for the variant stored for that group; any
     * effect the overlay cannot draw, "none" included, hides it. The overlay is made on first
     * use and is read again each time the launcher comes to front. The edge light (marquee, or
     * the neon lamp stored for the neon entry) gets a new surface beside it each time, which
     * starts from the stored marquee and breath-light settings as the settings screens' previews do.
     */
    private void updateLiveEffect() {
        SharedPreferences prefs = getSharedPrefs();
        LiveEffectItem edge = getEdgeItem();
        if (edge instanceof NeonLightItem) {
            edge = LiveEffectItemHelper.getItemByName(LiveEffectItemHelper.getNeonLightItems(),
                    prefs.getString("pref_neon_light_live_effect_name", "lamb1"));
        }
        mDragLayer.removeView(mEdgeEffectView);
        mEdgeEffectView = new LiveEffectSurfaceView(this, null);
        mDragLayer.addView(mEdgeEffectView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEdgeEffectView.setLiveEffectItem(edge);
        LiveEffectItem item = LiveEffectItemHelper.getItemByName(prefs.getString("pref_live_effect_name", "none"));
        if (item instanceof WeatherItem) {
            item = LiveEffectItemHelper.getItemByName(LiveEffectItemHelper.getWeatherItems(),
                    prefs.getString("pref_weather_live_effect_name", "rain"));
        } else if (item instanceof FlowerItem) {
            item = LiveEffectItemHelper.getItemByName(LiveEffectItemHelper.getFlowerItems(),
                    prefs.getString("pref_flower_live_effect_name", getString(R.string.live_effect_flower_effect_default)));
        } else if (item instanceof LeavesItem) {
            item = LiveEffectItemHelper.getItemByName(LiveEffectItemHelper.getLeavesItems(),
                    prefs.getString("pref_leaves_live_effect_name", "leaves0"));
        } else if (item instanceof AnimalsItem) {
            item = LiveEffectItemHelper.getItemByName(LiveEffectItemHelper.getsAnimalsItems(),
                    prefs.getString("pref_animals_live_effect_name", "firefly"));
        }
        if (mLiveEffectView == null) {
            if (!(item instanceof ParticleItem)) {
                return;
            }
            mLiveEffectView = new LiveEffectGLSurfaceView(this, null);
            mDragLayer.addView(mLiveEffectView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mLiveEffectView.setLiveEffectItem(item);
    }

    /** Shows the effects just picked in the effects panel; their names are stored already. */
    public void changeLiveEffectItem(ArrayList<LiveEffectItem> items) {
        updateLiveEffect();
    }

    public LiveEffectItem getEdgeItem() {
        return LiveEffectItemHelper.getItemByName(LiveEffectItemHelper.getEdgeItems(),
                getSharedPrefs().getString("pref_edge_effect_name", "none"));
    }

    public LiveEffectItem getPhotoItem() {
        return LiveEffectItemHelper.getItemByName(LiveEffectItemHelper.getPhotoItems(),
                LauncherPrefs.getPrefPhotoEffectName(this));
    }

    public LiveEffectGLSurfaceView getLiveEffectView() {
        return mLiveEffectView;
    }

    public LiveEffectSurfaceView getEdgeEffectView() {
        return mEdgeEffectView;
    }

    /* Magic-finger touch trails */

    private FingerSlideAnimView mFingerAnimView;

    /**
     * The overlay that draws the magic-finger effect over the whole launcher, made on first use
     * with the stored choice and on/off state.
     */
    public FingerSlideAnimView getFingerAnimView() {
        if (mFingerAnimView == null) {
            mFingerAnimView = new FingerSlideAnimView(this);
            mFingerAnimView.setResourceIDsWithAnim(MagicFingerItemHelper.getMagicFingerItemByName(
                    SettingData.getPrefMagicFingerPositionName(this)), false);
            mFingerAnimView.setEnabled(getSharedPrefs().getBoolean("pref_enable_touch_finger_effect", false));
            ((ViewGroup) findViewById(android.R.id.content)).addView(mFingerAnimView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mFingerAnimView;
    }

    /** Finger moves also feed the magic-finger trail while that effect is on. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mFingerAnimView == null && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && getSharedPrefs().getBoolean("pref_enable_touch_finger_effect", false)) {
            getFingerAnimView();
        }
        if (mFingerAnimView != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mFingerAnimView.onFingerMove(ev.getX(), ev.getY());
        }
        if (mLiveEffectView != null && mLiveEffectView.getVisibility() == View.VISIBLE) {
            mLiveEffectView.handleTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Shows a launcher widget at its place. A provider that is not one of the launcher's own
     * widgets is skipped.
     */
    @Override
    public void bindAppWidget(LauncherAppWidgetInfo item) {
        LauncherAppWidgetHostView hostView = CustomAppWidgetLoader.createView(this, item);
        if (hostView == null) {
            Log.w(TAG, "Skipping widget with provider " + item.providerName);
            return;
        }
        if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP
                && mWorkspace.getScreenWithId(item.screenId) == null) {
            mWorkspace.insertNewWorkspaceScreen(item.screenId);
        }
        hostView.setOnLongClickListener(this);
        mWorkspace.addInScreenFromBind(hostView, item);
    }

    /**
     * Opens the global search activity with the query; without one the web search is asked.
     */
    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData,
            boolean globalSearch) {
        if (appSearchData == null) {
            appSearchData = new Bundle();
            appSearchData.putString("source", "launcher-search");
        }
        Intent intent = new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH);
        intent.putExtra(SearchManager.QUERY, initialQuery);
        intent.putExtra(SearchManager.EXTRA_SELECT_QUERY, selectInitialQuery);
        intent.putExtra(SearchManager.APP_DATA, appSearchData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent.setAction(Intent.ACTION_WEB_SEARCH);
        }
        startActivitySafely(null, intent, null);
    }

    /** Opens the voice search. */
    public boolean startVoice() {
        return startActivitySafely(null, new Intent(RecognizerIntent.ACTION_WEB_SEARCH), null);
    }

    /** Whether the user locked the desktop layout (pref_desktop_lock_desktop). */
    public boolean getDesktopLock() {
        return getSharedPrefs().getBoolean("pref_desktop_lock_desktop", false);
    }

    /** Tells the user that the desktop is locked; a second one is not shown while one is open. */
    public void showDesktopLockDialog() {
        if (mIsAlreadyOpenLockDialog) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.pref_desktop_lock_dialog_title)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(dialogInterface -> mIsAlreadyOpenLockDialog = false);
        dialog.show();
        mIsAlreadyOpenLockDialog = true;
    }

    private boolean mIsAlreadyOpenLockDialog;

    /** Helpers of the app lists that pickers show. */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes out of apps every app that is hidden (pref_hide_apps) or kept in the private
         * folder (pref_common_enable_private_folder_apps). The hidden list holds package names,
         * the private folder list flattened component names, each followed by ";".
         */
        public static void hideAndPfolderAppIfNeeds(Context context, ArrayList apps) {
            android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String hidden = prefs.getString("pref_hide_apps", "");
            String privateFolder = prefs.getString("pref_common_enable_private_folder_apps", "");
            java.util.Iterator it = apps.iterator();
            while (it.hasNext()) {
                AppInfo app = (AppInfo) it.next();
                String name = app.componentName.flattenToString();
                if ((hidden != null && LauncherPrefsHelper.isHiddenPackage(hidden, app.componentName.getPackageName()))
                        || (privateFolder != null && (";" + privateFolder).contains(";" + name + ";"))) {
                    it.remove();
                }
            }
        }

        /**
         * Takes the already selected apps (keys of selectedKeys) out of apps; the caller lists
         * them first on its own.
         */
        public static void folderSelectAppIfNeeds(ArrayList apps, ArrayList selectedKeys) {
            java.util.Iterator it = apps.iterator();
            while (it.hasNext()) {
                AppInfo app = (AppInfo) it.next();
                if (selectedKeys.contains(app.toComponentKey())) {
                    it.remove();
                }
            }
        }
    }

    /* The full-screen folder (Folder2) */

    static final int REQUEST_CREATE_SHORTCUT = 22;
    static final int REQUEST_OPEN_TOOLBOX = 23;
    private Folder2 mFolder2;
    private final UserEventDispatcher mUserEventDispatcher = new UserEventDispatcher();
    /** The shortcut waiting for its app to make it, through addPendingItem; else null. */
    private PendingAddShortcutInfo mPendingAddInfo;
    /** The prime tips banner, while one is shown on the desktop; else null. */
    public View mPrimeTipsView;

    Folder2 getFolder2() {
        if (mFolder2 == null) {
            mFolder2 = mDragLayer.findViewById(R.id.folder2);
            mFolder2.setDragController(mDragController);
        }
        return mFolder2;
    }

    /** A tap on a folder icon opens the full-screen folder on that folder. */
    void openFolder(FolderIcon folderIcon) {
        Folder2 folder = getFolder2();
        if (!folder.getFolderIsOpen()) {
            folder.animateOpen((FolderInfo) folderIcon.getTag());
        }
    }

    public UserEventDispatcher getUserEventDispatcher() {
        return mUserEventDispatcher;
    }

    /** Items move by drag unless the desktop is locked. */
    public boolean isDraggingEnabled() {
        return !getDesktopLock();
    }

    /** The bar of the remove and uninstall targets shown during a drag. */
    public View getDropTargetBar() {
        return mDragLayer.findViewById(R.id.drop_target_bar);
    }

    /** An item dragged out of a folder or the drawer is dropped on the desktop's pages. */
    public void enterSpringLoadedDragMode() {
        if (isAppsViewVisible()) {
            showWorkspace(true);
        }
    }

    /** After the drop, the desktop is shown again once delay ms have passed; then onComplete. */
    public void exitSpringLoadedDragModeDelayed(int delay, Runnable onComplete, boolean successfulDrop) {
        mDragLayer.postDelayed(() -> {
            showWorkspace(true);
            if (onComplete != null) {
                onComplete.run();
            }
        }, delay);
    }

    /** Shows the prime tips banner again, when there is one; type -1 keeps its current tip. */
    public void showPrimeTips(int type) {
        if (mPrimeTipsView != null) {
            mPrimeTipsView.setVisibility(View.VISIBLE);
        }
    }

    public void hidePrimeTips() {
        if (mPrimeTipsView != null) {
            mPrimeTipsView.setVisibility(View.GONE);
        }
    }

    /** Picks the shape of the folder icons: circle or square (pref_folder_preview). */
    public static void showFolderStyleSelectDialog(Launcher launcher) {
        final CharSequence[] values = launcher.getResources().getTextArray(R.array.folder_style_values);
        String current = PreferenceStore.getInstance(launcher).getString(
                PreferenceStore.getPreferences(launcher), "pref_folder_preview", values[0].toString());
        int checked = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i].toString().equals(current)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(launcher)
                .setTitle(R.string.pref_folder_preview_style)
                .setSingleChoiceItems(R.array.folder_style_entries, checked, (dialog, which) -> {
                    LauncherPrefsHelper.putString(launcher, "pref_folder_preview", values[which].toString());
                    // The folder icons take the new shape.
                    launcher.mWorkspace.mapOverItems((view, info) -> {
                        if (view instanceof FolderIcon) {
                            view.invalidate();
                        }
                        return false;
                    });
                    dialog.dismiss();
                })
                .show();
    }

    /** Starts the app's activity making the picked shortcut; the item waits for its result. */
    public void addPendingItem(PendingAddShortcutInfo info, long container, long screenId, int[] cell,
            int spanX, int spanY) {
        info.container = container;
        info.screenId = screenId;
        mPendingAddInfo = info;
        startActivityForResult(info.activityInfo.getConfigIntent(), REQUEST_CREATE_SHORTCUT);
    }

    /** The shortcut made for a pending item joins the folder it was dropped in, at its rank. */
    private void completeAddShortcut(Intent data) {
        PendingAddShortcutInfo pending = mPendingAddInfo;
        mPendingAddInfo = null;
        FolderInfo folder = pending == null ? null : LauncherModel.sBgDataModel.folders.get(pending.container);
        Intent shortcutIntent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        if (folder == null || shortcutIntent == null) {
            return;
        }
        ShortcutInfo item = new ShortcutInfo();
        item.itemType = LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT;
        item.intent = shortcutIntent;
        item.title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        item.rank = pending.rank;
        mModelWriter.addItemToDatabase(item, folder.id, 0, item.rank % 4, item.rank / 4);
        folder.add(item, false);
        if (mFolder2 != null && mFolder2.getFolderIsOpen()) {
            mFolder2.initViewWithSetCurrentPage();
        }
    }

    /* Effects panel */

    private View mEffectsPanel;

    /**
     * Shows the effects panel over the desktop: a tab a kind (live, edge and photo effects, magic
     * finger, page transitions) above its page. Back or a tap on the desktop closes it.
     */
    public void showEffectsPanel() {
        if (mEffectsPanel != null) {
            return;
        }
        mEffectsPanel = LayoutInflater.from(this).inflate(R.layout.effects_panel, mDragLayer, false);
        mEffectsPanel.setOnClickListener(v -> closeEffectsPanel());
        ViewPager pager = mEffectsPanel.findViewById(R.id.effects_pager);
        CustomPageAdapter adapter = new CustomPageAdapter(pager);
        ViewGroup tabs = mEffectsPanel.findViewById(R.id.effects_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            adapter.addViews(tabs.getChildAt(i), i);
        }
        pager.setAdapter(adapter);
        mDragLayer.addView(mEffectsPanel);
    }

    private boolean closeEffectsPanel() {
        if (mEffectsPanel == null) {
            return false;
        }
        mDragLayer.removeView(mEffectsPanel);
        mEffectsPanel = null;
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OPEN_TOOLBOX && resultCode == RESULT_OK) {
            showEffectsPanel();
        }
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CREATE_SHORTCUT) {
            completeAddShortcut(data);
        }
    }
}
