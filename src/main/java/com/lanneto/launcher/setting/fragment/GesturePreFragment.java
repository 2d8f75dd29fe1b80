/*
 * Maps launcher gestures (swipes, pinches, double tap, two-finger moves and rotations) to actions
 * chosen on a separate screen. Each gesture preference opens AppChooserActivity with its own key.
 * The stored action number is read back and turned into a summary through the
 * pref_gesture_action_entries array, with action 7 showing a chosen app and action 8 a chosen
 * shortcut. onCreate loads the XML, wires the clicks, fills the summaries, then optionally hands
 * some gestures to SettingsActivity's prime handling. onResume rebuilds every summary so a choice
 * made in the chooser shows up on return.
 */
package com.lanneto.launcher.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.gesture.AppChooserActivity;
import com.lanneto.launcher.setting.SettingsActivity;

import java.net.URISyntaxException;
import java.util.HashMap;

import newer.galaxya.launcher.R;

@Keep
public class GesturePreFragment extends BasePreferenceFragment {

    /**
     * Each gesture preference is null when the XML lacks its key; all of them are looked up in
     * initPref.
     */
    private Preference pref_gesture_swipe_down;
    private Preference pref_gesture_swipe_up;
    private Preference pref_gesture_pinch_in;
    private Preference pref_gesture_pinch_out;
    private Preference pref_gesture_desktop_double_tap;
    private Preference pref_gesture_two_fingers_up;
    private Preference pref_gesture_two_fingers_down;
    private Preference pref_gesture_two_fingers_rotate_ccw;
    private Preference pref_gesture_two_fingers_rotate_cw;

    private HashMap<Integer, String> mHideGestureApps;

    private void initPref() {
        // Every gesture gets the same handler: it opens the chooser with its own key and returns
        // false, and the choice comes back through stored preferences read in onResume.
        pref_gesture_swipe_down = findPreference("pref_gesture_swipe_down");
        if (pref_gesture_swipe_down != null) {
            pref_gesture_swipe_down.setOnPreferenceClickListener(preference -> {
                showAppChooserAcivity(getActivity(), preference);
                return false;
            });
        }

        pref_gesture_swipe_up = findPreference("pref_gesture_swipe_up");
        if (pref_gesture_swipe_up != null) {
            pref_gesture_swipe_up.setOnPreferenceClickListener(preference -> {
                showAppChooserAcivity(getActivity(), preference);
                return false;
            });
        }

        pref_gesture_pinch_in = findPreference("pref_gesture_pinch_in");
        if (pref_gesture_pinch_in != null) {
            pref_gesture_pinch_in.setOnPreferenceClickListener(preference -> {
                showAppChooserAcivity(getActivity(), preference);
                return false;
            });
        }

        pref_gesture_pinch_out = findPreference("pref_gesture_pinch_out");
        if (pref_gesture_pinch_out != null) {
            pref_gesture_pinch_out.setOnPreferenceClickListener(preference -> {
                showAppChooserAcivity(getActivity(), preference);
                return false;
            });
        }

        pref_gesture_desktop_double_tap = findPreference("pref_gesture_desktop_double_tap");
        if (pref_gesture_desktop_double_tap != null) {
            pref_gesture_desktop_double_tap.setOnPreferenceClickListener(preference -> {
                showAppChooserAcivity(getActivity(), preference);
                return false;
            });
        }

        pref_gesture_two_fingers_up = findPreference("pref_gesture_two_fingers_up");
        if (pref_gesture_two_fingers_up != null) {
            pref_gesture_two_fingers_up.setOnPreferenceClickListener(preference -> {
                showAppChooserAcivity(getActivity(), preference);
                return false;
            });
        }

        pref_gesture_two_fingers_down = findPreference("pref_gesture_two_fingers_down");
        if (pref_gesture_two_fingers_down != null) {
            pref_gesture_two_fingers_down.setOnPreferenceClickListener(preference -> {
                showAppChooserAcivity(getActivity(), preference);
                return false;
            });
        }
        pref_gesture_two_fingers_rotate_ccw = findPreference("pref_gesture_two_fingers_rotate_ccw");
        if (pref_gesture_two_fingers_rotate_ccw != null) {
            pref_gesture_two_fingers_rotate_ccw.setOnPreferenceClickListener(preference -> {
                showAppChooserAcivity(getActivity(), preference);
                return false;
            });
        }

        pref_gesture_two_fingers_rotate_cw = findPreference("pref_gesture_two_fingers_rotate_cw");
        if (pref_gesture_two_fingers_rotate_cw != null) {
            pref_gesture_two_fingers_rotate_cw.setOnPreferenceClickListener(preference -> {
                showAppChooserAcivity(getActivity(), preference);
                return false;
            });
        }
    }

