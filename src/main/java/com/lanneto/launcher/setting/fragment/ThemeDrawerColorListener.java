/*
 * Persists a picked drawer color for ThemePreFragment: the picker's Integer value is saved under
 * pref_drawer_bg_color through PreferenceStore, and true is returned so the picker keeps the
 * value. ThemePreFragment attaches it to the color picker it creates when the drawer style is
 * neither one of the named styles nor blur.
 */
package com.lanneto.launcher.setting.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import unnamed.PreferenceStore;
import androidx.preference.Preference.OnPreferenceChangeListener;
public final class ThemeDrawerColorListener implements OnPreferenceChangeListener {
    public final ThemePreFragment fragment;

    public ThemeDrawerColorListener(ThemePreFragment themePreFragment) {
        this.fragment = themePreFragment;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        ThemePreFragment themePreFragment = this.fragment;
        FragmentActivity activity = themePreFragment.getActivity();
        int intValue = ((Integer) newValue).intValue();
        PreferenceStore store = PreferenceStore.getInstance(activity);
        store.putInt(intValue, PreferenceStore.getPrefsName(activity), "pref_drawer_bg_color");
        return true;
    }
}
