/*
 * Sorts installed apps into display categories. analyzApps first extracts a bundled classify.db
 * from the classify.zip asset into the app's databases directory; a preference flag stops this
 * from repeating. It then looks up each app's package in that database and folds the stored codes
 * and names into a smaller set of category names. Apps left as Other are checked again against
 * activities that answer home, browser, theme, app-gallery, email and SMS intents, and are moved
 * to Personalization or Social. Remaining system apps go to System. The result maps each category
 * name to package names, and every AppInfo gets matching tags through addCategoryKey and
 * removeCategoryKey.
 */
package com.lanneto.launcher.appclassify;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.spatial.CoordinateBridge;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.ZipEntryGuard;

/**
 * Holds only static members, so it is used without an instance.
 */
public abstract class ClassifyUtil {
    /**
     * Classifies allApps, a raw list whose elements are cast to AppInfo, and returns a map from
     * category name to an ArrayList of package names. Each AppInfo is also changed through its
     * category keys. When the method returns, the map holds Other, Personalization, Social, Tools
     * and System keys, even when their lists are empty, because the later passes create any that
     * are missing.
     */
    public static HashMap analyzApps(Launcher launcher, ArrayList allApps) {
        HashMap classifyCountMap = new HashMap();

        // The manager is set up first, and extraction runs before getManager().getDatabase() is
        // read below. unzipDB failures are only printed, so classification still continues.
        CoordinateBridge.initManager(launcher);
        try {
            unzipDB(launcher);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Maps numeric codes stored in the database to category names. Several codes share a name;
        // for example 7, 8 and 25 all give Social. A _classify value that is not a key here is
        // used as the name itself, so the column may hold either a code or a name.
        HashMap classifyNameMap = new HashMap();
        classifyNameMap.put("1", "Art & Design");
        classifyNameMap.put("2", "Auto & Vehicles");
        classifyNameMap.put("3", "Beauty");
        classifyNameMap.put("4", "Books & Reference");
        classifyNameMap.put("5", "Business");
        classifyNameMap.put("6", "Comics");
        classifyNameMap.put("7", "Social");
        classifyNameMap.put("8", "Social");
        classifyNameMap.put("9", "Education");
        classifyNameMap.put("10", "Entertainment");
        classifyNameMap.put("11", "Finance");
        classifyNameMap.put("12", "Food & Drink");
        classifyNameMap.put("13", "Health");
        classifyNameMap.put("14", "House & Home");
        classifyNameMap.put("15", "Libraries & Demo");
        classifyNameMap.put("16", "Life");
        classifyNameMap.put("17", "Life");
        classifyNameMap.put("18", "Health");
        classifyNameMap.put("19", "Music & Video");
        classifyNameMap.put("20", "Books & News");
        classifyNameMap.put("21", "Personalization");
        classifyNameMap.put("22", "Photography");
        classifyNameMap.put("23", "Productivity");
        classifyNameMap.put("24", "Shopping");
        classifyNameMap.put("25", "Social");
        classifyNameMap.put("26", "Sports");
        classifyNameMap.put("27", "Tools");
        classifyNameMap.put("28", "Life");
        classifyNameMap.put("29", "Music & Video");
        classifyNameMap.put("30", "Life");
        classifyNameMap.put("31", "Game");

        SQLiteDatabase db = CoordinateBridge.getManager().getDatabase();
        // Collects the AppInfo objects that end the lookup loop as Other. The intent passes below
        // change tags only on objects in this list.
        ArrayList<AppInfo> oterApps = new ArrayList<AppInfo>();

        // Without a database handle the whole lookup is skipped. No app is tagged, oterApps stays
        // empty, and the later passes only create empty lists.
        if (db != null) {
            int size = allApps.size();
            for (int i = 0; i < size; i++) {
                AppInfo info = (AppInfo) allApps.get(i);
                // Entries without a component or package name are skipped and appear in no list.
                if (info.componentName == null || TextUtils.isEmpty(info.componentName.getPackageName())) {
                    continue;
                }
                String pkgName = info.componentName.getPackageName();

                String selectSql = "_pkg = ? ";
                // Reads the _classify column of the first row whose _pkg equals the package name.
                // When there is no row or no cursor, the app becomes Other.
                Cursor cursor = db.query("d", new String[]{"_classify"}, selectSql, new String[]{info.componentName.getPackageName()}, null, null, null);
                String classify = null;
                if (cursor != null && cursor.moveToFirst()) {
                    // Column 0 is the only column requested, _classify.
                    String rawClassify = cursor.getString(0);
                    if (classifyNameMap.containsKey(rawClassify)) {
                        rawClassify = (String) classifyNameMap.get(rawClassify);
                    }
                    classify = rawClassify;
                } else {
                    classify = "Other";
                }

                // Folds related store names into the launcher's own groups. For example, code 24
                // maps to Shopping above, and Shopping then becomes Life. Code 4 gives Books &
                // Reference, which becomes Books & News. Code 1 gives Art & Design, which becomes
                // Photography. A value that matches none of these branches is kept as it is.
                if (TextUtils.equals(classify, "Music & Audio")
                        || TextUtils.equals(classify, "Video")) {
                    classify = "Music & Video";
                } else if (TextUtils.equals(classify, "Life Style")
                        || TextUtils.equals(classify, "Weather")
                        || TextUtils.equals(classify, "Travel & Local")
                        || TextUtils.equals(classify, "Maps & Navigation")
                        || TextUtils.equals(classify, "Shopping")
                        || TextUtils.equals(classify, "Food & Drink")) {
                    classify = "Life";
                } else if (TextUtils.equals(classify, "Health & Fitness")
                        || TextUtils.equals(classify, "Medical")) {
                    classify = "Health";
                } else if (TextUtils.equals(classify, "Communication")
                        || TextUtils.equals(classify, "Dating")
                        || TextUtils.equals(classify, "Social")
                ) {
                    classify = "Social";
                } else if (TextUtils.equals(classify, "Books & Reference")
                        || TextUtils.equals(classify, "News & Books")) {
                    classify = "Books & News";
                } else if (TextUtils.equals(classify, "Art & Design")
                        || TextUtils.equals(classify, "Productivity")
                        || TextUtils.equals(classify, "Beauty")) {
                    classify = "Photography";
                }

                // A null column value reaches this point as null, because containsKey(null) is
                // false and no branch above matches it, so it becomes Other.
                if (classify == null) {
                    classify = "Other";
                }
                // Category lists are created on first use, so here a key exists only for
                // categories that received at least one app. A package that appears twice in
                // allApps is added twice.
                ArrayList classifyList = (ArrayList) classifyCountMap.get(classify);
                if (classifyList == null) {
                    classifyList = new ArrayList();
                    classifyCountMap.put(classify, classifyList);
                }

                classifyList.add(pkgName);
                // The AppInfo tag mirrors list membership. Each later pass keeps the two in step
                // by removing Other when it adds a new key.
                info.addCategoryKey(classify);

                if (TextUtils.equals(classify, "Other")) {
                    oterApps.add(info);
                }
                // Each cursor is closed inside the loop, and errors from close are ignored.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                    }
                }
            }
        }

        PackageManager pm = launcher.getPackageManager();

        // From here on, classifyList is the Other list of package names. Each pass below moves
        // matching packages out of it into another category list.
        ArrayList classifyList = (ArrayList) classifyCountMap.get("Other");
        if (classifyList == null) {
            classifyList = new ArrayList();
            classifyCountMap.put("Other", classifyList);
        }
        ArrayList launcherList = (ArrayList) classifyCountMap.get("Personalization");
        if (launcherList == null) {
            launcherList = new ArrayList();
            classifyCountMap.put("Personalization", launcherList);
        }

        // Every package with an activity that answers the home intent leaves Other for
        // Personalization. Each pass below has the same two inner loops. The first moves the
        // package name between the map's lists, and the second retags the matching AppInfo in
        // oterApps. Both break right after the first match, so removing an element during the loop
        // never skips an entry.
        Intent luncher = new Intent(Intent.ACTION_MAIN);
        luncher.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> mainInfoList = pm.queryIntentActivities(
                luncher, 0);
        for (int i = 0; i < mainInfoList.size(); i++) {
            ResolveInfo classifyItem = mainInfoList.get(i);
            for (int j = 0; j < classifyList.size(); j++) {
                // Only packages still in the Other list can move, so an app that already got a
                // real category from the database keeps it.
                if (TextUtils.equals((CharSequence) classifyList.get(j), classifyItem.activityInfo.packageName)) {
                    String packageName = (String) classifyList.get(j);
                    launcherList.add(packageName);
                    classifyList.remove(packageName);
                    break;
                }
            }
            for (int j = 0; j < oterApps.size(); j++) {
                if (TextUtils.equals((oterApps.get(j)).componentName.getPackageName(), classifyItem.activityInfo.packageName)) {
                    AppInfo appItem = (AppInfo) oterApps.get(j);
                    // The first loop may already have put this package into launcherList, so the
                    // contains check stops a second copy.
                    if (!launcherList.contains(classifyItem.activityInfo.packageName)) {
                        launcherList.add(classifyItem.activityInfo.packageName);
                    }
                    oterApps.remove(appItem);
                    appItem.addCategoryKey("Personalization");
                    appItem.removeCategoryKey("Other");
                    break;
                }
            }
        }

        ArrayList socialList = (ArrayList) classifyCountMap.get("Social");
        if (socialList == null) {
            socialList = new ArrayList();
            classifyCountMap.put("Social", socialList);
        }

        // Browser handlers: any activity that accepts an http URI in a VIEW intent has its package
        // moved from Other to Social.
        Intent web = new Intent(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.setDataAndType(Uri.parse("http://"), null);
        List<ResolveInfo> webInfoList = pm.queryIntentActivities(
                web, 0);
        for (int i = 0; i < webInfoList.size(); i++) {
            ResolveInfo classifyItem = webInfoList.get(i);
            for (int j = 0; j < classifyList.size(); j++) {
                if (TextUtils.equals((CharSequence) classifyList.get(j), classifyItem.activityInfo.packageName)) {
                    String packageName = (String) classifyList.get(j);
                    socialList.add(packageName);
                    classifyList.remove(packageName);
                    break;
                }
            }
            for (int j = 0; j < oterApps.size(); j++) {
                if (TextUtils.equals((oterApps.get(j)).componentName.getPackageName(), classifyItem.activityInfo.packageName)) {
                    AppInfo appItem = (AppInfo) oterApps.get(j);
                    if (!socialList.contains(classifyItem.activityInfo.packageName)) {
                        socialList.add(classifyItem.activityInfo.packageName);
                    }
                    oterApps.remove(appItem);
                    appItem.addCategoryKey("Social");
                    appItem.removeCategoryKey("Other");
                    break;
                }
            }
        }

        // Packages whose activities answer this theme action move to Personalization. In this pass
        // and the next three, the AppInfo loop only changes tags, and the list entry comes from
        // the first loop alone.
        Intent theme = new Intent("com.gau.go.launcherex.theme");
        List<ResolveInfo> themeInfoList = pm.queryIntentActivities(
                theme, 0);
        for (int i = 0; i < themeInfoList.size(); i++) {
            ResolveInfo classifyItem = themeInfoList.get(i);
            for (int j = 0; j < classifyList.size(); j++) {
                if (TextUtils.equals((CharSequence) classifyList.get(j), classifyItem.activityInfo.packageName)) {
                    String packageName = (String) classifyList.get(j);
                    launcherList.add(packageName);
                    classifyList.remove(packageName);
                    break;
                }
            }
            for (int j = 0; j < oterApps.size(); j++) {
                if (TextUtils.equals((oterApps.get(j)).componentName.getPackageName(), classifyItem.activityInfo.packageName)) {
                    AppInfo appItem = (AppInfo) oterApps.get(j);
                    oterApps.remove(appItem);
                    appItem.addCategoryKey("Personalization");
                    appItem.removeCategoryKey("Other");
                    break;
                }
            }
        }

        // A second theme action, handled the same way as the one above.
        Intent adwTheme = new Intent("org.adw.launcher.THEMES");
        List<ResolveInfo> adwThemeInfoList = pm.queryIntentActivities(
                adwTheme, 0);
        if (adwThemeInfoList != null) {
            for (int i = 0; i < adwThemeInfoList.size(); i++) {
                ResolveInfo classifyItem = adwThemeInfoList.get(i);
                for (int j = 0; j < classifyList.size(); j++) {
                    if (TextUtils.equals((CharSequence) classifyList.get(j), classifyItem.activityInfo.packageName)) {
                        String packageName = (String) classifyList.get(j);
                        launcherList.add(packageName);
                        classifyList.remove(packageName);
                        break;
                    }
                }
                for (int j = 0; j < oterApps.size(); j++) {
                    if (TextUtils.equals((oterApps.get(j)).componentName.getPackageName(), classifyItem.activityInfo.packageName)) {
                        AppInfo appItem = (AppInfo) oterApps.get(j);
                        oterApps.remove(appItem);
                        appItem.addCategoryKey("Personalization");
                        appItem.removeCategoryKey("Other");
                        break;
                    }
                }
            }
        }

        // A third theme action, again moved to Personalization.
        Intent iTheme = new Intent("com.i.launcher.themes");
        List<ResolveInfo> iThemeInfoList = pm.queryIntentActivities(
                iTheme, 0);
        for (int i = 0; i < iThemeInfoList.size(); i++) {
            ResolveInfo classifyItem = iThemeInfoList.get(i);
            for (int j = 0; j < classifyList.size(); j++) {
                if (TextUtils.equals((CharSequence) classifyList.get(j), classifyItem.activityInfo.packageName)) {
                    String packageName = (String) classifyList.get(j);
                    launcherList.add(packageName);
                    classifyList.remove(packageName);
                    break;
                }
            }
            for (int j = 0; j < oterApps.size(); j++) {
                if (TextUtils.equals((oterApps.get(j)).componentName.getPackageName(), classifyItem.activityInfo.packageName)) {
                    AppInfo appItem = (AppInfo) oterApps.get(j);
                    oterApps.remove(appItem);
                    appItem.addCategoryKey("Personalization");
                    appItem.removeCategoryKey("Other");
                    break;
                }
            }
        }
        // Apps that declare the APP_GALLERY category for MAIN also go to Personalization.
        Intent gallery = new Intent(Intent.ACTION_MAIN);
        gallery.addCategory("android.intent.category.APP_GALLERY");
        List<ResolveInfo> galleryInfoList = pm.queryIntentActivities(
                gallery, 0);
        for (int i = 0; i < galleryInfoList.size(); i++) {
            ResolveInfo classifyItem = galleryInfoList.get(i);
            for (int j = 0; j < classifyList.size(); j++) {
                if (TextUtils.equals((CharSequence) classifyList.get(j), classifyItem.activityInfo.packageName)) {
                    String packageName = (String) classifyList.get(j);
                    launcherList.add(packageName);
                    classifyList.remove(packageName);
                    break;
                }
            }
            for (int j = 0; j < oterApps.size(); j++) {
                if (TextUtils.equals((oterApps.get(j)).componentName.getPackageName(), classifyItem.activityInfo.packageName)) {
                    AppInfo appItem = (AppInfo) oterApps.get(j);
                    oterApps.remove(appItem);
                    appItem.addCategoryKey("Personalization");
                    appItem.removeCategoryKey("Other");
                    break;
                }
            }
        }

        // Email handlers: activities that accept SEND with a mailto: URI move to Social. Intent
        // resolution ignores extras, so the empty subject and text do not change which activities
        // match.
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setData(Uri.parse("mailto:"));
        email.putExtra(Intent.EXTRA_SUBJECT, "");
        email.putExtra(Intent.EXTRA_TEXT, "");
        List<ResolveInfo> emailInfoList = pm.queryIntentActivities(
                email, 0);
        for (int i = 0; i < emailInfoList.size(); i++) {
            ResolveInfo classifyItem = emailInfoList.get(i);
            for (int j = 0; j < classifyList.size(); j++) {
                if (TextUtils.equals((CharSequence) classifyList.get(j), classifyItem.activityInfo.packageName)) {
                    String packageName = (String) classifyList.get(j);
                    socialList.add(packageName);
                    classifyList.remove(packageName);
                    break;
                }
            }
            for (int j = 0; j < oterApps.size(); j++) {
                if (TextUtils.equals((oterApps.get(j)).componentName.getPackageName(), classifyItem.activityInfo.packageName)) {
                    AppInfo appItem = (AppInfo) oterApps.get(j);
                    oterApps.remove(appItem);
                    appItem.addCategoryKey("Social");
                    appItem.removeCategoryKey("Other");
                    break;
                }
            }
        }

        // SMS handlers found through VIEW with an smsto: URI are also moved to Social.
        Intent sms = new Intent(Intent.ACTION_VIEW);
        sms.setData(Uri.parse("smsto:"));
        sms.putExtra("", "");
        List<ResolveInfo> smsInfoList = pm.queryIntentActivities(
                sms, 0);
        for (int i = 0; i < smsInfoList.size(); i++) {
            ResolveInfo classifyItem = smsInfoList.get(i);
            for (int j = 0; j < classifyList.size(); j++) {
                if (TextUtils.equals((CharSequence) classifyList.get(j), classifyItem.activityInfo.packageName)) {
                    String packageName = (String) classifyList.get(j);
                    socialList.add(packageName);
                    classifyList.remove(packageName);
                    break;
                }
            }
            for (int j = 0; j < oterApps.size(); j++) {
                if (TextUtils.equals((oterApps.get(j)).componentName.getPackageName(), classifyItem.activityInfo.packageName)) {
                    AppInfo appItem = (AppInfo) oterApps.get(j);
                    oterApps.remove(appItem);
                    appItem.addCategoryKey("Social");
                    appItem.removeCategoryKey("Other");
                    break;
                }
            }
        }

        // Tools and System become keys of the result, created empty when absent. Only System is
        // filled below.
        ArrayList toolsList = (ArrayList) classifyCountMap.get("Tools");
        if (toolsList == null) {
            toolsList = new ArrayList();
            classifyCountMap.put("Tools", toolsList);
        }
        ArrayList sysList = (ArrayList) classifyCountMap.get("System");
        if (sysList == null) {
            sysList = new ArrayList();
            classifyCountMap.put("System", sysList);
        }
        Intent mainActivity = new Intent(Intent.ACTION_MAIN);
        mainActivity.addCategory(Intent.CATEGORY_LAUNCHER);

        // Apps still in oterApps after every intent pass fall back to System when they are flagged
        // as system apps. Non-system apps stay Other in both their tags and the Other list. For
        // example, a system package with no database row and no matching handler ends up in the
        // System list.
        for (int i = 0; i < oterApps.size(); i++) {
            AppInfo info = (AppInfo) oterApps.get(i);
            if (info.isSystemApp) {
                info.addCategoryKey("System");
                info.removeCategoryKey("Other");
                // Moves the package name from the Other list into the System list, so the map
                // agrees with the new tag.
                for (int j = 0; j < classifyList.size(); j++) {
                    if (TextUtils.equals((CharSequence) classifyList.get(j), info.componentName.getPackageName())) {
                        String packageName = (String) classifyList.get(j);
                        sysList.add(packageName);
                        classifyList.remove(packageName);
                        break;
                    }
                }
            }
        }
        // Returns the shared lists that were built up in place above.
        return classifyCountMap;
    }

    /**
     * Copies every entry of the classify.zip asset into the app's databases directory. The work is
     * skipped when the preference flag is set and classify.db already exists. An IOException from
     * opening the asset reaches the caller; most other errors are printed and swallowed.
     */
    private static void unzipDB(Context context) throws IOException {
        InputStream is;
        AssetManager am = context.getAssets();
        if (am != null) {
            String targetDBPath = "/data/data/" + context.getApplicationInfo().packageName + "/databases";
            String dbName = "/classify.db";
            File dbFile = new File(targetDBPath.concat(dbName));
            // The flag lives in a private preferences file named after the CoordinateBridge class
            // string. It is set only after an entry has been written, so a failed copy is tried
            // again on the next call.
            SharedPreferences sp = context.getSharedPreferences(CoordinateBridge.class.toString(), Context.MODE_PRIVATE);
            boolean isUpdateDB = sp.getBoolean("classify.db", false);
            // Both conditions are needed: if the database file has been deleted, it is extracted
            // again even when the flag is set.
            if (isUpdateDB && dbFile.exists()) {
                return;
            }
            is = am.open("classify.zip");
            BufferedOutputStream dest = null;
            String parentPath = "/data/data/" + context.getApplicationInfo().packageName + "/databases";
            // The trailing slash makes the prefix test below reject sibling paths. For example,
            // the canonical path /data/data/pkg/databases2/x does not start with
            // /data/data/pkg/databases/.
            parentPath = parentPath.concat("/");
            try {
                ZipInputStream zis = new ZipInputStream(is);
                while (true) {
                    ZipEntry entry = zis.getNextEntry();
                    if (entry == null) {
                        break;
                    }
                    byte[] data;
                    File destFile;
                    try {
                        entry.toString();
                        // One 4096-byte buffer per entry, reused for every chunk of that entry.
                        data = new byte[4096];
                        String entryName = entry.getName();
                        // Entry names are appended to the databases path, so any directories in a
                        // name are created first.
                        destFile = new File(parentPath.concat(entryName));
                        File destParent = new File(destFile.getParent());
                        if (!destParent.exists()) {
                            destParent.mkdirs();
                        }
                        try {
                            String canonicalPath = destFile.getCanonicalPath();
                            // An entry whose resolved path falls outside the databases directory
                            // stops the whole extraction by returning, and later entries are not
                            // written.
                            if (!canonicalPath.startsWith(parentPath)) {
                                throw new SecurityException("Found Zip Path Traversal Vulnerability with " + canonicalPath);
                            }
                        } catch (SecurityException e) {
                            return;
                        }
                    } catch (Exception entryError) {
                        entryError.printStackTrace();
                        continue;
                    }
                    try {
                        // A second path check through ZipEntryGuard.check. Any exception from it
                        // also ends extraction.
                        ZipEntryGuard.check(destFile, parentPath);
                    } catch (Exception e) {
                        return;
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(destFile);
                        dest = new BufferedOutputStream(fos, 4096);
                        // Copies in chunks of up to 4096 bytes until read returns -1, which marks
                        // the end of the current entry rather than of the whole archive.
                        while (true) {
                            int bytesRead = zis.read(data, 0, 4096);
                            if (bytesRead == -1) {
                                break;
                            }
                            dest.write(data, 0, bytesRead);
                        }
                        dest.flush();
                        dest.close();
                        String key = "classify.db";
                        // The flag is written after each entry is copied successfully. commit
                        // writes synchronously, so the flag is stored before the next entry
                        // starts.
                        sp.edit().putBoolean(key, true).commit();
                    } catch (Exception copyError) {
                        copyError.printStackTrace();
                    } finally {
                        // fos is closed again in finally so the file is released even when the
                        // copy throws. Closing a FileOutputStream that is already closed has no
                        // effect.
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
                // The zip stream is closed only when every entry has been processed without an
                // early return.
                zis.close();
            } catch (Exception unzipError) {
                unzipError.printStackTrace();
            }
        }
    }
}
