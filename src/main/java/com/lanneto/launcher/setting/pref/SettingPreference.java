/*
 * A Preference row that can hide its divider through a styleable flag and tints its icon with the
 * app theme colour on each bind. The tint is skipped for some launcher variants, which then keep
 * their icons' own colours.
 */
package com.lanneto.launcher.setting.pref;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.Preference;

import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.theme.ThemeColor;

import newer.galaxya.launcher.R;

import androidx.preference.PreferenceViewHolder;
public class SettingPreference extends Preference {

    private final boolean showDividers;
    private ImageView icon;

    public SettingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, com.lanneto.launcher.R.styleable.SettingPreference);
        // Index 0 is the first attribute of the SettingPreference styleable; dividers are shown
        // when the attribute is absent.
        this.showDividers = a.getBoolean(0, true);
        a.recycle();
    }

    public SettingPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, com.lanneto.launcher.R.styleable.SettingPreference);
        this.showDividers = a.getBoolean(0, true);
        a.recycle();
    }

    @Override
    public final void onBindViewHolder(final PreferenceViewHolder preferenceViewHolder) {
        super.onBindViewHolder(preferenceViewHolder);
        final View itemView = preferenceViewHolder.itemView;
        // The divider is looked up by id in whatever layout the preference inflates and is only
        // toggled if that layout has one.
        View dividerView = itemView.findViewById(R.id.divider);
        this.icon = (ImageView) itemView.findViewById(android.R.id.icon);

        if(dividerView != null) {
            dividerView.setVisibility(this.showDividers ? View.VISIBLE : View.GONE);
        }

        // The colour is read on every bind, so a theme colour change shows once the row is bound
        // again.
        final int themeColorIns = ThemeColor.getThemeColor();
        // These launcher variants keep their original icon colors
        if (Utilities.IS_LANNETO || Utilities.IS_GALAXY_NOTE || Utilities.IS_ANIME_LAUNCHER) return;
        if (this.icon != null) {
            // SRC_IN keeps the icon's alpha shape and replaces all of its colour with the theme
            // colour.
            this.icon.setColorFilter(themeColorIns, PorterDuff.Mode.SRC_IN);
        }
    }
}
