package com.lanneto.launcher.badge.badgesetting;

import android.content.Context;

import androidx.preference.Preference;

import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.setting.fragment.GmailUnreadPreFragment;

import unnamed.PreferenceStore;
import unnamed.LifecycleListener;
import unnamed.CheckedChangeListener;
import unnamed.ColorSwatchDrawable;

/**
 * One class serves two owners. onCheckedChanged casts owner to NotificationBadgeAdapter and
 * onPreferenceChange casts it to BadgeSettingActivity. Any other owner throws ClassCastException.
 */
final class BadgeSettingActivity$2 implements LifecycleListener, CheckedChangeListener {
    final Object owner;
    
    public BadgeSettingActivity$2(Object owner) {
        this.owner = owner;
    }
    
    @Override
    public void onCheckedChanged(boolean z) {
        NotificationBadgeAdapter adapter = (NotificationBadgeAdapter) owner;
        // Turning it on opens the unread_gmail setting. Turning it off clears the stored Gmail
        // unread account.
        if (z) {
            SettingsActivity.startLauncherSetting(NotificationBadgeAdapter.getContext(adapter), "unread_gmail");
        } else {
            GmailUnreadPreFragment.clearGmailUnreadAccount(NotificationBadgeAdapter.getContext(adapter));
        }
    }
    
    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        BadgeSettingActivity badgeSettingActivity = (BadgeSettingActivity) owner;
        // The value must be an Integer: null or any other type throws. mColor is set first because
        // the swatch, the filter and the stored value all read it back.
        BadgeSettingActivity.setColor(badgeSettingActivity, (int) (Integer) value);
        BadgeSettingActivity.getBadgeColorImage(badgeSettingActivity).setImageDrawable(new ColorSwatchDrawable(badgeSettingActivity.getResources(), BadgeSettingActivity.getBadgeColor(badgeSettingActivity), 1));
        BadgeSettingActivity.applyImageColorFilter(badgeSettingActivity);
        Context context = badgeSettingActivity.getApplicationContext();
        PreferenceStore.getInstance(context).putInt(BadgeSettingActivity.getBadgeColor(badgeSettingActivity), PreferenceStore.getPrefs(context), "pref_badge_color");
        // Returning true lets the preference accept the new value.
        return true;
    }
}
