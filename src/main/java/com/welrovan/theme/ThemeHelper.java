package com.welrovan.theme;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ThemeInfo;

/**
 * The theme the user chose (package and file name, kept in the default preferences, the same
 * keys the launcher's LauncherThemeUtil reads) and the like counts and like marks of store
 * themes, kept per theme key (a name for online themes, a package name for local ones).
 *
 * An instance holds the icon theme in use, read from the resources of the theme's package
 * (mSkinContext, package mPackageName): the drawables the theme lists in its xml/drawable, the
 * appfilter (mAppFilter; res/xml, res/raw or assets/<name>.xml) mapping components
 * ("ComponentInfo{pkg/cls}") to drawables, and the icon background plates the appfilter's
 * iconback entry names. LauncherThemeUtil sets the fields and starts the reading.
 */
public class ThemeHelper {
    public static final String PREF_THEME_PACKAGE_NAME = "pref_theme_package_name";
    public static final String PREF_THEME_FILE_NAME = "pref_theme_file_name";
    static final String LIKE_PREFS = "theme_like_prefs";

    protected Context mContext;
    /** Package of the theme in use, as chosen. */
    protected String mCurrentPkg;
    /** Package whose resources hold the theme: the theme app, or this app for built-in themes. */
    protected String mPackageName;
    /** Name of the theme's appfilter resource. */
    protected String mAppFilter = "appfilter";
    /** Context of mPackageName, through which the theme's resources are read. */
    protected Context mSkinContext;
    /** Set when the theme is a downloaded file and not an installed package. */
    protected boolean mIsZipTheme;
    /** Set when the theme is applied as an icon pack, whose appfilter is then read first. */
    protected boolean mApplyTheme;
    /** Names of the drawables the theme lists in its xml/drawable. */
    protected ArrayList<String> mDrawableList = new ArrayList<>();
    /** Component ("ComponentInfo{pkg/cls}") to drawable name, from the appfilter. */
    protected HashMap<String, String> mAppFilterMap = new HashMap<>();
    /** The theme's icon background plates, in the order of the iconback entry (img1, img2, ...). */
    protected ArrayList<Drawable> mIconBackList = new ArrayList<>();
    /** The same plates by drawable name. */
    protected HashMap<String, Drawable> mIconColorBg = new HashMap<>();
    /** Plates by hue (0 to 359) and the hues held, for picking a plate by an icon's colour. */
    protected SparseArray<Drawable> mIconColorBgHub = new SparseArray<>();
    protected ArrayList<Integer> mIconColorBgIndex = new ArrayList<>();
    /** The appfilter's iconmask and iconupon images (img1) and its scale factor. */
    protected Drawable mIconMask;
    protected Drawable mIconUpon;
    protected float mIconScale = 1f;
    /** Set once the theme's resources have all been read. */
    protected volatile boolean mThemeInitFinish;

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

    /** Called for each start tag of a theme xml. */
    private interface TagReader {
        void read(XmlPullParser parser);
    }

