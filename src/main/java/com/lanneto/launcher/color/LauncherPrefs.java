/*
 * Reads and writes launcher preferences and turns them into values the UI uses: colors, icon
 * shapes, transition names and cached wallpaper images. It also computes color contrast using sRGB
 * relative luminance. startGestureAction maps a gesture id to a stored action code, then carries
 * that action out. It records the gesture's preference key names in two static fields, which the
 * app-launch and shortcut actions read later in the same call. Most getters read the default
 * shared preferences or a PreferenceStore and fall back to resource or literal defaults when
 * nothing is stored.
 */
package com.lanneto.launcher.color;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.Workspace;
import com.lanneto.launcher.hideapp.HideAppsShowActivity;
import com.lanneto.launcher.icon.AdaptiveIconShape;
import com.lanneto.launcher.icon.CornerConfig;
import com.lanneto.launcher.locker.UnlockPatternActivity;
import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.util.OsUtil;

import java.io.File;
import java.io.FileInputStream;

import newer.galaxya.launcher.R;

import unnamed.ColorComposite;
import unnamed.ColorMixer;
import unnamed.PreferenceStore;
import unnamed.PathUtils;
import unnamed.BindingErrors;

/**
 * Holds only static members, so it is used as a namespace and is never instantiated.
 */
public abstract class LauncherPrefs {
    /**
     * Holds the key of the last gesture's app preference, written by startGestureAction and read
     * by action 7; gesture ids that match no case leave the previous value here.
     */
    private static String switchLauncherAppStr;
    /**
     * Holds the stored shortcut URI for the last gesture, which action 8 parses; gesture id 9
     * clears it to null.
     */
    private static String shortcutUri;

    // Relative luminance of an sRGB color (linearized channels, weighted sum).
    public static double relativeLuminance(int color) {
        // Each channel below 0.03928 of full scale is scaled linearly by 1/12.92, and higher
        // values use the 2.4 power curve; for example, 128 gives 0.502, then
        // ((0.502+0.055)/1.055)^2.4 ≈ 0.216.
        double[] channels = new double[3];
        double red = Color.red(color) / 255.0d;
        channels[0] = red < 0.03928d ? red / 12.92d : Math.pow((red + 0.055d) / 1.055d, 2.4d);
        double green = Color.green(color) / 255.0d;
        channels[1] = green < 0.03928d ? green / 12.92d : Math.pow((green + 0.055d) / 1.055d, 2.4d);
        double blue = Color.blue(color) / 255.0d;
        channels[2] = blue < 0.03928d ? blue / 12.92d : Math.pow((blue + 0.055d) / 1.055d, 2.4d);
        // The weights sum to 1, so a gray with 128 in every channel has luminance ≈ 0.216, white
        // has 1 and black has 0.
        return (channels[2] * 0.0722d) + ((channels[1] * 0.7152d) + (channels[0] * 0.2126d));
    }

