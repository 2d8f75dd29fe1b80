package com.lanneto.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.text.TextUtils;

import com.lanneto.launcher.compat.LauncherActivityInfoCompat;
import com.lanneto.launcher.compat.LauncherAppsCompat;
import com.lanneto.launcher.icon.IconShapeHelper;
import com.lanneto.launcher.theme.LauncherThemeUtil;
import com.lanneto.launcher.util.ComponentKey;
import com.welrovan.editlib.ChangeIconPreference;

import java.util.HashMap;

/**
 * Titles and icon bitmaps of launchable activities, kept in memory by component and user.
 * Loading for views runs on a worker thread; the result is handed back on the main thread.
 */
public class IconCache {
    /** Thread that icon loads for views run on. */
    public final Handler mWorkerHandler;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final PackageManager mPackageManager;
    private final HashMap<ComponentKey, CacheEntry> mCache = new HashMap<>();
    private Bitmap mDefaultIcon;
    private LauncherThemeUtil mThemeUtil;
    private final IconShapeHelper mShapeHelper;

    static final class CacheEntry {
        Bitmap icon;
        CharSequence title = "";
        CharSequence contentDescription = "";
    }

    public IconCache(Context context, InvariantDeviceProfile inv) {
        mContext = context;
        mPackageManager = context.getPackageManager();
        HandlerThread thread = new HandlerThread("launcher-icon-loader",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        mWorkerHandler = new Handler(thread.getLooper());
        mShapeHelper = new IconShapeHelper(context, inv);
    }

    /** The icon theme in use (the stored theme package): its icon plates, masks and per-app icons. */
    public synchronized LauncherThemeUtil getThemeUtil() {
        if (mThemeUtil == null) {
            mThemeUtil = new LauncherThemeUtil();
        }
        try {
            mThemeUtil.setThemePackage(mContext, LauncherThemeUtil.getThemePackageName(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mThemeUtil;
    }

    public Drawable getFullResDefaultActivityIcon() {
        return mPackageManager.getDefaultActivityIcon();
    }

    private synchronized Bitmap getDefaultIcon() {
        if (mDefaultIcon == null) {
            mDefaultIcon = Utilities.createIconBitmap(getFullResDefaultActivityIcon(), mContext);
        }
        return mDefaultIcon;
    }

    /** Forgets every cached entry, so the next lookups load titles and icons again. */
    public synchronized void clear() {
        mCache.clear();
    }

    public synchronized void reset() {
        mCache.clear();
        mDefaultIcon = null;
    }

    /** Forgets the entries of one package, after it was updated or removed. */
    public synchronized void remove(String packageName, UserHandle user) {
        mCache.keySet().removeIf(key -> key.componentName.getPackageName().equals(packageName)
                && key.user.equals(user));
    }

    /** Clears the icon cache of the given instance, so pending loads take fresh icons. */
    public static void flushPending(IconCache cache) {
        cache.clear();
    }

    /** Drops what was cached so far and loads the icons of every installed app again. */
    public static void reload(Context context, IconCache cache) {
        synchronized (cache) {
            cache.clear();
            for (LauncherActivityInfoCompat info : LauncherAppsCompat.getInstance(context)
                    .getActivityList(null, Process.myUserHandle())) {
                cache.cacheLocked(info.getComponentName(), info, info.getUser());
            }
        }
    }

    /** Fills the app's title and icon from the cache, loading them from the activity if needed. */
    public synchronized void getTitleAndIcon(AppInfo application,
            LauncherActivityInfoCompat info, boolean useLowResIcon) {
        UserHandle user = info == null ? application.user : info.getUser();
        CacheEntry entry = cacheLocked(application.componentName, info, user);
        applyCacheEntry(entry, application);
    }

    /** Fills the item's title and icon for the activity its intent names. */
    public synchronized void getTitleAndIcon(ItemInfoWithIcon info, boolean useLowResIcon) {
        ComponentName component = info.getTargetComponent();
        if (component == null) {
            // A shortcut to an intent (the toolbox's) takes the icon of the activity answering it.
            ResolveInfo target = mPackageManager.resolveActivity(info.getIntent(), 0);
            info.iconBitmap = target == null ? getDefaultIcon()
                    : Utilities.createIconBitmap(target.loadIcon(mPackageManager), mContext);
            info.usingLowResIcon = false;
            return;
        }
        LauncherActivityInfoCompat activity = LauncherAppsCompat.getInstance(mContext)
                .resolveActivity(info.getIntent(), info.user);
        applyCacheEntry(cacheLocked(component, activity, info.user), info);
    }

    private void applyCacheEntry(CacheEntry entry, ItemInfoWithIcon info) {
        info.title = Utilities.trim(entry.title);
        info.contentDescription = entry.contentDescription;
        info.iconBitmap = entry.icon == null ? getDefaultIcon() : entry.icon;
        info.usingLowResIcon = false;
    }

    private CacheEntry cacheLocked(ComponentName component, LauncherActivityInfoCompat info,
            UserHandle user) {
        ComponentKey key = new ComponentKey(component, user);
        CacheEntry entry = mCache.get(key);
        if (entry == null) {
            entry = new CacheEntry();
            if (info != null) {
                entry.title = info.getLabel();
                entry.icon = createThemedIcon(component, info.getIcon());
            } else {
                entry.title = component.getShortClassName();
                entry.icon = getDefaultIcon();
            }
            // An icon or a name set for the app in EditInfoActivity shows in place of its own.
            Bitmap changedIcon = ChangeIconPreference.getBitmap(component.getPackageName(),
                    component.getClassName());
            if (changedIcon != null) {
                entry.icon = Utilities.createIconBitmap(
                        new BitmapDrawable(mContext.getResources(), changedIcon), mContext);
            }
            String changedTitle = ChangeIconPreference.getInstance(mContext)
                    .getValue(component.getPackageName(), component.getClassName());
            if (!TextUtils.isEmpty(changedTitle)) {
                entry.title = changedTitle;
            }
            entry.contentDescription = entry.title;
            mCache.put(key, entry);
        }
        return entry;
    }

    /**
     * The theme's or icon pack's own icon for the component, else the app's icon on the theme's
     * back plate under its mask and logo; then cut to the icon shape when one is picked.
     */
    private Bitmap createThemedIcon(ComponentName component, Drawable icon) {
        LauncherThemeUtil theme = getThemeUtil();
        Drawable themeIcon = theme.getIconDrawable(component);
        Bitmap bitmap = Utilities.createIconBitmap(themeIcon != null ? themeIcon : icon, mContext);
        Drawable back = themeIcon != null ? null : theme.getIconBgColorType(bitmap);
        if (back != null) {
            bitmap = LauncherThemeUtil.mergeBitmap(toBitmap(back),
                    bitmap.copy(Bitmap.Config.ARGB_8888, true), toBitmap(theme.getIconUpon()),
                    toBitmap(theme.getIconMask()), theme.getIconScale(), false);
        }
        return mShapeHelper.reshapeIcon(component.getPackageName(), component.getClassName(), bitmap, null);
    }

    private Bitmap toBitmap(Drawable drawable) {
        return drawable == null ? null : Utilities.createIconBitmap(drawable, mContext);
    }

    /** Receives an item whose icon was loaded again. */
    public interface ItemInfoUpdateReceiver {
        void reapplyItemInfo(ItemInfoWithIcon info);
    }

    /**
     * Loads the item's full icon on the worker thread and hands the item back to the receiver
     * on the main thread.
     */
    public static class IconUpdateRunnable implements Runnable {
        private final IconCache mCache;
        private final ItemInfoWithIcon mInfo;
        private final ItemInfoUpdateReceiver mReceiver;

        public IconUpdateRunnable(IconCache cache, ItemInfoWithIcon info,
                ItemInfoUpdateReceiver receiver) {
            mCache = cache;
            mInfo = info;
            mReceiver = receiver;
        }

        @Override
        public void run() {
            mCache.getTitleAndIcon(mInfo, false);
            mInfo.needChangeThemeBeforeRecreate = false;
            mCache.mMainHandler.post(() -> mReceiver.reapplyItemInfo(mInfo));
        }
    }

    /** A pending icon load, which the view cancels when it gets another item. */
    public static class IconLoadRequest {
        private final Runnable mRunnable;
        private final Handler mHandler;

        public IconLoadRequest(Runnable runnable, Handler handler) {
            mRunnable = runnable;
            mHandler = handler;
        }

        public void cancel() {
            mHandler.removeCallbacks(mRunnable);
        }
    }
}
