/*
 * Background task that loads a wallpaper catalog. It first parses a config cached on disk and
 * publishes it, then fetches an index, follows its wallpaper_cfg link and, when that config's
 * version is newer than the cached one, replaces the lists and the file. parseConfig turns the
 * JSON into wallpaper items and categories, skipping entries by config version and type. The
 * listener hears onCacheLoad for the disk copy, onLoadNewUpdate after a newer remote config, and
 * onLoadFail when an error occurred and nothing was loaded.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.tortadex.wallpaper.WallpaperItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WallpaperConfigTask extends AsyncTask {
    /**
     * Filled from the disk copy and later replaced by newer remote data; the listener receives
     * these same list objects each time.
     */
    public final ArrayList cachedItems = new ArrayList();
    public final ArrayList cachedCategories = new ArrayList();
    /**
     * Held weakly so the running task does not keep the Context alive; a cleared reference skips
     * the cache read and the save.
     */
    public final WeakReference contextRef;
    /**
     * true keeps only type-6 entries, false drops them; the constructor sets it to true.
     */
    public boolean typeFilter = false;
    /**
     * Entries whose cfg_version is above this are skipped.
     */
    public int maxCfgVersion = 4;
    public CacheLoadListener listener = null;
    /**
     * Set by any exception in doInBackground; onPostExecute reports failure only when this is set.
     */
    public Exception error;
    /**
     * Index whose wallpaper_cfg field gives the URL of the actual config.
     */
    public static String configUrl = FeedUrls.of("https://config.example/livewpcfg.php?p=livewpapp");

    public WallpaperConfigTask(Context context) {
        contextRef = new WeakReference(context);
        typeFilter = true;
        maxCfgVersion = 4;
    }

    /**
     * Appends one item per accepted element of data and one CategoryItem per element of
     * category_list to the given lists. Any exception, such as a missing data, name, url or
     * preview, ends parsing there, and whatever was appended before stays in the lists.
     */
    public static void parseConfig(JSONObject jsonObject, ArrayList items, ArrayList categories, boolean b, int version) {
        try {
            String[] tab;
            String[] tabCn;
            JSONArray dataArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject cfgObj = dataArray.getJSONObject(i);
                // Reset per entry so an entry without tabs does not inherit the previous entry's
                // arrays.
                tab = null;
                tabCn = null;
                String name = cfgObj.getString("name");
                WallpaperItem item = new WallpaperItem(name);
                String url = cfgObj.getString("url");
                String preview = cfgObj.getString("preview");
                // The wallpaper's own version; the filter compares cfg_version, which defaults to
                // 1.
                int cfgVersion = cfgObj.optInt("version", 0);
                long size = cfgObj.optLong("size", 0);
                int download = cfgObj.optInt("downloads", 0);
                int vote = cfgObj.optInt("upvote", 0);
                int type = cfgObj.optInt("type", 0);
                String category = cfgObj.optString("category", "");
                String category_cn = cfgObj.optString("category_cn", "");
                String hd_wallpaper = cfgObj.optString("hd_wallpaper", "");
                long hd_wallpaper_size = cfgObj.optLong("hd_wallpaper_size", 0);
                // true only for the value 1; 0, 2 or a missing key give false.
                boolean prime = cfgObj.optInt("prime", 0) == 1;
                // A missing key gives an empty string.
                String dynamicVideo = cfgObj.optString("dynamic_preview");
                int version2 = cfgObj.optInt("cfg_version", 1);
                item.cfgVersion = version2;
                DebugLog.instance.tag("测试");
                LogPrinter.print(version2, name, version, b, type);
                // Skip entries that need a newer config version or don't match the requested type
                if (version2 > version || (b ? type != 6 : type == 6)) {
                } else {
                    // Example: with version 4 and b true, an entry with cfg_version 2 and type 6
                    // is kept, while one with cfg_version 5 or type 3 is skipped.
                    JSONArray tabArray = cfgObj.optJSONArray("tab");
                    // An absent or empty array leaves the field null, not an empty array.
                    if (tabArray != null && tabArray.length() > 0) {
                        String[] tempTab = new String[tabArray.length()];
                        for (int j = 0; j < tabArray.length(); j++) {
                            tempTab[j] = tabArray.getString(j);
                        }
                        tab = tempTab;
                    }
                    JSONArray tabCnArray = cfgObj.optJSONArray("tab_cn");
                    if (tabCnArray != null && tabCnArray.length() > 0) {
                        String[] tempTabCn = new String[tabCnArray.length()];
                        for (int j = 0; j < tabCnArray.length(); j++) {
                            tempTabCn[j] = tabCnArray.getString(j);
                        }
                        tabCn = tempTabCn;
                    }
                    // url and preview pass through FeedUrls.of, while dynamic_preview is stored as
                    // given.
                    item.url = FeedUrls.of(url);
                    item.previewUrl = FeedUrls.of(preview);
                    item.dynamicPreview = dynamicVideo;
                    item.version = cfgVersion;
                    item.size = size;
                    item.downloads = download;
                    item.upvotes = vote;
                    item.tabs = tab;
                    item.tabsCn = tabCn;
                    item.type = type;
                    item.category = category;
                    item.categoryCn = category_cn;
                    item.hdWallpaper = hd_wallpaper;
                    item.hdWallpaperSize = hd_wallpaper_size;
                    item.prime = prime;
                    items.add(item);
                }
            }
            // category_list is optional; missing fields in an element become empty strings and
            // order becomes 0.
            JSONArray jsonCateArr = jsonObject.optJSONArray("category_list");
            if (jsonCateArr != null) {
                for (int i=0;i<jsonCateArr.length();i++){
                    JSONObject jsonObject1 = jsonCateArr.getJSONObject(i);
                    String categoryName = jsonObject1.optString("category_name");
                    String categoryNameCn = jsonObject1.optString("category_name_cn");
                    String previewUrl = jsonObject1.optString("category_preview");
                    String type = jsonObject1.optString("type");
                    int order = jsonObject1.optInt("order_in_type");
                    CategoryItem categoryItem = new CategoryItem(categoryName, categoryNameCn, FeedUrls.of(previewUrl), type, order);
                    categories.add(categoryItem);
                }
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces live_wallpaper_cfg under the app data path with text, deleting the old file first;
     * a null context skips the save.
     */
    public static void saveConfig(Context context, String text) {
        if (context != null) {
            String root = StoragePaths.getDataPath(context);
            StringBuilder builder = new StringBuilder(root);
            String separator = File.separator;
            String wallpaperPath = builder.append(separator).append("live_wallpaper_cfg").toString();
            File file = new File(wallpaperPath);
            if (file.exists()) {
                file.delete();
            }
            FileIo.writeText(root + separator + "live_wallpaper_cfg", text);
        }
    }

    @Override
    public final Object doInBackground(Object[] objects) {
            try {
                Context context = (Context) this.contextRef.get();
                int maxCfgVersion = this.maxCfgVersion;
                boolean typeFilter = this.typeFilter;
                ArrayList categoryItems = this.cachedCategories;
                ArrayList itemArrayList = this.cachedItems;
                // Stays 0 when there is no cache or it fails to parse, so any remote version above
                // 0 counts as newer.
                int offlineVersion = 0;
                try {
                    if (context != null) {
                        String filePath = StoragePaths.getDataPath(context) + File.separator + "live_wallpaper_cfg";
                        String config = FileIo.readText(filePath);
                        // Null or empty text skips parsing.
                        if (!TextUtils.isEmpty(config)) {
                            try {
                                JSONObject cfgObject = new JSONObject(config);
                                int version = cfgObject.optInt("version", 0);
                                offlineVersion = version;
                                parseConfig(cfgObject, itemArrayList, categoryItems, typeFilter, maxCfgVersion);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        DebugLog.instance.tag("GetLiveWallpaperTask");
                        LogPrinter.print(itemArrayList.size(), categoryItems.size());
                        // Cached data is published only when there are items and, with typeFilter
                        // false, categories too; onProgressUpdate then hands it to the listener.
                        if (!itemArrayList.isEmpty() && (typeFilter || !categoryItems.isEmpty())) {
                            this.publishProgress(new Void[0]);
                        }
                    }
                    Bundle bundle = new Bundle();
                    // A missing wallpaper_cfg key throws, which ends the task with error set and
                    // false.
                    String configApplistStr = HttpFetcher.fetch(bundle, configUrl);
                    JSONObject configObject = new JSONObject(configApplistStr);
                    String urlAddr = FeedUrls.of(configObject.getString("wallpaper_cfg"));
                    bundle = new Bundle();
                    String configStr = HttpFetcher.fetch(bundle, urlAddr);
                    JSONObject jsonObject = new JSONObject(configStr);
                    int version = jsonObject.optInt("version", 0);
                    // Example: cache version 7 and remote 8 go on to parse and save; remote 7 or
                    // lower returns false with no error, so onPostExecute reports nothing.
                    if (version > offlineVersion) {
                        // Parsed into fresh lists so a remote config that yields nothing does not
                        // clear the cached lists.
                        ArrayList newItems = new ArrayList();
                        ArrayList categories = new ArrayList();
                        parseConfig(jsonObject, newItems, categories, typeFilter, maxCfgVersion);
                        // The cached lists are swapped only when the parsed lists pass the same
                        // check as the cache, but the fetched text is saved either way.
                        if (!newItems.isEmpty() && (typeFilter || !categories.isEmpty())) {
                            itemArrayList.clear();
                            itemArrayList.addAll(newItems);
                            categoryItems.clear();
                            categoryItems.addAll(categories);
                        }
                        saveConfig(context, configStr);
                        return true;
                    }
                } catch (Exception e) {
                    // Network, JSON and index errors end here with a false result.
                    this.error = e;
                }
            } catch (Exception e) {
                this.error = e;
            }
        return false;
    }
    @Override
    public final void onPostExecute(Object result) {
            Boolean success = (Boolean) result;
            super.onPostExecute(success);
            DebugLog.instance.tag("GetLiveWallpaperTask");
            LogPrinter.print(success, this.listener);
            if (this.listener != null) {
                boolean cacheSuccess = success;
                ArrayList categories = this.cachedCategories;
                ArrayList items = this.cachedItems;
                // On success the listener gets the same lists as onCacheLoad, now holding remote
                // data if it passed the check.
                if (cacheSuccess) {
                    this.listener.onLoadNewUpdate(items, categories);
                } else if (this.error != null) {
                    if (items.isEmpty() && categories.isEmpty()) {
                        this.listener.onLoadFail();
                    }
                }
            }


    }
    @Override
    public final void onProgressUpdate(Object[] objects) {
        // The cast matches the new Void[0] passed to publishProgress.
        super.onProgressUpdate((Void[])objects);
        if (this.listener != null) {
            this.listener.onCacheLoad(this.cachedItems, this.cachedCategories);
        }

    }
}
