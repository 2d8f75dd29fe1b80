/*
 * Reads and writes launcher preferences through static helpers, and picks a text colour from a
 * wallpaper palette. Most getters read the default SharedPreferences directly. Every setter and a
 * few getters go through PreferenceStore instead. The drawer row and column getters read an int,
 * fall back to parsing the grid string, and write the parsed value back. pickReadableColor ranks
 * palette swatches with adjustSwatchColor and isLightUnsaturated, then binary-searches LAB
 * lightness against a fixed dark grey. setHideAppsPkg deletes workspace and folder shortcuts whose
 * package isHiddenPackage finds in the hidden list, then saves that list.
 */
package com.lanneto.launcher.color;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.lanneto.launcher.FolderInfo;
import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherModel;
import com.lanneto.launcher.ShortcutInfo;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.gesture.ShoveGestureDetector;
import com.lanneto.launcher.hideapp.HideAppsShowActivity;
import com.lanneto.launcher.model.BgDataModel;
import com.lanneto.launcher.notification.NotificationListener;
import com.lanneto.launcher.slidingmenu.lib.CustomViewAbove$OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;
import unnamed.WallpaperBean;

/**
 * Abstract, so subclasses supply the two shove callbacks. The listener's onPageScrolled is a no-op
 * here, and every other member is static, so none of them needs an instance.
 */
public abstract class LauncherPrefsHelper implements CustomViewAbove$OnPageChangeListener {
    /**
     * True when saturation is below 0.25 and lightness is at least 0.75, a pale washed-out colour.
     * For example, {h, 0.1, 0.8} gives true, while {h, 0.3, 0.9} gives false because saturation is
     * too high.
     */
    private static final boolean isLightUnsaturated(float[] hsl) {
        return !(hsl[1] >= 0.25f) && !(hsl[2] < 0.75f);
    }

    /**
     * Returns a colour meant to read against the grey 0xFF303030. Swatches at or below 2.2
     * contrast are dropped, and the best of the rest is chosen in list order. If that swatch
     * already reaches 4.5 it is returned unchanged; otherwise its LAB lightness is searched. With
     * no usable swatch, including an empty palette, the result is the fixed 0xFFF7F7F7.
     */
    public static int pickReadableColor(Palette palette) {
        List<Palette.Swatch> swatches = palette.getSwatches();
        Palette.Swatch bestSwatch = null;
        
        for (Palette.Swatch swatch : swatches) {
            // Skip swatches without enough contrast against the dark background
            if (ColorUtils.calculateContrast(swatch.getRgb(), 0xFF303030) <= 2.2f) continue;
            
            // The first swatch to pass the filter becomes the initial best. Later swatches must
            // beat it, so on a full tie the earlier swatch in getSwatches order stays.
            if (bestSwatch == null) {
                bestSwatch = swatch;
                continue;
            }
            
            Palette.Swatch currentBest = bestSwatch;
            
            float[] currentHsl = currentBest.getHsl();
            float[] newHsl = swatch.getHsl();
            
            boolean currentLight = isLightUnsaturated(currentHsl);
            boolean newLight = isLightUnsaturated(newHsl);
            
            // The test below reduces to this. A pale current best (per isLightUnsaturated) is
            // replaced by any non-pale swatch, whatever its rank, and a non-pale current best is
            // never replaced by a pale one. When both are pale or both are not, only a strictly
            // higher rank wins. Example: current pale with rank 500 and new non-pale with rank 100
            // gives a swap; current non-pale with rank 500 and new pale with rank 900 keeps the
            // current.
            int currentRank = adjustSwatchColor(currentBest);
            int newRank = adjustSwatchColor(swatch);
            
            // Prefer the higher ranked swatch, and one that is not light and unsaturated
            if (!((currentRank >= newRank || (newLight && !currentLight)) && (!currentLight || newLight))) {
                bestSwatch = swatch;
            }
        }
        
        if (bestSwatch != null) {
            int baseColor = bestSwatch.getRgb();
            // The contrast ratio from ColorUtils runs from 1 to 21. Values of 4.5 or more return
            // at once, and anything lower goes to the lightness search.
            double contrast = ColorUtils.calculateContrast(baseColor, 0xFF303030);
            
            // Already readable enough
            if (contrast >= 4.5) {
                return baseColor;
            }
            
            double[] lab = new double[3];
            ColorUtils.colorToLAB(baseColor, lab);
            
            // Determine direction: Lighten or Darken?
            double whiteContrast = ColorUtils.calculateContrast(Color.WHITE, 0xFF303030);
            double blackContrast = ColorUtils.calculateContrast(Color.BLACK, 0xFF303030);
            // Both references are measured against the same fixed grey, so the outcome never
            // varies. White scores about 13 and black about 1.6, which makes shouldLighten true
            // and the interval run from the swatch's lightness up to 100.
            boolean shouldLighten = whiteContrast > blackContrast;
            
            // LAB lightness spans 0 to 100. The a and b axes are held fixed below, so only
            // lightness changes.
            double lowerBound = shouldLighten ? lab[0] : 0;
            double upperBound = shouldLighten ? 100 : lab[0];
            
            double a = lab[1], b = lab[2];
            
            // Binary search on the lightness for a contrast above 4.5
            for (int j = 0; j < 15; ++j) {
                // At most fifteen halvings are made. From L = 40 the width of 60 shrinks to about
                // 0.0018, so the 0.00001 early exit rarely ends the loop.
                if (Math.abs(upperBound - lowerBound) <= 0.00001) break;
                double targetL = (lowerBound + upperBound) / 2.0;
                
                int color = ColorUtils.LABToColor(targetL, a, b);
                double ratio = ColorUtils.calculateContrast(color, 0xFF303030);
                // A passing midpoint becomes the new lowerBound and a failing one the new
                // upperBound. From L = 40, a pass at 70 makes the next try 85.
                if (ratio > 4.5) lowerBound = targetL;
                else upperBound = targetL;
            }
            
            // Returns the last passing midpoint's lightness with the original a and b. If no
            // midpoint passed, lowerBound is still the swatch's own lightness.
            return ColorUtils.LABToColor(lowerBound, a, b);
        }
        
        // Reached when every swatch was filtered out or the palette had none.
        return 0xFFF7F7F7;
    }

