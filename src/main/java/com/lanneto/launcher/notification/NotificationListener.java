package com.lanneto.launcher.notification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.LauncherModel;
import com.lanneto.launcher.util.PackageUserKey;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Counts the notifications shown in the status bar per package and user, and hands the counts
 * of the packages picked in the badge settings (pref_show_badge_app, ';'-separated) to the
 * launcher, whose icons then show them as badges. Ongoing notifications and group summaries
 * are not counted.
 */
public class NotificationListener extends NotificationListenerService {
    /** The keys of the counted notifications of each package. */
    private static final Map<PackageUserKey, HashSet<String>> sNotificationKeys = new HashMap<>();

    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    /** The current count of each package with counted notifications. */
    public static Map<PackageUserKey, Integer> getNotificationCounts() {
        HashMap<PackageUserKey, Integer> counts = new HashMap<>();
        synchronized (sNotificationKeys) {
            for (Map.Entry<PackageUserKey, HashSet<String>> entry : sNotificationKeys.entrySet()) {
                counts.put(entry.getKey(), entry.getValue().size());
            }
        }
        return counts;
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        synchronized (sNotificationKeys) {
            sNotificationKeys.clear();
        }
        StatusBarNotification[] active = null;
        try {
            active = getActiveNotifications();
        } catch (RuntimeException e) {
            // The system has not bound the listener yet.
        }
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                onNotificationPosted(sbn);
            }
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn == null || !shouldBeCounted(sbn)) {
            return;
        }
        PackageUserKey key = new PackageUserKey(sbn.getPackageName(), sbn.getUser());
        int count;
        synchronized (sNotificationKeys) {
            HashSet<String> keys = sNotificationKeys.get(key);
            if (keys == null) {
                keys = new HashSet<>();
                sNotificationKeys.put(key, keys);
            }
            keys.add(sbn.getKey());
            count = keys.size();
        }
        postCount(key, count);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (sbn == null) {
            return;
        }
        PackageUserKey key = new PackageUserKey(sbn.getPackageName(), sbn.getUser());
        int count;
        synchronized (sNotificationKeys) {
            HashSet<String> keys = sNotificationKeys.get(key);
            if (keys == null || !keys.remove(sbn.getKey())) {
                return;
            }
            count = keys.size();
            if (count == 0) {
                sNotificationKeys.remove(key);
            }
        }
        postCount(key, count);
    }

    /**
     * Counted are notifications of picked packages that the user can clear and that are not
     * the summary of a group (its children are counted instead).
     */
    private boolean shouldBeCounted(StatusBarNotification sbn) {
        if (sbn.isOngoing() || sbn.getNotification().isGroupSummary()) {
            return false;
        }
        return isBadgeShown(this, sbn.getPackageName());
    }

    /** Whether the badge settings picked the package (pref_show_badge_app). */
    public static boolean isBadgeShown(Context context, String packageName) {
        String apps = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_show_badge_app", "");
        return !TextUtils.isEmpty(apps) && Arrays.asList(apps.split(";")).contains(packageName);
    }

    /** Hands the package's count to the launcher on the main thread and redraws its icons. */
    private void postCount(final PackageUserKey key, final int count) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                LauncherAppState app = LauncherAppState.getInstanceNoCreate();
                if (app == null) {
                    return;
                }
                LauncherModel.Callbacks callbacks = app.getModel().getCallback();
                if (!(callbacks instanceof Launcher)) {
                    return;
                }
                Launcher launcher = (Launcher) callbacks;
                if (launcher.getPopupDataProvider() == null || launcher.getWorkspace() == null) {
                    return;
                }
                launcher.getPopupDataProvider().setNotificationCount(key, count);
                HashSet<PackageUserKey> updated = new HashSet<>();
                updated.add(key);
                launcher.getWorkspace().updateIconBadges(updated);
            }
        });
    }
}
