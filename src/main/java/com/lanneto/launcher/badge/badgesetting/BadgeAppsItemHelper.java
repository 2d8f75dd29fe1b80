package com.lanneto.launcher.badge.badgesetting;

import com.lanneto.launcher.AppInfo;

import java.util.ArrayList;

import unnamed.BaseRenderer;

/**
 * Builds the flat row list for the badge app settings screen. getCommonAppInfoIndex depends on
 * this exact row order, so both must change together.
 */
public final class BadgeAppsItemHelper {
    private final ArrayList<BadgeAppsItemHelper$BadgeAppsItemInfo> itemInfos = new ArrayList<>();
    private final ArrayList<AppInfo> mCommonApps;
    private final ArrayList<AppInfo> mRecommendedApps;

    public BadgeAppsItemHelper(ArrayList<AppInfo> recommendedApps, ArrayList<AppInfo> commonApps) {
        mRecommendedApps = recommendedApps;
        mCommonApps = commonApps;
        BadgeAppsItemHelper$BadgeAppsItemInfo gmailBadgeItemInfo = new BadgeAppsItemHelper$BadgeAppsItemInfo();
        // Rows 0 and 1 are always the fixed 1000 and 1001 items, whatever lists are passed in.
        BadgeAppsItemHelper$BadgeAppsItemInfo.setType(gmailBadgeItemInfo, 1000);
        itemInfos.add(gmailBadgeItemInfo);
        BadgeAppsItemHelper$BadgeAppsItemInfo noListenAppItemInfo = new BadgeAppsItemHelper$BadgeAppsItemInfo();
        BadgeAppsItemHelper$BadgeAppsItemInfo.setType(noListenAppItemInfo, 1001);
        itemInfos.add(noListenAppItemInfo);
        // The recommended header (1002) and its 1004 rows are added only when there are
        // recommended apps. The common header (1003) is always added, even when the common list is
        // empty.
        if (BaseRenderer.isNotEmpty(recommendedApps)) {
            BadgeAppsItemHelper$BadgeAppsItemInfo recommendedHeaderInfo = new BadgeAppsItemHelper$BadgeAppsItemInfo();
            BadgeAppsItemHelper$BadgeAppsItemInfo.setType(recommendedHeaderInfo, 1002);
            itemInfos.add(recommendedHeaderInfo);
            for (int i = 0; i < recommendedApps.size(); i++) {
                BadgeAppsItemHelper$BadgeAppsItemInfo item = new BadgeAppsItemHelper$BadgeAppsItemInfo();
                BadgeAppsItemHelper$BadgeAppsItemInfo.setType(item, 1004);
                // The section position is the app's index within recommendedApps, not its row in
                // itemInfos.
                BadgeAppsItemHelper$BadgeAppsItemInfo.setSectionPosition(item, i);
                itemInfos.add(item);
            }
        }
        BadgeAppsItemHelper$BadgeAppsItemInfo headerInfo = new BadgeAppsItemHelper$BadgeAppsItemInfo();
        BadgeAppsItemHelper$BadgeAppsItemInfo.setType(headerInfo, 1003);
        itemInfos.add(headerInfo);
        for (int j = 0; j < mCommonApps.size(); j++) {
            BadgeAppsItemHelper$BadgeAppsItemInfo item = new BadgeAppsItemHelper$BadgeAppsItemInfo();
            BadgeAppsItemHelper$BadgeAppsItemInfo.setType(item, 1005);
            BadgeAppsItemHelper$BadgeAppsItemInfo.setSectionPosition(item, j);
            itemInfos.add(item);
        }
    }

    /**
     * Returns the row of a common app. With 2 recommended apps the rows are: 0 for 1000, 1 for
     * 1001, 2 for the header, 3-4 for the apps and 5 for the common header, so the first common
     * app is at 2+3+1 = 6. With no recommended apps it is at 3.
     */
    public final int getCommonAppInfoIndex(AppInfo info) {
        // Skip the fixed items before the common apps, plus the recommended section when it is shown
        int index = BaseRenderer.isNotEmpty(mRecommendedApps) ? (mRecommendedApps.size() + 3) + 1 : 3;
        return index + mCommonApps.indexOf(info);
    }

    public final ArrayList<BadgeAppsItemHelper$BadgeAppsItemInfo> getItemInfo() {
        return itemInfos;
    }
}
