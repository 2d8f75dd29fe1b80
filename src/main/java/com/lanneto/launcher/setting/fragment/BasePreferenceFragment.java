/*
 * Base class for the settings fragments. It stores the hosting activity as mContext in onCreate
 * and offers a title taken from the arguments, falling back to the app name. It also saves the
 * fragment's hidden state. onCreatePreferences is left empty, so subclasses load their XML
 * themselves in onCreate.
 */
package com.lanneto.launcher.setting.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.PreferenceFragmentCompat;

import newer.galaxya.launcher.R;

public class BasePreferenceFragment extends PreferenceFragmentCompat {
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    /**
     * Null until onCreate runs; subclasses read it after calling super.onCreate.
     */
    public Context mContext;

    public String getTitle() {
        String title;
        Bundle args = getArguments();
        // If there are no arguments, or the ":android:show_fragment_title" string is missing or
        // empty, the app name is returned.
        return (args == null || TextUtils.isEmpty(title = args.getString(":android:show_fragment_title"))) ? getString(R.string.app_name) : title;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
    }

    public void onCreatePreferences(Bundle bundle, String rootKey) {
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }
}
