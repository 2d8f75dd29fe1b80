/*
 * Runnable that NotificationBadgeActivity.onResume posts with a 500 ms delay to make the adapter
 * reload its data through updateData.
 */
package com.lanneto.launcher.badge.badgesetting;

final class NotificationBadgeActivity$3 implements Runnable {
    final NotificationBadgeActivity owner;

    public NotificationBadgeActivity$3(NotificationBadgeActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void run() {
        NotificationBadgeActivity.getNotificationBadgeAdapter(owner).updateData();
    }
}
