/*
 * Links a notification tap back to in-process code. registerReceiver listens for
 * ACTION_BOOST_CLICK, and showNotification posts a notification whose tap broadcasts that action
 * to this package. The receiver then forwards the tap to the current listener. unRegisterReceiver
 * stops the listening and removes the notification. Taps reach the listener only while a receiver
 * is registered, so registerReceiver should come before showNotification.
 */
package com.lanneto.launcher.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import newer.galaxya.launcher.R;

/**
 * The boost notification of the memory-clean widget: an ongoing notification whose tap is
 * handed to the widget through a broadcast (action ACTION_BOOST_CLICK). The time of the last
 * boost is kept in pref_boost_used_last_time.
 */
public class NotificationBoost {
    public static final String ACTION_BOOST_CLICK = "newer.galaxya.launcher.action_notification_boost";
    private static final String CHANNEL_ID = "boost";
    private static final int NOTIFICATION_ID = 1001;

    private final Context mContext;
    /**
     * Read at each broadcast rather than at registration, so it can be set or replaced at any
     * time; when it is null, taps are dropped.
     */
    private NotificationBoostClickListener mClickListener;
    private BroadcastReceiver mReceiver;

    public interface NotificationBoostClickListener {
        void notificationBoostClick();
    }

    public NotificationBoost(Context context) {
        mContext = context;
    }

    public void setNotificationBoostClickListener(NotificationBoostClickListener listener) {
        mClickListener = listener;
    }

    /** Listens for taps on the notification. */
    public void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (mClickListener != null) {
                    mClickListener.notificationBoostClick();
                }
            }
        };
        // Registered as not exported, so outside apps cannot trigger it. The notification's
        // PendingIntent is sent with this app's identity, so its taps still arrive.
        ContextCompat.registerReceiver(mContext, mReceiver, new IntentFilter(ACTION_BOOST_CLICK),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /** Stops listening and takes the notification away. */
    public void unRegisterReceiver() {
        // Lets unRegisterReceiver run twice, or before registerReceiver, without unregistering a
        // receiver that is not registered.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // Cancelled even when no receiver was registered, using the same id as showNotification.
        getNotificationManager().cancel(NOTIFICATION_ID);
    }

    public void showNotification() {
        NotificationManager manager = getNotificationManager();
        Notification.Builder builder;
        // Android O and later need a channel. Creating a channel that already exists does not
        // fail, so every call can create it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.boost), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(mContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(mContext);
        }
        // Limiting the intent to this package keeps the broadcast to this app, matching the
        // not-exported receiver.
        Intent click = new Intent(ACTION_BOOST_CLICK).setPackage(mContext.getPackageName());
        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
        // FLAG_IMMUTABLE is needed when targeting Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentTitle(mContext.getString(R.string.boost))
                .setContentIntent(pendingIntent)
                .setOngoing(true);
        // The fixed id replaces an earlier boost notification instead of adding a second one.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Stores whatever time the caller gives; apply writes it asynchronously.
     */
    public void setBoostUsedLastTime(long time) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putLong("pref_boost_used_last_time", time).apply();
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