    /**
     * Returns (lighter+0.05)/(darker+0.05), which ranges from 1 to 21; for example, white on black
     * gives 1.05/0.05 = 21, and mid-gray 128 on white gives 1.05/0.266 ≈ 3.95.
     */
    public static double contrastRatio(int foreground, int background) {
        // The background must be fully opaque; otherwise the error is reported and 0 is returned,
        // which lies outside the normal 1–21 range.
        if (Color.alpha(background) != 255) {
            BindingErrors.report("background can not be translucent");
            return 0.0d;
        }
        if (Color.alpha(foreground) < 255) {
            // Composite the translucent foreground over the opaque background first.
            float alpha = Color.alpha(foreground) / 255.0f;
            // This is always 1.0 here because the check above rejects any background that is not
            // opaque.
            float backgroundAlpha = Color.alpha(background) / 255.0f;
            float inverseAlpha = 1.0f - alpha;
            // Each mixed channel is truncated to int, so the composite can be a unit lower than an
            // exact blend would give.
            foreground = Color.argb((int) ColorComposite.compose(backgroundAlpha, inverseAlpha, alpha, 255.0f), (int) ColorMixer.mix(backgroundAlpha, Color.red(background), inverseAlpha, alpha * Color.red(foreground)), (int) ColorMixer.mix(backgroundAlpha, Color.green(background), inverseAlpha, Color.green(foreground) * alpha), (int) ColorMixer.mix(backgroundAlpha, Color.blue(background), inverseAlpha, Color.blue(foreground) * alpha));
            double foregroundLuminance = relativeLuminance(foreground) + 0.05d;
            double backgroundLuminance = relativeLuminance(background) + 0.05d;
            return Math.max(foregroundLuminance, backgroundLuminance) / Math.min(foregroundLuminance, backgroundLuminance);
        }
        // Here the foreground is opaque, so no compositing is needed and both luminances are
        // compared directly.
        double foregroundLuminance = relativeLuminance(foreground) + 0.05d;
        double backgroundLuminance = relativeLuminance(background) + 0.05d;
        return Math.max(foregroundLuminance, backgroundLuminance) / Math.min(foregroundLuminance, backgroundLuminance);
    }

    /**
     * Decodes the file "blur" from the app-private "image" directory and returns null when the
     * file is missing or cannot be read.
     */
    public static Bitmap getCacheWallpaperBlur(Context context) {
        try (FileInputStream in = new FileInputStream(new File(new ContextWrapper(context).getDir("image", Context.MODE_PRIVATE), "blur"))) {
            return BitmapFactory.decodeStream(in);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An empty string means no unlock pattern is stored; action 1 relies on this to decide whether
     * to show the unlock screen.
     */
    public static String getCommonChangeUnlockPattern(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_common_change_unlock_pattern", "");
    }

    public static String getDesktopTransition(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_transition_effect", context.getResources().getString(R.string.default_desktop_trans_effect));
    }

    /**
     * Four of the five named styles map to fixed color constants and "Transparent" maps to 0; the
     * default style is "Dark", the same default that getDrawerBgColorStyle uses.
     */
    public static int getDrawerBgColor(Context context) {
        String style = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_bg_color_style", "Dark");
        if (TextUtils.equals(style, "Light")) {
            return -855310;
        }
        if (TextUtils.equals(style, "Dark")) {
            return 1224736768;
        }
        if (TextUtils.equals(style, "Transparent")) {
            return 0;
        }
        if (TextUtils.equals(style, "Blur wallpaper")) {
            return -16777216;
        }
        if (TextUtils.equals(style, "Black")) {
            return -14671840;
        }
        // Any other style value falls back to a user-chosen color stored under its own key.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_bg_color", -16777216);
    }

    public static String getDrawerBgColorStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_bg_color_style", "Dark");
    }

    /**
     * Returns sNone unless shapes are enabled; an enabled but unknown shape name also yields
     * sNone.
     */
    public static AdaptiveIconShape getIconShape() {
        AdaptiveIconShape shape = AdaptiveIconShape.sNone;
        PreferenceStore prefs = PreferenceStore.of(LauncherApplication.getContext());
        if (isUseIconShape(LauncherApplication.getContext())) {
            String shapeName = prefs.getString(R.string.icon_default_internal_shape, PreferenceStore.name(LauncherApplication.getContext()), "internal_icon_shape");
            switch (shapeName) {
                case "teardrop":
                    shape = AdaptiveIconShape.TEARDROP;
                    // Only teardrop assigns and breaks; every other known name returns straight
                    // away, and both paths give the same result.
                    break;
                case "octagon":
                    return AdaptiveIconShape.ICON_SHAPE_OCTAGON;
                case "circle":
                    return AdaptiveIconShape.CIRCLE;
                case "shape1":
                    return AdaptiveIconShape.ICON_SHAPE_1;
                case "shape2":
                    return AdaptiveIconShape.ICON_SHAPE_2;
                case "shape3":
                    return AdaptiveIconShape.ICON_SHAPE_3;
                case "shape4":
                    return AdaptiveIconShape.ICON_SHAPE_4;
                case "shape5":
                    return AdaptiveIconShape.ICON_SHAPE_5;
                case "shape6":
                    return AdaptiveIconShape.ICON_SHAPE_6;
                case "shape7":
                    return AdaptiveIconShape.ICON_SHAPE_7;
                case "shape8":
                    return AdaptiveIconShape.ICON_SHAPE_8;
                case "shape9":
                    return AdaptiveIconShape.ICON_SHAPE_9;
                case "square":
                    return AdaptiveIconShape.SQUARE;
                case "squircle":
                    return AdaptiveIconShape.SQUIRCLE;
                case "hive":
                    return AdaptiveIconShape.ICON_SHAPE_HIVE;
                case "star":
                    return AdaptiveIconShape.ICON_SHAPE_STAR;
                case "round_pentagon":
                    return AdaptiveIconShape.ICON_SHAPE_ROUND_PENTAGON;
                case "amber":
                    return AdaptiveIconShape.ICON_SHAPE_AMBER;
                case "heart":
                    return AdaptiveIconShape.ICON_SHAPE_HEART;
                case "lemon":
                    return AdaptiveIconShape.ICON_SHAPE_LEMON;
                case "stamp":
                    return AdaptiveIconShape.ICON_SHAPE_STAMP;
                case "hexagon":
                    return AdaptiveIconShape.ICON_SHAPE_HEXAGON;
                case "round_rectangle":
                    return AdaptiveIconShape.ICON_SHAPE_ROUND_RECTANGLE;
                case "round_square":
                    return AdaptiveIconShape.ROUNDED_SQUARE;
                case "shape10":
                    return AdaptiveIconShape.ICON_SHAPE_10;
                case "shape11":
                    return AdaptiveIconShape.ICON_SHAPE_11;
                case "shape12":
                    return AdaptiveIconShape.ICON_SHAPE_12;
                case "shape13":
                    return AdaptiveIconShape.ICON_SHAPE_13;
                case "shape14":
                    return AdaptiveIconShape.ICON_SHAPE_14;
                case "shape15":
                    return AdaptiveIconShape.ICON_SHAPE_15;
                default:
                    break;
            }
        }
        return shape;
    }

    public static String getPrefAccentColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_accent_color", context.getResources().getString(R.string.pref_default_accent_color));
    }