    /**
     * Rank used when comparing swatches. It is normally the swatch's population. A swatch with hue
     * 43–45, saturation 0.9–1.0 and lightness 0.55–0.65, all bounds inclusive, is cut to 80% and
     * rounded. So a population of 1000 ranks as 800 and loses to an unaffected swatch of 900.
     */
    public static final int adjustSwatchColor(Palette.Swatch swatch) {
        float[] hsl = swatch.getHsl();
        float hue = hsl[0];
        if (!(43.0f > hue) && !(hue > 45.0f)) {
            float saturation = hsl[1];
            if (!(0.9f > saturation) && !(saturation > 1.0f)) {
                float lightness = hsl[2];
                if (!(0.55f > lightness) && !(lightness > 0.65f)) {
                    return Math.round(swatch.getPopulation() * 0.8f);
                }
            }
        }
        return swatch.getPopulation();
    }

    /**
     * Reads an int with a fixed default. A value stored under this key as another type makes
     * getInt throw ClassCastException.
     */
    public static int getBadgeColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_badge_color", -131072);
    }

    public static boolean getBooleanCustomDefault(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * An unset key reads as 1.0.
     */
    public static float getFloatCustomDefault(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(key, 1.0f);
    }

    /**
     * Looks up the stored string for one of nine known gesture keys, giving null when unset. Any
     * other key yields null without reading preferences. A null key throws, because equals is
     * called on it. Each branch reads exactly the key it matched, so the chain works as an
     * allow-list.
     */
    public static String getGestureAppsPkg(Context context, String key) {
        if (key.equals("pref_gesture_swipe_down_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_swipe_down_string", null);
        } else if (key.equals("pref_gesture_swipe_up_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_swipe_up_string", null);
        } else if (key.equals("pref_gesture_pinch_in_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_pinch_in_string", null);
        } else if (key.equals("pref_gesture_pinch_out_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_pinch_out_string", null);
        } else if (key.equals("pref_gesture_desktop_double_tap_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_desktop_double_tap_string", null);
        } else if (key.equals("pref_gesture_two_fingers_up_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_two_fingers_up_string", null);
        } else if (key.equals("pref_gesture_two_fingers_down_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_two_fingers_down_string", null);
        } else if (key.equals("pref_gesture_two_fingers_rotate_ccw_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_two_fingers_rotate_ccw_string", null);
        } else if (!key.equals("pref_gesture_two_fingers_rotate_cw_string")) {
            return null;
        } else {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_two_fingers_rotate_cw_string", null);
        }
    }

    /**
     * Gesture choices are stored as digit strings and parsed on every read. A stored value that is
     * not a plain integer makes Integer.parseInt throw NumberFormatException.
     */
    public static int getGestureDesktopDoubleTap(Context context) {
        // The default is "15", as the gesture settings page shows it.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_desktop_double_tap", "15"));
    }

    /**
     * Same scheme as the other gesture getters. Only the default changes per gesture, for example
     * "0" here and "1" for two-finger up.
     */
    public static int getGesturePinchIn(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_pinch_in", "0"));
    }

    public static int getGesturePinchOut(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_pinch_out", "0"));
    }

    public static int getGestureSwipeDown(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_swipe_down", "2"));
    }

    public static int getGestureSwipeUp(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_swipe_up", "5"));
    }

    public static int getGestureTwoFingersDown(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_two_fingers_down", "0"));
    }

    public static int getGestureTwoFingersRotateCCW(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_two_fingers_rotate_ccw", "0"));
    }

    public static int getGestureTwoFingersRotateCW(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_two_fingers_rotate_cw", "0"));
    }

    public static int getGestureTwoFingersUp(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_two_fingers_up", "1"));
    }

    /**
     * Empty string when unset, which isHiddenPackage treats as hiding nothing.
     */
    public static String getHideAppsPkg(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps", "");
    }

    /** Whether the hidden-apps list ("a;b;", as getHideAppsPkg gives it) names the package. */
    public static boolean isHiddenPackage(String hideAppsPkg, String packageName) {
        // The leading semicolon lets the first entry match like the rest, and wrapping the name in
        // semicolons blocks partial matches. With "com.a;com.ab;", the name "com.a" matches, but
        // "com.ab.x" and "a" do not. An entry with no trailing semicolon, like "com.b" in
        // "com.a;com.b", is not matched.
        return (";" + hideAppsPkg).contains(";" + packageName + ";");
    }

    /**
     * The default comes before the key here, unlike in getBooleanCustomDefault.
     */
    public static int getIntCustomDefault(Context context, int defaultValue, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    /**
     * Returns null unless one of the two build flags is set. If both are set, the IS_GALAXY_NOTE
     * asset list is used because it is checked first. The first path is the "data" folder,
     * followed by asset files; type and drawableName are the same for both lists.
     */
    public static WallpaperBean getInternalWallpaperBean() {
        if (!isInternalParallaxWallpaper()) {
            return null;
        }
        WallpaperBean temp = new WallpaperBean();
        if (Utilities.IS_GALAXY_NOTE) {
            temp.assetPaths.add("data");
            temp.assetPaths.add("data/wallpaper_Note20_01_0.3_0.4.png");
            temp.assetPaths.add("data/wallpaper_Note20_02_0.3_0.4.png");
            temp.assetPaths.add("data/wallpaper_Note20_03_0.4_0.5.png");
        } else if (Utilities.IS_4D_LAUNCHER) {
            temp.assetPaths.add("data");
            temp.assetPaths.add("data/cfg.txt");
            temp.assetPaths.add("data/wallpaper_shui1_01.png");
        }
        temp.type = 1001;
        temp.drawableName = "wallpaper_recommend";
        return temp;
    }

    public static int getPrefDrawerPortraitCol(Context context) {
        // When no positive column count is stored, it takes the last character of the grid string
        // as one digit, so a grid such as "6x4" gives 4. It then saves that value so later calls
        // read the stored int. A non-digit last character makes parseInt throw.
        int age = PreferenceManager.getDefaultSharedPreferences(context).getInt("ui_drawer_portrait_grid_col", 0);
        if (age <= 0) {
            String portraitGrid = getPrefDrawerPortraitGrid(context);
            if (!portraitGrid.isEmpty()) {
                int length = portraitGrid.length();
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(portraitGrid.charAt(length - 1));
                age = Integer.parseInt(sb.toString());
                PreferenceStore.getInstance(context).putInt(age, PreferenceStore.getPreferences(context), "ui_drawer_portrait_grid_col");
            }
        }
        // Returns the stored value if positive, otherwise the parsed digit. If the grid string was
        // empty, the original non-positive value is returned.
        return age;
    }

    /**
     * An empty stored string counts as unset. The fallback depends on display height: more than
     * 2000 pixels picks the 6_4 resource, and 2000 or fewer picks the 5_4 one.
     */
    public static String getPrefDrawerPortraitGrid(Context context) {
        String storedGrid = PreferenceManager.getDefaultSharedPreferences(context).getString("ui_drawer_portrait_grid", "");
        if (!TextUtils.isEmpty(storedGrid)) {
            return storedGrid;
        }
        return context.getResources().getDisplayMetrics().heightPixels > 2000 ? context.getResources().getString(R.string.drawer_portrait_grid_6_4) : context.getResources().getString(R.string.drawer_portrait_grid_5_4);
    }

    public static int getPrefDrawerPortraitRow(Context context) {
        // Mirrors getPrefDrawerPortraitCol but reads the first character of the grid string, so
        // "6x4" gives 6. The parsed value is saved under the row key.
        int age = PreferenceManager.getDefaultSharedPreferences(context).getInt("ui_drawer_portrait_grid_row", 0);
        if (age <= 0) {
            String portraitGrid = getPrefDrawerPortraitGrid(context);
            if (!portraitGrid.isEmpty()) {
                age = Integer.parseInt("" + portraitGrid.charAt(0));
                PreferenceStore.getInstance(context).putInt(age, PreferenceStore.getPreferences(context), "ui_drawer_portrait_grid_row");
            }
        }
        return age;
    }

    /**
     * The default comes from a string resource, resolved through getString.
     */
    public static String getPrefDrawerStyle(Context context) {
        return getString(context, R.string.default_drawer_style_orientation, "ui_drawer_style");
    }

    /**
     * Reads through PreferenceStore and passes the default as a resource id rather than a resolved
     * string.
     */
    public static String getSettingsUiDesktopFolderStyle(Launcher launcher) {
        return PreferenceStore.getInstance(launcher).getString(R.string.default_desktop_folder_style, PreferenceStore.getPreferences(launcher), "ui_desktop_folder_style");
    }

    /**
     * The key is built from the prefix, so "dock" reads "dock_shortcut_intent". When unset, the
     * default is the toUri(0) form of an explicit intent for Launcher.
     */
    public static String getShortcutIntent(Context context, String keyPrefix) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(keyPrefix + "_shortcut_intent", new Intent(context, Launcher.class).toUri(0));
    }

    public static String getShowBadgeApps(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_show_badge_app", "");
    }

    /**
     * The resource default is resolved on every call, even when the key is set. An unknown
     * resource id makes Resources.getString throw.
     */
    public static String getString(Context context, int defaultValue, String key) {
        return getStringCustomDefault(context, key, context.getResources().getString(defaultValue));
    }

    public static String getStringCustomDefault(Context context, String key, String def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def);
    }

    /**
     * Reads through PreferenceStore like the setters, with a default of false.
     */
    public static boolean isDisableAllApps(Context context) {
        return PreferenceStore.getInstance(context).getBoolean(PreferenceStore.getPreferences(context), "pref_disable_allapps", false);
    }

    public static boolean isEnableWallpaper3D(Context context) {
        // Needs a build with the internal parallax wallpaper. It also needs either the first-run
        // welcome flag, which defaults to true, or a positive picPreURL_size.
        return isInternalParallaxWallpaper() && (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_first_run_welcome", true) || PreferenceManager.getDefaultSharedPreferences(context).getInt("picPreURL_size", 0) > 0);
    }

    public static boolean isInternalParallaxWallpaper() {
        return Utilities.IS_GALAXY_NOTE || Utilities.IS_4D_LAUNCHER;
    }

    /**
     * A missing or empty setting means no listener is enabled. Otherwise a plain substring test
     * looks for this app's listener class name in the list.
     */
    public static boolean isNotificationListenerServiceEnabled(Context context) {
        String enabledListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (enabledListeners == null || enabledListeners.isEmpty()) {
            return false;
        }
        return enabledListeners.contains(NotificationListener.class.getName());
    }

    /**
     * The setters write through PreferenceStore, not through the default SharedPreferences that
     * most getters read.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceStore.getInstance(context).putBoolean(PreferenceStore.getPreferences(context), key, value);
    }

    public static void putFloat(Context context, String key, float value) {
        PreferenceStore.getInstance(context).putFloat(PreferenceStore.getPreferences(context), key, value);
    }

    /**
     * The value comes before the key, matching PreferenceStore.putInt.
     */
    public static void putInt(Context context, int value, String key) {
        PreferenceStore.getInstance(context).putInt(value, PreferenceStore.getPreferences(context), key);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceStore.getInstance(context).putString(PreferenceStore.getPreferences(context), key, value);
    }

    /**
     * Removal only runs when the list is non-empty and the system-wide option is on, which
     * defaults to true. In that case the restart flag records whether anything was deleted;
     * otherwise the flag keeps its old value. The list itself is saved in every case.
     */
    public static void setHideAppsPkg(HideAppsShowActivity hideAppsShowActivity, String hideAppsPkg) {
        BgDataModel sBgDataModel = LauncherModel.sBgDataModel;
        boolean onTargetPackageIntentChanged;
        if (hideAppsPkg != null && !hideAppsPkg.isEmpty() && PreferenceManager.getDefaultSharedPreferences(hideAppsShowActivity).getBoolean("pref_hide_apps_system_wide", true)) {
            onTargetPackageIntentChanged = false;
            // Remove workspace shortcuts of hidden packages
            ArrayList<ItemInfo> workspaceItems = (ArrayList<ItemInfo>) LauncherModel.sBgDataModel.workspaceItems.clone();
            for (ItemInfo item : workspaceItems) {
                // Only shortcuts whose intent has an explicit component are checked. Other item
                // types and component-less intents are left in place.
                if (item instanceof ShortcutInfo) {
                    Intent intent = ((ShortcutInfo) item).intent;
                    if (intent != null) {
                        ComponentName component = intent.getComponent();
                        // Only a whole entry of the stored list matches the package name.
                        if (component != null && isHiddenPackage(hideAppsPkg, component.getPackageName())) {
                            LauncherModel.deleteItemFromDatabase(hideAppsShowActivity, item);
                            onTargetPackageIntentChanged = true;
                        }
                    }
                }
            }
            // Remove folder shortcuts of hidden packages
            ArrayList<FolderInfo> folders = new ArrayList<>(sBgDataModel.folders.values());
            // Walks a copy of the folder map's values, but reads each folder's contents list
            // directly.
            for (int i = 0; i < folders.size(); i++) {
                for (ShortcutInfo shortcutInfo : folders.get(i).contents) {
                    Intent folderItemIntent = shortcutInfo.intent;
                    if (folderItemIntent != null) {
                        ComponentName folderItemComponent = folderItemIntent.getComponent();
                        if (folderItemComponent != null && isHiddenPackage(hideAppsPkg, folderItemComponent.getPackageName())) {
                            LauncherModel.deleteItemFromDatabase(hideAppsShowActivity, shortcutInfo);
                            onTargetPackageIntentChanged = true;
                        }
                    }
                }
            }
            // True only if at least one workspace or folder shortcut was deleted above.
            PreferenceStore.getInstance(hideAppsShowActivity).putBoolean(PreferenceStore.getPreferences(hideAppsShowActivity), "pref_hide_apps_launcher_is_restart", onTargetPackageIntentChanged);
        }
        // Runs whether or not removal ran, so a null or empty list still overwrites the stored
        // one.
        PreferenceStore.getInstance(hideAppsShowActivity).putString(PreferenceStore.getPreferences(hideAppsShowActivity), "pref_hide_apps", hideAppsPkg);
    }

    /**
     * Scrolling needs no handling here.
     */
    @Override
    public void onPageScrolled() {
    }

    /**
     * Subclasses receive the start and end of a shove gesture from ShoveGestureDetector.
     */
    public abstract void onShoveBegin(ShoveGestureDetector shoveGestureDetector);

    public abstract void onShoveEnd(ShoveGestureDetector shoveGestureDetector);
}