    /**
     * Only inside a SettingsActivity whose isCharge() returns false are the pinch, double-tap and
     * two-finger gestures passed to setupPrimePreferenceClick; the two swipe gestures never are.
     * It must run after initPref, which fills the fields it passes.
     */
    private void initPrimePreferenceClick() {
        FragmentActivity activity = getActivity();
        boolean card = false;
        if (activity instanceof SettingsActivity) {
            SettingsActivity settingsActivity = (SettingsActivity) activity;
            card = !settingsActivity.isCharge();
        }
        if (card) {
            SettingsActivity.setupPrimePreferenceClick(activity, pref_gesture_pinch_in);
            SettingsActivity.setupPrimePreferenceClick(activity, pref_gesture_pinch_out);
            SettingsActivity.setupPrimePreferenceClick(activity, pref_gesture_desktop_double_tap);
            SettingsActivity.setupPrimePreferenceClick(activity, pref_gesture_two_fingers_up);
            SettingsActivity.setupPrimePreferenceClick(activity, pref_gesture_two_fingers_down);
            SettingsActivity.setupPrimePreferenceClick(activity, pref_gesture_two_fingers_rotate_ccw);
            SettingsActivity.setupPrimePreferenceClick(activity, pref_gesture_two_fingers_rotate_cw);
        }
    }

    private void setAllGestureSummary() {
        // Each gesture's stored action number indexes this array. If setGestureSummary throws, for
        // example on an index past the end, the catch repeats the call with index 0.
        String[] gestureActions = getResources().getStringArray(R.array.pref_gesture_action_entries);
        if (pref_gesture_swipe_down != null) {
            int settingsValue = LauncherPrefsHelper.getGestureSwipeDown(getActivity());
            try {
                setGestureSummary(getActivity(), settingsValue, "pref_gesture_swipe_down_string", pref_gesture_swipe_down, gestureActions);
            } catch (Exception ignored) {
                setGestureSummary(getActivity(), 0, "pref_gesture_swipe_down_string", pref_gesture_swipe_down, gestureActions);
            }
        }
        if (pref_gesture_swipe_up != null) {
            int settingsValue = LauncherPrefsHelper.getGestureSwipeUp(getActivity());
            try {
                setGestureSummary(getActivity(), settingsValue, "pref_gesture_swipe_up_string", pref_gesture_swipe_up, gestureActions);
            } catch (Exception ignored) {
                setGestureSummary(getActivity(), 0, "pref_gesture_swipe_up_string", pref_gesture_swipe_up, gestureActions);
            }
        }
        if (pref_gesture_pinch_in != null) {
            int settingsValue = LauncherPrefsHelper.getGesturePinchIn(getActivity());
            try {
                setGestureSummary(getActivity(), settingsValue, "pref_gesture_pinch_in_string", pref_gesture_pinch_in, gestureActions);
            } catch (Exception ignored) {
                setGestureSummary(getActivity(), 0, "pref_gesture_pinch_in_string", pref_gesture_pinch_in, gestureActions);
            }
        }
        if (pref_gesture_pinch_out != null) {
            int settingsValue = LauncherPrefsHelper.getGesturePinchOut(getActivity());
            try {
                setGestureSummary(getActivity(), settingsValue, "pref_gesture_pinch_out_string", pref_gesture_pinch_out, gestureActions);
            } catch (Exception ignored) {
                setGestureSummary(getActivity(), 0, "pref_gesture_pinch_out_string", pref_gesture_pinch_out, gestureActions);
            }
        }
        if (pref_gesture_desktop_double_tap != null) {
            // Double tap is read differently: a string from the default shared preferences,
            // defaulting to 15. It is parsed outside the try, so a non-numeric value throws from
            // this method instead of falling back to 0.
            String defaultActionStr = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("pref_gesture_desktop_double_tap", "15");
            int settingsValue = Integer.parseInt(defaultActionStr);
            try {
                setGestureSummary(getActivity(), settingsValue, "pref_gesture_desktop_double_tap_string", pref_gesture_desktop_double_tap, gestureActions);
            } catch (Exception ignored) {
                setGestureSummary(getActivity(), 0, "pref_gesture_desktop_double_tap_string", pref_gesture_desktop_double_tap, gestureActions);
            }
        }
        if (pref_gesture_two_fingers_up != null) {
            int settingsValue = LauncherPrefsHelper.getGestureTwoFingersUp(getActivity());
            try {
                setGestureSummary(getActivity(), settingsValue, "pref_gesture_two_fingers_up_string", pref_gesture_two_fingers_up, gestureActions);
            } catch (Exception ignored) {
                setGestureSummary(getActivity(), 0, "pref_gesture_two_fingers_up_string", pref_gesture_two_fingers_up, gestureActions);
            }
        }
        if (pref_gesture_two_fingers_down != null) {
            int settingsValue = LauncherPrefsHelper.getGestureTwoFingersDown(getActivity());
            try {
                setGestureSummary(getActivity(), settingsValue, "pref_gesture_two_fingers_down_string", pref_gesture_two_fingers_down, gestureActions);
            } catch (Exception ignored) {
                setGestureSummary(getActivity(), 0, "pref_gesture_two_fingers_down_string", pref_gesture_two_fingers_down, gestureActions);
            }
        }
        if (pref_gesture_two_fingers_rotate_ccw != null) {
            int settingsValue = LauncherPrefsHelper.getGestureTwoFingersRotateCCW(getActivity());
            try {
                setGestureSummary(getActivity(), settingsValue, "pref_gesture_two_fingers_rotate_ccw_string", pref_gesture_two_fingers_rotate_ccw, gestureActions);
            } catch (Exception ignored) {
                setGestureSummary(getActivity(), 0, "pref_gesture_two_fingers_rotate_ccw_string", pref_gesture_two_fingers_rotate_ccw, gestureActions);
            }
        }
        if (pref_gesture_two_fingers_rotate_cw != null) {
            int settingsValue = LauncherPrefsHelper.getGestureTwoFingersRotateCW(getActivity());
            try {
                setGestureSummary(getActivity(), settingsValue, "pref_gesture_two_fingers_rotate_cw_string", pref_gesture_two_fingers_rotate_cw, gestureActions);
            } catch (Exception ignored) {
                setGestureSummary(getActivity(), 0, "pref_gesture_two_fingers_rotate_cw_string", pref_gesture_two_fingers_rotate_cw, gestureActions);
            }
        }
    }

