/*
 * Base preference screen that stores its host activity as mContext on creation and supplies a
 * display title, but adds no preferences itself.
 */
package com.solririo.preferencelib.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.preference.PreferenceFragmentCompat;

import newer.galaxya.launcher.R;

@Keep
public class BasePreferenceFragment extends PreferenceFragmentCompat {
    public Context mContext;

    /**
     * Returns the ":android:show_fragment_title" argument when arguments exist and that string is
     * non-empty; a missing bundle, a null value or "" all fall back to the launcher_setting
     * string.
     */
    public String getTitle() {
        Bundle args = this.getArguments();
        if (args != null) {
            String title = args.getString(":android:show_fragment_title");
            if (!TextUtils.isEmpty(title)) return title;
        }
        return getString(R.string.launcher_setting);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set once here, so mContext is null until onCreate has run.
        mContext = getActivity();
    }

    /**
     * Left empty, so no preference resource is inflated and the screen starts with no preferences.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }
}
