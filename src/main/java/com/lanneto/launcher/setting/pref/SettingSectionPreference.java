/*
 * A section header Preference that forces its own header layout and, on every bind, colours the
 * title text with the current theme colour.
 */
package com.lanneto.launcher.setting.pref;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;

import com.lanneto.launcher.theme.ThemeColor;

import newer.galaxya.launcher.R;

import androidx.preference.PreferenceViewHolder;
public class SettingSectionPreference extends Preference {

    private TextView sectionText;

    public SettingSectionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors set the same layout, so the header looks the same whichever one the
        // preference inflater calls.
        setLayoutResource(R.layout.setting_item_section);
    }

    public SettingSectionPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutResource(R.layout.setting_item_section);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        super.onBindViewHolder(preferenceViewHolder);
        this.sectionText = (TextView) preferenceViewHolder.itemView.findViewById(android.R.id.title);
        // The colour is reapplied on each bind because recycled row views may still show an older
        // colour.
        final int themeColorIns = ThemeColor.getThemeColor();
        if (this.sectionText != null) {
            this.sectionText.setTextColor(themeColorIns);
        }

    }
}