    /**
     * The key is built per folder from the id, so each folder can have its own background color
     * with a shared resource default.
     */
    public static int getPrefFolderBackgroundColor(Context context, long folderId) {
        PreferenceStore prefs = PreferenceStore.of(context);
        return prefs.getColor(prefs.context.getResources().getInteger(R.color.folder_background_color_default), PreferenceStore.name(context), PathUtils.buildKey(folderId, "pref_folder_background_color_"));
    }

    public static String getPrefPhotoEffectName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_photo_effect_name", context.getResources().getString(R.string.live_effect_photo_name_default));
    }

    public static boolean isUseIconShape(Context context) {
        PreferenceStore prefs = PreferenceStore.of(context);
        return prefs.getBoolean(PreferenceStore.name(context), "use_icon_shape", prefs.context.getResources().getBoolean(R.bool.use_icon_shape));
    }

    /**
     * Removes the key formed by appending the folder id to the prefix, from the default shared
     * preferences.
     */
    public static void removeFolderBackgroundColorKey(long folderId) {
        PreferenceManager.getDefaultSharedPreferences(LauncherApplication.getContext()).edit().remove("pref_folder_background_color_" + folderId).apply();
    }

    /**
     * Joins strength and corner type with a colon; for example, strength 3 and type 1 give "3:1".
     */
    public static String flattenToString(CornerConfig cornerConfig) {
        return cornerConfig.getStrength() + ":" + cornerConfig.getCornerType();
    }

    /**
     * Writes the same store name and "internal_icon_shape" key that getIconShape reads; the shape
     * takes effect only while isUseIconShape returns true.
     */
    public static void setIconShapeString(AppCompatActivity activity, String shapeName) {
        PreferenceStore.of(activity).putString(PreferenceStore.name(activity), "internal_icon_shape", shapeName);
    }

    /**
     * Runs in two steps: it first resolves the gesture to an action code and its preference keys,
     * then dispatches on the code; codes that match no case do nothing.
     */
    public static void startGestureAction(int gestureId, Launcher launcher) {
        int actionCode;

        switch (gestureId) {
            case 3:
                actionCode = LauncherPrefsHelper.getGestureSwipeUp(launcher);
                switchLauncherAppStr = "pref_gesture_swipe_up_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_swipe_up");
                break;
            case 4:
                actionCode = LauncherPrefsHelper.getGestureSwipeDown(launcher);
                switchLauncherAppStr = "pref_gesture_swipe_down_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_swipe_down");
                break;
            case 5:
                actionCode = LauncherPrefsHelper.getGesturePinchIn(launcher);
                switchLauncherAppStr = "pref_gesture_pinch_in_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_pinch_in");
                break;
            case 6:
                actionCode = LauncherPrefsHelper.getGesturePinchOut(launcher);
                switchLauncherAppStr = "pref_gesture_pinch_out_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_pinch_out");
                break;
            case 7:
                // Double tap stores its action as a string and defaults to "15", which matches no
                // action below, so by default a double tap does nothing.
                actionCode = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(launcher).getString("pref_gesture_desktop_double_tap", "15"));
                switchLauncherAppStr = "pref_gesture_desktop_double_tap_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_desktop_double_tap");
                break;
            case 10:
                actionCode = LauncherPrefsHelper.getGestureTwoFingersUp(launcher);
                switchLauncherAppStr = "pref_gesture_two_fingers_up_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_two_fingers_up");
                break;
            case 11:
                actionCode = LauncherPrefsHelper.getGestureTwoFingersDown(launcher);
                switchLauncherAppStr = "pref_gesture_two_fingers_down_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_two_fingers_down");
                break;
            case 12:
                actionCode = LauncherPrefsHelper.getGestureTwoFingersRotateCCW(launcher);
                switchLauncherAppStr = "pref_gesture_two_fingers_rotate_ccw_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_two_fingers_rotate_ccw");
                break;
            case 13:
                actionCode = LauncherPrefsHelper.getGestureTwoFingersRotateCW(launcher);
                switchLauncherAppStr = "pref_gesture_two_fingers_rotate_cw_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_two_fingers_rotate_cw");
                break;
            // Id 9 clears the shortcut URI and then falls through to the default, so it performs
            // no action.
            case 9:
                shortcutUri = null;
            default:
                actionCode = 0;
                break;
        }
        Workspace workspace = launcher.mWorkspace;
        switch (actionCode) {
            case 1:
                // When hidden apps are locked, the unlock screen opens only if a pattern exists;
                // without a pattern, nothing happens.
                if (PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("pref_common_lock_hidden_app", false)) {
                    if (!TextUtils.isEmpty(getCommonChangeUnlockPattern(launcher))) {
                        UnlockPatternActivity.startUnlockActivity(launcher, 1101);
                        return;
                    }
                    return;
                }
                // Hides the drag layer before the hidden-apps screen opens.
                if (launcher.getDragLayer() != null) {
                    launcher.getDragLayer().setVisibility(View.INVISIBLE);
                }
                HideAppsShowActivity.startActivity(launcher);
                return;
            case 2:
                // StatusBarManager is reached by reflection, so a missing method throws and leads
                // to the fallback.
                Object statusBarService = launcher.getSystemService("statusbar");
                try {
                    Class.forName("android.app.StatusBarManager").getDeclaredMethod("expandNotificationsPanel").invoke(statusBarService);
                    return;
                } catch (Exception e) {
                    // Older platforms only offer "expand".
                    try {
                        Class<?> statusBarManagerClass = Class.forName("android.app.StatusBarManager");
                        if (statusBarService != null) {
                            statusBarManagerClass.getDeclaredMethod("expand").invoke(statusBarService);
                            return;
                        }
                        return;
                    } catch (Exception fallbackError) {
                        fallbackError.printStackTrace();
                        return;
                    }
                }
            case 3:
                try {
                    // The default settings activity is swapped for a brand-specific class on two
                    // brand checks; if launching fails, the generic settings action is tried
                    // instead.
                    String settingsClass = "com.android.settings.Settings";
                    if (TextUtils.equals(Build.BRAND, "Xiaomi")) {
                        settingsClass = "com.android.settings.MiuiSettings";
                    } else {
                        String brand = Build.BRAND;
                        if (TextUtils.equals(brand, "Huawei") || TextUtils.equals(brand, "HONOR")) {
                            settingsClass = "com.android.settings.HWSettings";
                        }
                    }
                    launcher.startActivity(OsUtil.getIntent("com.android.settings", settingsClass));
                    return;
                } catch (Exception e) {
                    Intent intent = new Intent("android.settings.SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    try {
                        launcher.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                    return;
                }
            case 4:
                launcher.startActivity(new Intent(launcher, SettingsActivity.class));
                return;
            case 5:
                launcher.showAppsView(true);
                return;
            case 6:
                workspace.moveToDefaultScreen(true);
                return;
            case 7:
                try {
                    // Hidden packages are stored as one ";"-separated string, and the gesture's
                    // app is stored as "package;activity" under the key chosen in the first step.
                    String[] hiddenPackages = LauncherPrefsHelper.getHideAppsPkg(launcher).split(";");
                    String gestureAppsPkg = LauncherPrefsHelper.getGestureAppsPkg(launcher, switchLauncherAppStr);
                    String[] gestureAppParts = gestureAppsPkg == null ? null : gestureAppsPkg.split(";");
                    // Hidden apps are not launched by gestures.
                    for (int index = 0; index < hiddenPackages.length; index++) {
                        // If the gesture's app is hidden, the launch is skipped; any exception in
                        // this block, such as a missing app entry, ends the action silently.
                        if (TextUtils.equals(hiddenPackages[index], gestureAppParts[0])) {
                            return;
                        }
                    }
                    // Builds an explicit MAIN intent for the stored package and activity;
                    // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                    ComponentName componentName = new ComponentName(gestureAppParts[0], gestureAppParts[1]);
                    Intent launchIntent = new Intent();
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchIntent.setComponent(componentName);
                    launchIntent.setAction("android.intent.action.MAIN");
                    launcher.startActivity(launchIntent);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 8:
                try {
                    // Parses the URI stored for this gesture with no flags; a null or malformed
                    // URI throws, and the exception is only logged.
                    launcher.startActivity(Intent.parseUri(shortcutUri, 0));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 9:
                launcher.showOverviewMode(true, false);
                return;
            case 10:
                // Targets a fixed system UI component; on devices without it the start fails and
                // is ignored.
                Intent recentsIntent = new Intent("com.android.systemui.recent.action.TOGGLE_RECENTS");
                recentsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                recentsIntent.setComponent(new ComponentName("com.android.systemui", "com.android.systemui.recent.RecentsActivity"));
                try {
                    launcher.startActivity(recentsIntent);
                } catch (Exception ignored) {
                }
                return;
            case 11:
                // Calls startSearch with no initial query and no app data, using global search.
                launcher.startSearch(null, false, null, true);
                return;
            case 12:
                launcher.startVoice();
                return;
            default:
                return;
        }
    }
}
