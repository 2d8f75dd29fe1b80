/*
 * Bridges two controls of the dock background screen back into its state: the navigation-bar
 * switch toggle and a colour chosen in the colour picker. Each callback stores the value in the
 * activity through its static setters, then pushes it into the activity's DockShapeDrawable so the
 * preview changes at once.
 */
package com.lanneto.launcher.setting.dock;

import android.widget.ImageView;

import androidx.preference.Preference;

import com.lanneto.launcher.color.LauncherPrefsHelper;

import newer.galaxya.launcher.R;

import unnamed.CheckedChangeListener;
import unnamed.ColorSwatchDrawable;
import androidx.preference.Preference.OnPreferenceChangeListener;
final class DockBgChangeListener implements OnPreferenceChangeListener, CheckedChangeListener {
    final DockBgSettingActivity mActivity;

    public DockBgChangeListener(DockBgSettingActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void onCheckedChanged(boolean b) {
        DockBgSettingActivity.setNavEnable(mActivity, b);
        // Reads the flag back from the activity right after setting it, so the drawable mirrors
        // the activity field.
        DockBgSettingActivity.getDockDrawable(mActivity).setNavEnable(DockBgSettingActivity.isNavEnable(mActivity));
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        int oldColor = LauncherPrefsHelper.getIntCustomDefault(mActivity, mActivity.getResources().getInteger(R.color.hotseat_bg), "ui_dock_background_color");
        int newColor = (Integer) newValue;
        // Compares against the stored preference, not the activity's mColor; an unchanged colour
        // returns true without touching the icon or preview.
        if (oldColor == newColor) return true;
        DockBgSettingActivity.setColor(mActivity, newColor);
        ImageView colorIcon = DockBgSettingActivity.getColorIcon(mActivity);
        colorIcon.setImageDrawable(new ColorSwatchDrawable(mActivity.getResources(), newColor, 1));
        DockBgSettingActivity.getDockDrawable(mActivity).setColor(DockBgSettingActivity.getDockColor(mActivity));
        return true;
    }

}
