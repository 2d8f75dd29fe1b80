/*
 * Runs one of several background jobs, chosen by taskId. Case 0 syncs the app's stored locales
 * with the system locale service, once per install. Case 1 loads recommended apps from a cached
 * JSON file into RecommendApps.items. Case 2 loads a cached mix-data file into
 * KClassUtils.mixData. Case 3 triggers a Constraints update, and any other id queries the current
 * wallpaper info. Both file jobs join the file's lines into one string, then publish the result
 * inside a synchronized block.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundTask implements Runnable {
    public final Context context;
    public final int taskId;

    public BackgroundTask(Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    /**
     * Reads da_cache/da_mix.json under the external cache dir. KClassUtils.mixData is always
     * overwritten, with an empty string when the directory or file is missing, empty or
     * unreadable.
     */
    private void loadMixDataCache() {
        File externalCacheDir = this.context.getExternalCacheDir();
        StringBuilder sb = new StringBuilder();
        if (externalCacheDir != null) {
            File file = new File(new File(externalCacheDir, "da_cache"), "da_mix.json");
            if (file.exists() && file.length() > 0) {
                try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        // Reading stops at end of file or at the first blank line. Lines are
                        // appended without separators, so "a" and "b" become "ab".
                        if (TextUtils.isEmpty(readLine)) {
                            break;
                        }
                        sb.append(readLine);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The assignment is made while holding KClassUtils.mixDataLock, shared with whatever code
        // reads mixData.
        synchronized (KClassUtils.mixDataLock) {
            KClassUtils.mixData = sb.toString();
        }
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                Context context = this.context;
                // Below API 33 nothing is synced, but localesSynced is still set to true at the
                // end.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 is PackageManager's enabled state. Once the holder component has been
                    // enabled by this job, later runs skip the whole sync.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListWrapper locales;
                        if (sdkInt >= 33) {
                            Object localeManager = null;
                            // Scans the weakly held active delegates and takes the locale service
                            // from the first one that is still alive and has a context. Cleared
                            // references are skipped.
                            DelegateSet delegates = CompatDelegate.activeDelegates;
                            DelegateIterator iterator = new DelegateIterator(delegates);
                            while (iterator.hasNext()) {
                                CompatDelegate delegate = (CompatDelegate) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = ((CompatDelegateImpl) delegate).context;
                                if (delegateContext != null) {
                                    localeManager = delegateContext.getSystemService("locale");
                                    break;
                                }
                            }
                            // With no live delegate context the applied locales count as empty, so
                            // the stored locales are pushed to the system.
                            if (localeManager != null) {
                                LocaleList localeList = LocaleServiceHelper.getLocales(localeManager);
                                locales = new LocaleListWrapper(new PlatformLocaleList(localeList));
                            } else {
                                locales = LocaleListWrapper.EMPTY;
                            }
                        } else {
                            locales = CompatDelegate.requestedLocales;
                            if (locales == null) {
                                locales = LocaleListWrapper.EMPTY;
                            }
                        }
                        // Hand the stored locales to the system when none are applied yet
                        if (locales.impl.isEmpty()) {
                            // The locales are read from the app's own storage and handed to the
                            // platform locale service only if that service exists.
                            String storedLocales = BaseComponent.readStoredLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleServiceHelper.setLocales(systemService, LocaleTags.toLocaleList(storedLocales));
                            }
                        }
                        // Flag 1 is DONT_KILL_APP. Enabling the component records that the sync
                        // ran, so the check above skips it next time.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                CompatDelegate.localesSynced = true;
                return;
            case 1:
                StringBuilder sb = new StringBuilder();
                // The file is taken from StoragePaths' cache root rather than from
                // getExternalCacheDir as in case 2. An empty root skips reading entirely.
                String cacheRoot = StoragePaths.getCacheRoot(this.context);
                if (!TextUtils.isEmpty(cacheRoot)) {
                    File file = new File(new File(cacheRoot, "da_cache"), "recommend_data.json");
                    if (file.exists() && file.length() > 0) {
                        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                            while (true) {
                                String readLine = bufferedReader.readLine();
                                if (TextUtils.isEmpty(readLine)) {
                                    break;
                                }
                                sb.append(readLine);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Malformed JSON is logged and leaves json null, which yields an empty app list.
                String content = sb.toString();
                JSONObject json = null;
                try {
                    if (!TextUtils.isEmpty(content)) {
                        json = new JSONObject(content);
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                ArrayList apps = new ArrayList();
                if (json != null) {
                    JSONArray recommendArray = json.optJSONArray("recommend_data");
                    Context packageContext = this.context;
                    // Entries that are not objects are skipped. Missing string fields come back
                    // from optString as empty strings.
                    if (recommendArray != null) {
                        for (int i = 0; i < recommendArray.length(); i++) {
                            JSONObject item = recommendArray.optJSONObject(i);
                            if (item != null) {
                                String appName = item.optString("appname");
                                String pkgName = item.optString("pkgname");
                                String description = item.optString("app_description");
                                String icon = item.optString("icon");
                                String bigResource = item.optString("big_resource");
                                item.optString("tracklink");
                                item.optInt("ad_interval_min");
                                // Any exception from the launch-intent lookup is swallowed, and
                                // the app is still added to the list.
                                try {
                                    // Installed apps are not recommended
                                    if (!TextUtils.isEmpty(pkgName) && packageContext.getPackageManager().getLaunchIntentForPackage(pkgName) != null) {
                                        continue;
                                    }
                                } catch (Exception ignored) {
                                }
                                apps.add(new RecommendApp(appName, icon, pkgName, description, bigResource));
                            }
                        }
                    }
                }
                // The shared list is replaced only when at least one app survived. An empty result
                // keeps the previously cached items.
                if (BaseRenderer.isNotEmpty(apps)) {
                    ArrayList cachedApps = RecommendApps.items;
                    synchronized (cachedApps) {
                        // Clearing and refilling inside the same lock on the list means no other
                        // holder of that lock sees a partly filled list.
                        cachedApps.clear();
                        cachedApps.addAll(apps);
                    }
                    return;
                }
                return;
            case 2:
                loadMixDataCache();
                return;
            case 3:
                // Passes a CallbackTask(1) and the default spec, with false as the final flag.
                Constraints.update(this.context, new CallbackTask(1), Constraints.defaultSpec, false);
                return;
            default:
                Context wallpaperContext = this.context;
                try {
                    // The wallpaper info is fetched and discarded. Any exception from the query is
                    // ignored.
                    WallpaperManager.getInstance(wallpaperContext).getWallpaperInfo();
                    HashSet registered = ViewRegistry.entries;
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
