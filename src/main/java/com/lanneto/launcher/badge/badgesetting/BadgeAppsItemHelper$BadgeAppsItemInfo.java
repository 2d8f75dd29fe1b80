package com.lanneto.launcher.badge.badgesetting;

/**
 * One row of the badge app list: a row type code, plus the index of the app within its own
 * section.
 */
public final class BadgeAppsItemHelper$BadgeAppsItemInfo {
    private int type;
    private int sectionPosition;

    /**
     * Only set for the 1004 and 1005 app rows. Header and fixed rows keep 0.
     */
    public static void setSectionPosition(BadgeAppsItemHelper$BadgeAppsItemInfo info, int sectionPosition) {
        info.sectionPosition = sectionPosition;
    }

    public static void setType(BadgeAppsItemHelper$BadgeAppsItemInfo info, int type) {
        info.type = type;
    }

    public final int getSectionPosition() {
        return sectionPosition;
    }

    public final int getType() {
        return type;
    }
}
