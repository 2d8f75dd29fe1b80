package com.lanneto.launcher.badge.badgesetting;

import android.content.Context;
import android.content.DialogInterface;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;

/**
 * Handles a pick in the badge size dialog. The index i is used for both badge_size_array and
 * mBadgeSizeRes.
 */
final class BadgeSettingActivity$1 implements DialogInterface.OnClickListener {
    final BadgeSettingActivity activity;

    public BadgeSettingActivity$1(BadgeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BadgeSettingActivity badgeSettingActivity = activity;
        String[] badgeSizeArray = badgeSettingActivity.getResources().getStringArray(R.array.badge_size_array);
        BadgeSettingActivity.getBadgeSizeText(badgeSettingActivity).setText(badgeSizeArray[i]);
        // Must come before updateBadgeImage, which reads mSize.
        BadgeSettingActivity.setSize(badgeSettingActivity, i);
        BadgeSettingActivity.updateBadgeImage(badgeSettingActivity);
        Context context = badgeSettingActivity.getApplicationContext();
        // The preference is written after the screen is updated, then the dialog is closed.
        PreferenceStore.getInstance(context).putInt(i, PreferenceStore.getPrefs(context), "pref_badge_size");
        dialogInterface.dismiss();
    }
}
