/*
 * Click handler that is shared by three owners and selects its behavior by mode. Modes 0 and 1
 * open BadgeSettingActivity, from the default-badge activity or from the adapter's settings row.
 * Any other mode drives the master switch row of NotificationBadgeAdapter. The switch is toggled
 * only when notification-listener access is already granted. Otherwise the handler opens the
 * access settings and raises NotificationBadgeActivity.onRequirePermission, so that activity's
 * onResume can turn the switch on after the user returns.
 */
package com.lanneto.launcher.badge.badgesetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanneto.launcher.billing.PrimeController;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.material.widget.Switch;

import unnamed.CommonUtils;

final class DefaultBadgeAppsActivity$2 implements View.OnClickListener {
    public final int mode;
    /**
     * Its runtime type must match the mode: a DefaultBadgeAppsActivity for 0, a SettingViewHolder
     * for 1 and a SwitchMasterViewHolder otherwise. A mismatch throws ClassCastException in
     * onClick.
     */
    final Object owner;

    public DefaultBadgeAppsActivity$2(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        Object o = this.owner;
        switch (mode) {
            case 0: {
                Context context = (DefaultBadgeAppsActivity) o;
                int defaultValue = BadgeSettingActivity.DEFAULT_VALUE;
                Intent intent = new Intent(context, BadgeSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
            case 1: {
                // The context comes from the view holder's adapter, not from the clicked view.
                Context context1 = NotificationBadgeAdapter.getContext(((NotificationBadgeAdapter$SettingViewHolder) o).adapter);
                int defaultValue = BadgeSettingActivity.DEFAULT_VALUE;
                Intent intent = new Intent(context1, BadgeSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context1.startActivity(intent);
                return;
            }
            default:
                Switch masterSwitch = ((NotificationBadgeAdapter$SwitchMasterViewHolder) o).masterSwitch;
                NotificationBadgeAdapter notificationBadgeAdapter = ((NotificationBadgeAdapter$SwitchMasterViewHolder) o).adapter;

                // When the adapter has a context, the prime dialog check gates the action. If
                // showPrimeDialog returns false, the click is dropped without toggling or opening
                // settings. This branch also casts the context to NotificationBadgeActivity, so
                // the adapter must be hosted by that activity.
                if (CommonUtils.isNotNull(NotificationBadgeAdapter.getContext(notificationBadgeAdapter))) {
                    if (PrimeController.showPrimeDialog((NotificationBadgeActivity) NotificationBadgeAdapter.getContext(notificationBadgeAdapter))) {
                        if (!LauncherPrefsHelper.isNotificationListenerServiceEnabled(NotificationBadgeAdapter.getContext(notificationBadgeAdapter))) {
                            NotificationBadgeAdapter.openNotificationAccessSettings(notificationBadgeAdapter, (Activity) NotificationBadgeAdapter.getContext(notificationBadgeAdapter));
                            // The static flag is read and cleared by
                            // NotificationBadgeActivity.onResume, which checks the master switch
                            // if access was granted meanwhile.
                            NotificationBadgeActivity.onRequirePermission = true;
                            return;
                        } else {

                            // Toggles from the switch's current checked field, so each click flips
                            // the state.
                            masterSwitch.setChecked(!masterSwitch.checked);

                            return;
                        }
                    } else {
                        return;
                    }
                }

                // Reached only when the adapter context is null. It runs the same permission check
                // as above but skips the prime gate.
                if (!LauncherPrefsHelper.isNotificationListenerServiceEnabled(NotificationBadgeAdapter.getContext(notificationBadgeAdapter))) {
                    NotificationBadgeAdapter.openNotificationAccessSettings(notificationBadgeAdapter, (Activity) NotificationBadgeAdapter.getContext(notificationBadgeAdapter));
                    NotificationBadgeActivity.onRequirePermission = true;
                    return;
                } else {

                    masterSwitch.setChecked(!masterSwitch.checked);

                    return;
                }
        }
    }
}
