package com.welrovan.theme;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import unnamed.ThemeInfo;

/**
 * The theme the user chose (package and file name, kept in the default preferences, the same
 * keys the launcher's LauncherThemeUtil reads) and the like counts and like marks of store
 * themes, kept per theme key (a name for online themes, a package name for local ones).
 */
public class ThemeHelper {
    public static final String PREF_THEME_PACKAGE_NAME = "pref_theme_package_name";
    public static final String PREF_THEME_FILE_NAME = "pref_theme_file_name";
    static final String LIKE_PREFS = "theme_like_prefs";

    public static String getThemePackageName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_THEME_PACKAGE_NAME, "");
    }

    public static void setThemePackageName(Context context, String packageName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_THEME_PACKAGE_NAME, packageName).apply();
    }

    public static String getThemeFileName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_THEME_FILE_NAME, "");
    }

    public static void setThemeFileName(Context context, String fileName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_THEME_FILE_NAME, fileName).apply();
    }

    private static SharedPreferences likePrefs(Context context) {
        return context.getSharedPreferences(LIKE_PREFS, Context.MODE_PRIVATE);
    }

    /** The stored like count of a theme, or the given count while none is stored. */
    public static int getThemeLikeNum(Context context, int likeNum, String key) {
        return likePrefs(context).getInt("like_num_" + key, likeNum);
    }

    public static void setThemeLikeNum(Context context, int likeNum, String key) {
        likePrefs(context).edit().putInt("like_num_" + key, likeNum).apply();
    }

    public static boolean getThemeIsLike(Context context, String key) {
        return likePrefs(context).getBoolean("is_like_" + key, false);
    }

    public static void setThemeIsLike(Context context, String key, boolean liked) {
        likePrefs(context).edit().putBoolean("is_like_" + key, liked).apply();
    }

    /** Counts one more like on the theme itself; the stored count is written by the caller. */
    public static void setLikeNumAdd(ThemeInfo themeInfo) {
        themeInfo.likeNum++;
    }

    /** Takes one like off the theme itself, never below zero. */
    public static void setLikeNumMin(ThemeInfo themeInfo) {
        if (themeInfo.likeNum > 0) {
            themeInfo.likeNum--;
        }
    }

    /**
     * The component, in ComponentName.toString() form, of the default app for a dock slot:
     * "default_sms_cn" the default SMS app, "default_dialer_cn" the default dialer. A string
     * resource of that name, when the build has one, is used as is. Returns "" when no app
     * answers.
     */
    public static String getDefaultDockCN(Context context, String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        if (id != 0) {
            String value = context.getString(id);
            if (!TextUtils.isEmpty(value) && value.indexOf('/') > 0) {
                return value;
            }
        }
        String packageName = null;
        Intent intent = null;
        try {
            if ("default_sms_cn".equals(key)) {
                packageName = Telephony.Sms.getDefaultSmsPackage(context);
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            } else if ("default_dialer_cn".equals(key)) {
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                packageName = telecomManager != null ? telecomManager.getDefaultDialerPackage() : null;
                intent = new Intent(Intent.ACTION_DIAL);
            }
        } catch (Exception ignored) {
        }
        if (intent == null) {
            return "";
        }
        if (!TextUtils.isEmpty(packageName)) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null && launch.getComponent() != null) {
                return launch.getComponent().toString();
            }
        }
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            return "";
        }
        return new ComponentName(info.activityInfo.packageName, info.activityInfo.name).toString();
    }
}
