package com.lanneto.launcher.setting.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import unnamed.PreferenceStore;
import androidx.preference.Preference.OnPreferenceChangeListener;
/**
 * Saves the color the picker reports under pref_drawer_bg_color; the change is always accepted.
 * The value captured at construction is the drawer style that opened the picker.
 */
public final class DesktopDrawerColorListener implements OnPreferenceChangeListener {
    public final DesktopPreFragment fragment;
    public final Object value;

    public DesktopDrawerColorListener(DesktopPreFragment desktopPreFragment, Object drawerColorStyle) {
        this.fragment = desktopPreFragment;
        this.value = drawerColorStyle;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        DesktopPreFragment desktopPreFragment = this.fragment;
        FragmentActivity activity = desktopPreFragment.getActivity();
        int intValue = ((Integer) newValue).intValue();
        PreferenceStore store = PreferenceStore.getInstance(activity);
        store.putInt(intValue, PreferenceStore.getPrefsName(activity), "pref_drawer_bg_color");
        return true;
    }
}