    /**
     * Reads the theme's xml of the given name from res/xml, else res/raw, else
     * assets/<name>.xml of the theme's package, giving each start tag to reader. False when the
     * theme has no such xml. A parse error ends the reading; the tags read before it stay read.
     */
    private boolean readThemeXml(String name, TagReader reader) {
        Context skin = mSkinContext != null ? mSkinContext : mContext;
        if (skin == null || TextUtils.isEmpty(name)) {
            return false;
        }
        Resources res = skin.getResources();
        String pkg = mPackageName != null ? mPackageName : skin.getPackageName();
        XmlPullParser parser = null;
        InputStream input = null;
        try {
            int id = res.getIdentifier(name, "xml", pkg);
            if (id != 0) {
                parser = res.getXml(id);
            } else {
                id = res.getIdentifier(name, "raw", pkg);
                input = id != 0 ? res.openRawResource(id) : skin.getAssets().open(name + ".xml");
                parser = Xml.newPullParser();
                parser.setInput(input, null);
            }
        } catch (Exception e) {
            return false;
        }
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    reader.read(parser);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (parser instanceof XmlResourceParser) {
                ((XmlResourceParser) parser).close();
            }
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                }
            }
        }
        return true;
    }

    /** The theme's drawable of that name, or null when the theme has none. */
    private Drawable getThemeDrawable(String name) {
        Context skin = mSkinContext != null ? mSkinContext : mContext;
        if (skin == null || TextUtils.isEmpty(name)) {
            return null;
        }
        String pkg = mPackageName != null ? mPackageName : skin.getPackageName();
        int id = skin.getResources().getIdentifier(name, "drawable", pkg);
        if (id == 0) {
            return null;
        }
        try {
            return skin.getResources().getDrawable(id, null);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Lists the drawables of the theme's xml/drawable (item drawable="..."). */
    protected void initByDrawable() {
        mThemeInitFinish = false;
        mDrawableList.clear();
        readThemeXml("drawable", parser -> {
            String drawable = parser.getAttributeValue(null, "drawable");
            if ("item".equals(parser.getName()) && !TextUtils.isEmpty(drawable)
                    && !mDrawableList.contains(drawable)) {
                mDrawableList.add(drawable);
            }
        });
    }

    /** Reads the component to drawable map of the named appfilter (item component drawable). */
    protected void initByAppfilter(String appFilter) {
        mThemeInitFinish = false;
        mAppFilterMap.clear();
        readThemeXml(appFilter, parser -> {
            String component = parser.getAttributeValue(null, "component");
            String drawable = parser.getAttributeValue(null, "drawable");
            if ("item".equals(parser.getName()) && component != null && drawable != null) {
                mAppFilterMap.put(component, drawable);
            }
        });
    }

    /**
     * Reads the icon background plates of the appfilter's iconback entry (img1, img2, ...),
     * replacing those of the previous theme; names the theme has no drawable for are skipped.
     */
    protected void parseIconCfgFromXML() {
        mIconBackList.clear();
        mIconColorBg.clear();
        mIconColorBgHub.clear();
        mIconColorBgIndex.clear();
        mIconMask = null;
        mIconUpon = null;
        mIconScale = 1f;
        readThemeXml(mAppFilter, parser -> {
            if ("iconmask".equals(parser.getName())) {
                mIconMask = getThemeDrawable(parser.getAttributeValue(null, "img1"));
            } else if ("iconupon".equals(parser.getName())) {
                mIconUpon = getThemeDrawable(parser.getAttributeValue(null, "img1"));
            } else if ("scale".equals(parser.getName())) {
                mIconScale = Float.parseFloat(parser.getAttributeValue(null, "factor"));
            }
            if (!"iconback".equals(parser.getName())) {
                return;
            }
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                if (!parser.getAttributeName(i).startsWith("img")) {
                    continue;
                }
                String name = parser.getAttributeValue(i);
                Drawable plate = getThemeDrawable(name);
                if (plate != null) {
                    mIconBackList.add(plate);
                    mIconColorBg.put(name, plate);
                }
            }
        });
    }

    protected void setThemeInitFinish() {
        mThemeInitFinish = true;
    }

    /**
     * The icon background plate for an icon key: one of the theme's plates, the same one each
     * time for the same key ("" gives the first). Null when the theme has no plate.
     */
    public Drawable getIconBackgroundDrawable(String key) {
        if (mIconBackList.isEmpty()) {
            return null;
        }
        int index = (key == null ? 0 : key.hashCode() & Integer.MAX_VALUE) % mIconBackList.size();
        return mIconBackList.get(index);
    }

    /** The theme's own icon for the component, as its appfilter maps it, or null. */
    public Drawable getIconDrawable(ComponentName component) {
        return getThemeDrawable(mAppFilterMap.get(component.toString()));
    }

    public Drawable getIconMask() {
        return mIconMask;
    }

    public Drawable getIconUpon() {
        return mIconUpon;
    }

    public float getIconScale() {
        return mIconScale;
    }

    /** The plate for an icon by its colour; a theme without colour plates gives its first plate. */
    public Drawable getIconBgColorType(Bitmap originIcon) {
        return getIconBackgroundDrawable("");
    }

    /** The theme's own folder background (drawable folder_background), or null. */
    public Drawable getFolderIconBackground(Context context) {
        return getThemeDrawable("folder_background");
    }
}
