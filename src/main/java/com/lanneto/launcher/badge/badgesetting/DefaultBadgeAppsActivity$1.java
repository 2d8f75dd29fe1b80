/*
 * Click handler whose action depends on the mode passed at construction. Mode 0 opens
 * BadgeSettingActivity, and any other mode shows a long toast and opens the system
 * notification-listener settings screen.
 */
package com.lanneto.launcher.badge.badgesetting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import newer.galaxya.launcher.R;


final class DefaultBadgeAppsActivity$1 implements View.OnClickListener {
    public final int mode;
    final DefaultBadgeAppsActivity owner;

    public DefaultBadgeAppsActivity$1(DefaultBadgeAppsActivity activity, int i) {
        this.mode = i;
        this.owner = activity;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        DefaultBadgeAppsActivity activity = this.owner;
        switch (mode) {
            case 0:
                int defaultValue = BadgeSettingActivity.DEFAULT_VALUE;
                Intent intent = new Intent(activity, BadgeSettingActivity.class);
                // The new-task flag is set so the same launch code also works when the caller is
                // not an activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            default:
                Toast.makeText(DefaultBadgeAppsActivity.getContext(activity), R.string.access_notification_toast, Toast.LENGTH_LONG).show();
                // If no activity resolves the settings action, startActivity throws. The exception
                // is printed and swallowed, so the user sees only the toast and the click does
                // nothing else.
                try {
                    Intent settingsIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(settingsIntent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
