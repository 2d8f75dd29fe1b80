/*
 * A switch row that tints its icon, and its switch on Marshmallow or later, with the theme color
 * from ThemeColor. It then decides the summary text and whether the summary is visible. The row
 * keyed "pref_set_default_launcher" also shows or hides a warning mark, depending on whether the
 * summary text equals the app name.
 */
package com.lanneto.launcher.setting.pref;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.preference.SwitchPreference;

import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.theme.ThemeColor;

import newer.galaxya.launcher.R;

import androidx.preference.PreferenceViewHolder;
public class CheckBoxPreference2 extends SwitchPreference {
    private ImageView icon;
    /**
     * Refreshed on every bind. It is null when the layout has no android.R.id.switch_widget view.
     */
    public Switch mCheckboxView;

    public CheckBoxPreference2(Context context) {
        this(context, null);
    }

    public CheckBoxPreference2(Context context, AttributeSet set) {
        super(context, set);
    }

    public CheckBoxPreference2(Context context, AttributeSet set, int n) {
        super(context, set, n);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        View view = viewHolder.itemView;
        icon = view.findViewById(android.R.id.icon);
        mCheckboxView = view.findViewById(android.R.id.switch_widget);
        int themColor = ThemeColor.getThemeColor();
        if (icon != null) {
            icon.setColorFilter(themColor, PorterDuff.Mode.SRC_IN);
        }
        // Thumb and track tint lists are applied only when Utilities.ATLEAST_MARSHMALLOW is true.
        // On older systems only the icon gets the theme color.
        if (mCheckboxView != null && Utilities.ATLEAST_MARSHMALLOW) {
            mCheckboxView.setThumbTintList(ThemeColor.getSwitchThumbColor());
            mCheckboxView.setTrackTintList(ThemeColor.getSwitchTrackColor());
        }

        TextView textView = view.findViewById(android.R.id.summary);
        // The do/while(false) block runs once. Each break skips the remaining steps without
        // leaving the method through nested ifs.
        do {
            if (textView == null) {
                break;
            }
            boolean isChecked = isChecked();
            CharSequence summaryOn = getSummaryOn();
            CharSequence summaryOff = getSummaryOff();
            boolean hideSummary = true;
            // Text is chosen in this order: the state-specific summary first, then the plain
            // summary. For example, if the switch is checked and summaryOn is empty, getSummary()
            // is used. If that is empty too, hideSummary stays true and the view is set to GONE.
            if (isChecked && !TextUtils.isEmpty(summaryOn)) {
                textView.setText(summaryOn);
                hideSummary = false;
            } else if (!isChecked && !TextUtils.isEmpty(summaryOff)) {
                textView.setText(summaryOff);
                hideSummary = false;
            }
            if (hideSummary) {
                CharSequence summary = getSummary();
                if (!TextUtils.isEmpty(summary)) {
                    textView.setText(summary);
                    hideSummary = false;
                }
            }
            int visibility = hideSummary ? View.GONE : View.VISIBLE;
            // Visibility is changed only when it differs from the current value.
            if (visibility != textView.getVisibility()) {
                textView.setVisibility(visibility);
            }
            // The remaining steps apply only to the default-launcher row. Every other key stops
            // here.
            if (!TextUtils.equals(getKey(), "pref_set_default_launcher")) {
                break;
            }
            // The warning mark is hidden when the summary names this app as the default launcher
            String s = textView.getText().toString();
            Resources resources = getContext().getResources();
            String scanner = resources.getString(R.string.app_name);
            ImageView imageView = view.findViewById(R.id.setting_exclamation);
            if (imageView == null) {
                break;
            }
            // The mark becomes INVISIBLE rather than GONE, so its space in the layout is kept. Any
            // other summary text makes it VISIBLE again.
            if (TextUtils.equals(scanner, s)) {
                imageView.setVisibility(View.INVISIBLE);
                return;
            }
            imageView.setVisibility(View.VISIBLE);
        } while (false);
    }

}
