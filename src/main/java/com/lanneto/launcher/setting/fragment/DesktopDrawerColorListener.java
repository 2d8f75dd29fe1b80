package com.lanneto.launcher.setting.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import unnamed.PreferenceStore;
import androidx.preference.Preference.OnPreferenceChangeListener;
/**
 * Saves the color captured at construction under pref_drawer_bg_color and ignores the value passed
 * to onPreferenceChange. That captured value must be an Integer or the cast throws; the change is
 * always accepted.
 */
public final class DesktopDrawerColorListener implements OnPreferenceChangeListener {
    public final DesktopPreFragment fragment;
    public final Object value;

    public DesktopDrawerColorListener(DesktopPreFragment desktopPreFragment, Object obj) {
        this.fragment = desktopPreFragment;
        this.value = obj;
    }

    public final boolean onPreferenceChange(Preference preference, Object obj) {
        DesktopPreFragment desktopPreFragment = this.fragment;
        FragmentActivity activity = desktopPreFragment.getActivity();
        // The color comes from the captured value, not from the change argument
        int intValue = ((Integer) this.value).intValue();
        PreferenceStore store = PreferenceStore.getInstance(activity);
        store.putInt(intValue, PreferenceStore.getPrefsName(activity), "pref_drawer_bg_color");
        return true;
    }
}
