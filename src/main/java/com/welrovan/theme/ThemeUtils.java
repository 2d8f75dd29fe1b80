package com.welrovan.theme;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import unnamed.FeedUrls;

/**
 * Paths and file checks of the theme store, and the base URL of the resource feed (answered as
 * {@code <resourceUrl>?type=<cache name>&version=<n>}).
 */
public final class ThemeUtils {
    /** Where downloaded themes are unpacked, one folder per theme. */
    public static String themePath = Environment.getExternalStorageDirectory().getPath() + "/.ThemePlay/";

    public static String resourceUrl = FeedUrls.of("https://resources.example/resource/");

    /** Set when the user picks another magic-finger effect, so the launcher reloads it. */
    public static boolean magicFingerChanged = false;

    private ThemeUtils() {
    }

    public static String getThemePackageName(Context context) {
        return ThemeHelper.getThemePackageName(context);
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** True for a path that names an existing, readable file. */
    public static boolean isValidPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead();
    }

    /** Deletes a folder with everything in it; a plain file is deleted too. */
    public static void deleteDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
