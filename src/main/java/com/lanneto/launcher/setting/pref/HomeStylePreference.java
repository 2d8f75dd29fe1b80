/*
 * Shows a two-option chooser between a desktop-only home screen and one with an app drawer, and
 * reports which option is currently checked. Each bind looks up the row views, checks the option
 * that matches LauncherPrefsHelper.isDisableAllApps, and routes clicks on both rows and both radio
 * buttons to onClick. onClick keeps exactly one of the two buttons checked. isDisableAllApps reads
 * the desktop button directly, so it needs at least one bind first.
 */
package com.lanneto.launcher.setting.pref;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.preference.Preference;

import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.theme.ThemeColor;

import newer.galaxya.launcher.R;

import androidx.preference.PreferenceViewHolder;
public class HomeStylePreference extends Preference implements View.OnClickListener {
    /**
     * Filled by onBindViewHolder and null until the first bind, so isDisableAllApps and onClick
     * rely on a bind having happened.
     */
    private ViewGroup homeScreenDesktop;
    private ViewGroup homeScreenDrawer;
    private RadioButton homeScreenDesktopButton;
    private RadioButton homeScreenDrawerButton;

    public HomeStylePreference(Context context) {
        this(context, null);
    }

    public HomeStylePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeStylePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True when the desktop option is checked. It reflects the on-screen choice, which can differ
     * from the stored LauncherPrefsHelper value after a click.
     */
    public final boolean isDisableAllApps() {
        return homeScreenDesktopButton.isChecked();
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final View itemView = holder.itemView;
        // References are replaced on every bind, so later clicks act on the views of the holder
        // currently shown.
        this.homeScreenDesktop = itemView.findViewById(R.id.home_screen_desktop);
        this.homeScreenDrawer = itemView.findViewById(R.id.home_screen_drawer);
        this.homeScreenDrawerButton = itemView.findViewById(R.id.home_screen_drawer_button);
        this.homeScreenDesktopButton = itemView.findViewById(R.id.home_screen_desktop_button);
        // Initial check state mirrors the stored setting: with all apps disabled the desktop
        // option is checked, otherwise the drawer option; exactly one button ends up checked.
        if (LauncherPrefsHelper.isDisableAllApps(getContext())) {
            homeScreenDesktopButton.setChecked(true);
            homeScreenDrawerButton.setChecked(false);
        } else {
            homeScreenDesktopButton.setChecked(false);
            homeScreenDrawerButton.setChecked(true);
        }
        RadioGroup radioGroup = itemView.findViewById(R.id.home_screen_radio_group);
        // Rows and buttons share this listener, so tapping anywhere on an option's row selects it.
        this.homeScreenDesktop.setOnClickListener(this);
        this.homeScreenDesktopButton.setOnClickListener(this);
        this.homeScreenDrawer.setOnClickListener(this);
        this.homeScreenDrawerButton.setOnClickListener(this);
        if (LauncherPrefsHelper.isDisableAllApps(getContext())) {
            this.homeScreenDesktopButton.setChecked(true);
            this.homeScreenDrawerButton.setChecked(false);
        } else {
            this.homeScreenDesktopButton.setChecked(false);
            this.homeScreenDrawerButton.setChecked(true);
        }
        // Both buttons take the check tint derived from the current theme color.
        int themeColor = ThemeColor.getThemeColor();
        View drawerButton = this.homeScreenDrawerButton;
        if (drawerButton != null) {
            ((RadioButton) drawerButton).setButtonTintList(ThemeColor.getCheckColor(themeColor));
        }
        View desktopButton = this.homeScreenDesktopButton;
        if (desktopButton != null) {
            ((RadioButton) desktopButton).setButtonTintList(ThemeColor.getCheckColor(themeColor));
        }
    }

    @Override
    public final void onClick(View view) {
        // Checks the chosen option and unchecks the other by hand, keeping the pair mutually
        // exclusive; clicks on any other view leave the state unchanged.
        if (view == this.homeScreenDrawer || view == this.homeScreenDrawerButton) {
            this.homeScreenDrawerButton.setChecked(true);
            this.homeScreenDesktopButton.setChecked(false);
        } else if (view == this.homeScreenDesktop || view == this.homeScreenDesktopButton) {
            this.homeScreenDrawerButton.setChecked(false);
            this.homeScreenDesktopButton.setChecked(true);
        }
    }
}
