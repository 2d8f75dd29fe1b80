/*
 * Reacts to the device finishing boot by recording a boot flag in preferences and, when this app
 * is not the default home app, launching the Launcher activity with an extra marking it as started
 * by boot. Any exception from the check or the launch is swallowed, so the receiver always returns
 * normally.
 */
package com.lanneto.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanneto.launcher.setting.SettingsActivity;

import unnamed.PreferenceStore;

public class LauncherBootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent broadcastIntent) {
        if (TextUtils.equals(broadcastIntent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            // The flag is written before the default-launcher check, so it is set even when no
            // activity is started or the start fails.
            PreferenceStore.getInstance(context).putBoolean("launcher_extra_pre_name", "boot_flag", true);
            try {
                if (!SettingsActivity.isDefaultLauncher(context)) {
                    Intent intent = new Intent(context, Launcher.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("extra_boot", 1);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
    }
}
