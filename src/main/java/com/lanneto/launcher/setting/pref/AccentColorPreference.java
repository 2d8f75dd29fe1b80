/*
 * A settings row that lets the user pick an accent color from three parallel resource arrays:
 * display names, stored values and color ints. Both full constructors read the saved value through
 * LauncherPrefs and show the matching name as the summary. A click opens an AccentColorDialog. The
 * dialog is built on the first click and reused after that. A pick updates the summary, writes the
 * value under "pref_accent_color" through PreferenceStore, and passes the matching color int to
 * ThemeColor.
 */
package com.lanneto.launcher.setting.pref;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.theme.ThemeColor;
import com.lanneto.launcher.setting.dialog.AccentColorDialog;
import com.lanneto.launcher.setting.dialog.AccentColorDialog$OnItemClickListener;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;

public class AccentColorPreference extends Preference {
    private AccentColorDialog dialog;
    /**
     * The three arrays are matched by position. Index i in each one describes the same choice, so
     * they must stay the same length and order.
     */
    private final String mDisplayNames[];
    private final int mColors[];
    private final String mValues[];
    private String mValue;

    public AccentColorPreference(Context context) {
        this(context, null);
    }

    public AccentColorPreference(Context context, AttributeSet set) {
        super(context, set);
        mDisplayNames = getContext().getResources().getStringArray(R.array.accent_color_display_names);
        mValues = getContext().getResources().getStringArray(R.array.accent_color_values);
        mColors = getContext().getResources().getIntArray(R.array.accent_colors);
        mValue = LauncherPrefs.getPrefAccentColor(getContext());
        // If the saved value matches no entry, index stays 0 and the first display name is shown.
        int index = 0;
        for (int i = 0; i < mValues.length; i++) {
            if (TextUtils.equals(mValues[i], this.mValue)) {
                index = i;
                break;
            }
        }
        setSummary(mDisplayNames[index]);
    }

    public AccentColorPreference(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        mDisplayNames = getContext().getResources().getStringArray(R.array.accent_color_display_names);
        mValues = getContext().getResources().getStringArray(R.array.accent_color_values);
        mColors = getContext().getResources().getIntArray(R.array.accent_colors);
        mValue = LauncherPrefs.getPrefAccentColor(getContext());
        // Same lookup as the two-argument constructor. For example, if the saved value equals
        // mValues[2], the summary becomes mDisplayNames[2].
        int index = 0;
        for (int i = 0; i < mValues.length; i++) {
            if (TextUtils.equals(mValues[i], this.mValue)) {
                index = i;
                break;
            }
        }
        setSummary(mDisplayNames[index]);
    }

    @Override
    public final void onClick() {
        // The dialog and its listener are created only once per preference.
        if (dialog == null) {
            dialog = new AccentColorDialog(getContext(), mDisplayNames, mValues, mColors);
            dialog.setOnItemClickListener(new AccentColorDialog$OnItemClickListener() {
                @Override
                public final void onItemClick(int index, String selectedValue) {
                    // The dialog reports both the position and the value string. The summary and
                    // the color come from the position, and the stored string comes from the
                    // value.
                    mValue = selectedValue;
                    setSummary(mDisplayNames[index]);
                    Context context = getContext();
                    String value = mValue;
                    // The choice is saved before the theme color is applied, both from the same
                    // index.
                    PreferenceStore.getInstance(context).putString(PreferenceStore.getPreferences(context), "pref_accent_color", value);
                    ThemeColor.setThemeColor(mColors[index], getContext());
                }
            });
        }
        // The current value is passed to the dialog on every open, so the dialog shows the latest
        // pick even though the dialog itself is reused.
        dialog.setValue(mValue);
        dialog.show();
    }
}
