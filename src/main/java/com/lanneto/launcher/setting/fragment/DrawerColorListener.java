/*
 * Stores the integer color reported by a color picker under pref_drawer_bg_color, in the
 * preference file named by PreferenceStore.getPrefsName, and always accepts the change. The
 * fragment passed at construction only supplies the activity used as context; the new value must
 * be an Integer, or the cast fails.
 */
package com.lanneto.launcher.setting.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import unnamed.PreferenceStore;
import androidx.preference.Preference.OnPreferenceChangeListener;
public final class DrawerColorListener implements OnPreferenceChangeListener {
    public final DrawerPreFragment fragment;

    public DrawerColorListener(DrawerPreFragment drawerPreFragment) {
        this.fragment = drawerPreFragment;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        DrawerPreFragment drawerPreFragment = this.fragment;
        FragmentActivity activity = drawerPreFragment.getActivity();
        int intValue = ((Integer) newValue).intValue();
        PreferenceStore store = PreferenceStore.getInstance(activity);
        store.putInt(intValue, PreferenceStore.getPrefsName(activity), "pref_drawer_bg_color");
        return true;
    }
}
