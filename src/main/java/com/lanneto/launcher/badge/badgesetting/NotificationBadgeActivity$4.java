/*
 * Sort order for the common-apps list. Apps whose package is in the activity's selected-package
 * list come first, and apps in the same group are ordered by AppInfoComparator's app-name
 * comparator.
 */
package com.lanneto.launcher.badge.badgesetting;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.allapps.AppInfoComparator;

import java.text.Collator;
import java.util.Comparator;

final class NotificationBadgeActivity$4 implements Comparator {
    final NotificationBadgeActivity owner;
    private final Collator collator = Collator.getInstance();

    public NotificationBadgeActivity$4(NotificationBadgeActivity activity, AppInfoComparator appInfoComparator) {
        owner = activity;
    }

    public final int compare(Object obj, Object obj2) {
        AppInfo info = (AppInfo) obj;
        AppInfo info2 = (AppInfo) obj2;
        NotificationBadgeActivity activity = this.owner;
        boolean firstSelected = false;
        boolean secondSelected = false;
        // With an empty selected list, both flags stay false and the order falls back to name
        // alone.
        if (NotificationBadgeActivity.getSelectedPkgs(activity) != null && !NotificationBadgeActivity.getSelectedPkgs(activity).isEmpty()) {
            firstSelected = NotificationBadgeActivity.getSelectedPkgs(activity).contains(info.componentName.getPackageName());
            secondSelected = NotificationBadgeActivity.getSelectedPkgs(activity).contains(info2.componentName.getPackageName());
        }

        // If the first app is selected and the second is not, the result is -1. If the reverse
        // holds, the result is 1. When both or neither are selected, the name comparator decides.
        if (firstSelected && !secondSelected) {
            return -1;
        } else if (!secondSelected || firstSelected) {
            return AppInfoComparator.getAppNameComparator().compare(info, info2);
        } else {
            return 1;
        }
    }
}
