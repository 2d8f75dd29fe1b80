/*
 * Ruler listener that scrolls the notification-badge list to match the letter the user touches.
 * The "2" entry scrolls to the top. Any other letter is looked up in the map built in
 * NotificationBadgeActivity.onCreate, then translated from a common-apps index to an adapter
 * position.
 */
package com.lanneto.launcher.badge.badgesetting;

import android.text.TextUtils;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.views.RulerView$OnRulerChangeListener;

import java.util.HashMap;

final class NotificationBadgeActivity$1 implements RulerView$OnRulerChangeListener {
    /**
     * Maps each ruler letter to the index of the first unselected app under that letter in the
     * sorted common-apps list.
     */
    final HashMap hashMap;
    final NotificationBadgeActivity owner;

    public NotificationBadgeActivity$1(NotificationBadgeActivity activity, HashMap map) {
        this.owner = activity;
        this.hashMap = map;
    }

    @Override
    public final void onRulerChange(String s) {
        // "2" is the first ruler entry created in onCreate and stands for the top of the list, not
        // for a letter.
        boolean equals = TextUtils.equals(s, "2");
        NotificationBadgeActivity activity = this.owner;
        if (equals) {
            NotificationBadgeActivity.getRecyclerView(activity).scrollToPosition(0);
            return;
        }
        Integer num = (Integer) this.hashMap.get(s);
        // Letters absent from the map are ignored. The index is also bounds-checked against the
        // current common-apps list before it is used.
        if (num != null && num.intValue() >= 0 && NotificationBadgeActivity.getCommonApps(activity).size() > num.intValue()) {
            AppInfo appInfo = (AppInfo) NotificationBadgeActivity.getCommonApps(activity).get(num);
            // The common-apps index differs from the adapter position because the adapter also
            // holds other rows. A negative result means the app has no row, and no scroll happens.
            int itemIndex = NotificationBadgeActivity.getNotificationBadgeAdapter(activity).getCommonAppItemIndex(appInfo);
            if (itemIndex >= 0) {
                // An offset of 0 places the target item at the top edge rather than just bringing
                // it into view.
                NotificationBadgeActivity.getManager(activity).scrollToPositionWithOffset(itemIndex, 0);
            }
        }
    }
}