    /**
     * Example for action 7: a stored entry pkgA;x;Mail shows Mail, unless pkgA is among the
     * semicolon-separated hidden packages, in which case entry 0 of gestureActions is shown.
     */
    public static void setGestureSummary(Context context, int flingAction, String alternatePreferenceKey, Preference preference, String[] gestureActions) {
        String hidePkg = LauncherPrefsHelper.getHideAppsPkg(context);
        String[] hideApps = hidePkg.split(";");
        // 7: a chosen app, 8: a chosen shortcut
        if (flingAction == 7) {
            String registeredApp = LauncherPrefsHelper.getGestureAppsPkg(context, alternatePreferenceKey);
            // A null stored entry leaves the summary as it was. An entry with fewer than three
            // fields throws inside the try, is swallowed, and likewise leaves it unchanged.
            String[] registeredApps = registeredApp == null ? null : registeredApp.split(";");
            boolean isHiden = false;
            if (registeredApps != null) {
                try {
                    for (String hideApp : hideApps) {
                        // Only field 0 of the stored entry is compared with each hidden package;
                        // the first match ends the scan.
                        if (TextUtils.equals(hideApp, registeredApps[0])) {
                            isHiden = true;
                            preference.setSummary(gestureActions[0]);
                            break;
                        }
                    }
                    if (!isHiden) {
                        preference.setSummary(registeredApps[2]);
                    }
                } catch (Exception ignored) {
                }
            }
        } else if (flingAction == 8) {
            // The shortcut is looked up by the preference's own key, not alternatePreferenceKey,
            // and parsed as an intent URI. Its shortcut_extra_name extra becomes the summary, or
            // entry 8 of gestureActions when the extra is absent or the URI fails to parse.
            String shortCutString = LauncherPrefsHelper.getShortcutIntent(context, preference.getKey());
            String shortCutName;
            try {
                Intent intent = Intent.parseUri(shortCutString, 0);
                shortCutName = intent.getStringExtra("shortcut_extra_name");
                if (shortCutName == null) {
                    shortCutName = gestureActions[flingAction];
                }
            } catch (URISyntaxException e) {
                shortCutName = gestureActions[flingAction];
            }
            preference.setSummary(shortCutName);
        } else {
            // Any other action indexes gestureActions directly. A negative or too-large value
            // throws ArrayIndexOutOfBoundsException to the caller, which setAllGestureSummary
            // catches.
            preference.setSummary(gestureActions[flingAction]);
        }
    }

    /**
     * Launches AppChooserActivity with fling_gesture set to 0 and the preference key when there is
     * one. It is started with startActivity, so no result returns here and the fragment relies on
     * onResume to read the choice back.
     */
    public static void showAppChooserAcivity(Activity activity, Preference preference) {
        String preferenceKey = preference.getKey();
        Intent intent = new Intent(activity, AppChooserActivity.class);
        intent.putExtra("fling_gesture", 0);
        if (preferenceKey != null) {
            intent.putExtra("preference_key", preferenceKey);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The XML must be loaded before initPref looks up keys, and initPrimePreferenceClick comes
        // last so it sees the filled fields.
        addPreferencesFromResource(R.xml.preference_gesture);
        initPref();
        setAllGestureSummary();
        initPrimePreferenceClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Summaries are rebuilt on every resume because a choice made in AppChooserActivity only
        // reaches this screen through the stored preferences.
        setAllGestureSummary();
    }
}
