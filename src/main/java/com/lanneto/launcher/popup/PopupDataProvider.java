package com.lanneto.launcher.popup;

import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.badge.BadgeInfo;
import com.lanneto.launcher.notification.NotificationListener;
import com.lanneto.launcher.util.PackageUserKey;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher's badges, by package and user, as notifications report them.
 */
public class PopupDataProvider {
    private final Launcher mLauncher;
    private final Map<PackageUserKey, BadgeInfo> mPackageUserToBadgeInfos = new HashMap<>();

    public PopupDataProvider(Launcher launcher) {
        mLauncher = launcher;
        // Notifications counted before the launcher was made.
        for (Map.Entry<PackageUserKey, Integer> entry : NotificationListener.getNotificationCounts().entrySet()) {
            setNotificationCount(entry.getKey(), entry.getValue());
        }
    }

    /** Sets the notification count of a package; 0 removes its badge. */
    public void setNotificationCount(PackageUserKey key, int count) {
        if (count <= 0) {
            mPackageUserToBadgeInfos.remove(key);
        } else {
            BadgeInfo badgeInfo = mPackageUserToBadgeInfos.get(key);
            if (badgeInfo == null) {
                badgeInfo = new BadgeInfo();
                mPackageUserToBadgeInfos.put(key, badgeInfo);
            }
            badgeInfo.setNotificationCount(count);
        }
    }

    /** The badge of the item's package, or null for items without a badge. */
    public BadgeInfo getBadgeInfoForItem(ItemInfo info) {
        if (info.getTargetComponent() == null) {
            return null;
        }
        return mPackageUserToBadgeInfos.get(PackageUserKey.fromItemInfo(info));
    }
}
