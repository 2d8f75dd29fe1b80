/*
 * Runs the action a user assigned to a launcher gesture. startGestureAction turns a gesture code
 * into the stored action code through LauncherPrefsHelper and, along the way, saves two static
 * values: the pref key naming the app picked for that gesture and the gesture's shortcut intent
 * URI. It then calls setAction, which switches on the action code and reads those statics for the
 * launch-app (7) and shortcut (8) actions, so they reflect only the latest gesture handled. Action
 * code 0, the default, matches no case and does nothing.
 */
package com.lanneto.launcher.gesture;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Workspace;
import com.lanneto.launcher.hideapp.HideAppsShowActivity;
import com.lanneto.launcher.locker.UnlockPatternActivity;
import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.setting.data.SettingData;
import com.lanneto.launcher.util.AppUtil;

public final class GestureActionUtil {
    /**
     * Pref key for the app picked for the last handled gesture; set by startGestureAction, read
     * only by action 7, and left unchanged by gesture 9 or unlisted codes.
     */
    private static String switchLauncherAppStr;
    /**
     * Shortcut intent URI for the last handled gesture, read only by action 8; gesture 9 clears it
     * to null.
     */
    private static String shortcutUri;

    /**
     * Reads the action from prefs, then dispatches; the statics it sets persist across calls and
     * are shared by every caller.
     */
    public static void startGestureAction(int gestureType, Launcher launcher) {
        int gestureAction = 0;
        switch (gestureType) {
            // Each listed gesture reads its action code, names its app pref key and loads its
            // shortcut URI, all built on the same pref stem.
            case 11:
                gestureAction = LauncherPrefsHelper.getGestureTwoFingersDown(launcher);
                switchLauncherAppStr = "pref_gesture_two_fingers_down_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_two_fingers_down");
                break;
            case 10:
                gestureAction = LauncherPrefsHelper.getGestureTwoFingersUp(launcher);
                switchLauncherAppStr = "pref_gesture_two_fingers_up_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_two_fingers_up");
                break;
            case 13:
                gestureAction = LauncherPrefsHelper.getGestureTwoFingersRotateCW(launcher);
                switchLauncherAppStr = "pref_gesture_two_fingers_rotate_cw_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_two_fingers_rotate_cw");
                break;
            case 12:
                gestureAction = LauncherPrefsHelper.getGestureTwoFingersRotateCCW(launcher);
                switchLauncherAppStr = "pref_gesture_two_fingers_rotate_ccw_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_two_fingers_rotate_ccw");
                break;
            case 3:
                gestureAction = LauncherPrefsHelper.getGestureSwipeUp(launcher);
                switchLauncherAppStr = "pref_gesture_swipe_up_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_swipe_up");
                break;
            case 4:
                gestureAction = LauncherPrefsHelper.getGestureSwipeDown(launcher);
                switchLauncherAppStr = "pref_gesture_swipe_down_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_swipe_down");
                break;
            case 5:
                gestureAction = LauncherPrefsHelper.getGesturePinchIn(launcher);
                switchLauncherAppStr = "pref_gesture_pinch_in_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_pinch_in");
                break;
            case 6:
                gestureAction = LauncherPrefsHelper.getGesturePinchOut(launcher);
                switchLauncherAppStr = "pref_gesture_pinch_out_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_pinch_out");
                break;
            case 7:
                gestureAction = LauncherPrefsHelper.getGestureDesktopDoubleTap(launcher);
                switchLauncherAppStr = "pref_gesture_desktop_double_tap_string";
                shortcutUri = LauncherPrefsHelper.getShortcutIntent(launcher, "pref_gesture_desktop_double_tap");
                break;
            // Gesture 9 keeps action 0, so setAction does nothing; its only effect is clearing
            // shortcutUri.
            case 9:
                shortcutUri = null;
                // no default
        }
        // Unlisted gesture codes also arrive here with action 0 and the statics left from the
        // previous call.
        setAction(gestureAction, launcher);
    }

    /**
     * Most actions catch their own exceptions and end quietly; codes with no case, including 0,
     * fall through the switch and do nothing.
     */
    private static void setAction(int gestureAction, Launcher launcher) {
        Intent intent;
        // Only action 6 uses the workspace, but it is fetched for every action.
        Workspace workspace = launcher.getWorkspace();

        switch (gestureAction) {
            case 9: {
                launcher.showOverviewMode();

                break;
            }
            case 7: {
                // launch the app chosen for this gesture, unless it is hidden
                try {
                    // Both prefs hold ';'-separated text: the hidden list holds package names and
                    // the gesture value holds a package then an activity class, e.g.
                    // "a.b;a.b.Main" launches a.b/a.b.Main unless a.b is in the hidden list.
                    String[] split1 = LauncherPrefsHelper.getHideAppsPkg(launcher).split(";");
                    String[] split = LauncherPrefsHelper.getGestureAppsPkg(launcher, switchLauncherAppStr).split(";");
                    for (int i = 0; i < split1.length; i++) {
                        if (TextUtils.equals(split1[i], split[0])) {
                            return;
                        }
                    }
                    Intent intent2 = new Intent();
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A value with no ';' leaves split[1] out of range; that exception, like a
                    // missing activity, is swallowed below and nothing launches.
                    intent2.setComponent(new ComponentName(split[0], split[1]));
                    intent2.setAction("android.intent.action.MAIN");
                    launcher.startActivity(intent2);
                } catch (Exception ignored) {
                }

                break;
            }
            case 6: {
                workspace.moveToDefaultScreen(true);
                break;
            }
            case 2: {
                // expand the notification panel through the hidden StatusBarManager API
                Object statusBarManager = launcher.getSystemService("statusbar");
                try {
                    Class<?> cls = Class.forName("android.app.StatusBarManager");

                    // If this method is missing or the service is null, the older expand method is
                    // tried, guarded against a null service; a second failure is only printed.
                    cls.getDeclaredMethod("expandNotificationsPanel").invoke(statusBarManager);
                } catch (Exception e) {
                    try {
                        Class<?> cls = Class.forName("android.app.StatusBarManager");

                        if (statusBarManager != null) {
                            cls.getDeclaredMethod("expand").invoke(statusBarManager);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }

                break;
            }
            case 3: {
                try {
                    String usedClass = "com.android.settings.Settings";
                    String str = "com.android.settings";
                    // The default system settings activity is swapped for a vendor class when
                    // Build.BRAND matches one of the three checked names exactly, case included.
                    String brand = Build.BRAND;
                    if (TextUtils.equals(brand, "Xiaomi")) {
                        usedClass = "com.android.settings.MiuiSettings";
                    } else if (TextUtils.equals(brand, "Huawei")
                            || TextUtils.equals(brand, "HONOR")) {
                        usedClass = "com.android.settings.HWSettings";
                    }
                    Intent intent1 = AppUtil.getIntent(str, usedClass);
                    // Any failure resolving or starting that activity falls back to the generic
                    // settings action below; if that also fails, nothing happens.
                    launcher.startActivity(intent1);
                } catch (Exception e) {
                    Intent intent2 = new Intent("android.settings.SETTINGS");
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    try {
                        launcher.startActivity(intent2);
                    } catch (Exception ignored) {
                    }
                }

                break;
            }
            case 11: {
                launcher.startSearch(null, false, null, true);
                break;
            }
            case 12: {
                launcher.startVoice();
                break;
            }
            case 5: {
                launcher.showAppsView(true);
                break;
            }
            case 10: {
                // Targets a fixed system UI component; if it does not exist on the device the
                // start throws and the gesture does nothing.
                intent = new Intent("com.android.systemui.recent.action.TOGGLE_RECENTS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.setComponent(new ComponentName("com.android.systemui", "com.android.systemui.recent.RecentsActivity"));
                try {
                    launcher.startActivity(intent);
                } catch (Exception ignored) {
                }

                break;
            }
            case 1: {
                // show hidden apps, behind the unlock pattern when locking is enabled
                if (!PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("pref_common_lock_hidden_app", false)) {
                    if (launcher.getDragLayer() != null) {
                        launcher.getDragLayer().setVisibility(View.INVISIBLE);
                    }

                    HideAppsShowActivity.startActivity(launcher);
                } else if (!TextUtils.isEmpty(SettingData.getCommonChangeUnlockPattern(launcher))) {
                    UnlockPatternActivity.startUnlockActivity(launcher, 1101);
                }

                break;
            }
            case 4: {
                intent = new Intent(launcher, SettingsActivity.class);
                launcher.startActivity(intent);

                break;
            }
            case 8: {
                try {
                    // A malformed URI or a target that cannot start throws here; the exception is
                    // printed and the gesture does nothing.
                    launcher.startActivity(Intent.parseUri(shortcutUri, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
