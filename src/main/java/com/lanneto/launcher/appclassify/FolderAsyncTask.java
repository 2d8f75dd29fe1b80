/*
 * Refines app categories off the main thread: doInBackground gets a category-to-packages map from
 * ClassifyUtil.analyzApps, then matches each drawer app's package name and lower-cased title
 * against fixed keywords and moves matching packages from "Other" into that category. Choices are
 * only recorded during the background pass; onPostExecute, which AsyncTask runs on the main
 * thread, writes them into the AppInfo objects and then passes the map to the listener.
 */
package com.lanneto.launcher.appclassify;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherAppState;

import java.util.ArrayList;
import java.util.HashMap;

public final class FolderAsyncTask extends AsyncTask<Void, Void, Void> {
    private final Launcher mContext;
    private final ArrayList<AppInfo> mDrawerShowApps;
    /**
     * Category name to package names; stays null if analyzApps throws, and the listener then
     * receives null.
     */
    private HashMap<String, ArrayList<String>> infos;
    private OnClassifySuccessListener onClassifySuccessListener = null;
    /**
     * Apps whose category the keyword pass changed, held until onPostExecute so the AppInfo
     * objects are only written on the main thread.
     */
    private final HashMap<AppInfo, String> mPendingCategories = new HashMap<>();

    public static final int DEFAULT_VALUE = 0;

    public FolderAsyncTask(Launcher launcher) {
        mContext = launcher;
        // Copies the model's all-apps list; the copy still holds the live AppInfo objects, so the
        // category changes below land on them.
        mDrawerShowApps = new ArrayList<>(LauncherAppState.getInstance(launcher).getModel().mBgAllAppsList.data);
    }

    @Override
    public final Void doInBackground(Void[] params) {
        ArrayList<AppInfo> drawerApps = mDrawerShowApps;

        try {
            infos = ClassifyUtil.analyzApps(mContext, drawerApps);
            var other = infos.get("Other");
            for (AppInfo appInfo : drawerApps) {
                // Content combines package name and lower-cased title: package com.foo.music with
                // title "Player" gives "com.foo.music player", which matches "music" and lands in
                // Life.
                String content = "";
                if (appInfo.intent != null && appInfo.componentName != null) {
                    content = appInfo.componentName.getPackageName();
                }
                if (!TextUtils.isEmpty(appInfo.title)) {
                    content = content + " " + appInfo.title.toString().toLowerCase();
                }
                String category = null;
                // Checks run in order and the first match wins, so "com.x.gamecamera" becomes
                // Game, not Photography.
                if (content.contains("game")) {
                    category = "Game";
                } else if (content.contains("camera") || content.contains("photo")) {
                    category = "Photography";
                } else if (content.contains("theme") || content.contains("launcher") || content.contains("wallpaper") || content.contains("icon")) {
                    category = "Personalization";
                } else if (content.contains("music") || content.contains("video") || content.contains("audio") || content.contains("pay") || content.contains("bank") || content.contains("mall")) {
                    category = "Life";
                } else if (content.contains("call") || content.contains("sms") || content.contains("message") || content.contains("chat") || content.contains("talk") || content.contains("browser") || content.contains("contact") || content.contains("dialer")) {
                    category = "Social";
                } else if (content.contains("clean") || content.contains("security") || content.contains("lock")) {
                    category = "Tools";
                }
                if (!TextUtils.isEmpty(category)) {
                    String componentName = null;
                    if (appInfo.intent != null && appInfo.intent.getComponent() != null) {
                        componentName = appInfo.intent.getComponent().getPackageName();
                    }
                    // When Other lists a package once and two apps share it, the first removal
                    // takes it out and later apps no longer match, so only the first gets a
                    // pending category.
                    if (componentName != null && other.contains(componentName)) {
                        other.remove(componentName);
                        ArrayList<String> categoryPackages = infos.get(category);
                        if (categoryPackages == null) {
                            categoryPackages = new ArrayList<>();
                            infos.put(category, categoryPackages);
                        }
                        categoryPackages.add(componentName);
                        mPendingCategories.put(appInfo, category);
                    }
                }
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        for (java.util.Map.Entry<AppInfo, String> entry : mPendingCategories.entrySet()) {
            entry.getKey().categoryInfos.clear();
            entry.getKey().addCategoryKey(entry.getValue());
        }
        OnClassifySuccessListener onClassifySuccessListener = this.onClassifySuccessListener;
        if (onClassifySuccessListener != null) {
            onClassifySuccessListener.classifySuccess(infos);
        }
    }

    /**
     * The listener is read once in onPostExecute, and the callback is skipped when none is set.
     */
    public final void setOnClassifySuccessListener(OnClassifySuccessListener onClassifySuccessListener) {
        this.onClassifySuccessListener = onClassifySuccessListener;
    }

    public interface OnClassifySuccessListener {
        void classifySuccess(HashMap<String, ArrayList<String>> packagesByCategory);
    }
}
