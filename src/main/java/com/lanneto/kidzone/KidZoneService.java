package com.lanneto.kidzone;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import unnamed.AudioPlugState;
import unnamed.KidZoneMonitor;

/**
 * Runs while the kid zone is open. Its monitor checks the app in front every 100 ms and brings the
 * kid zone back when another app than the allowed ones is shown; while the timer runs it also
 * counts the time left down.
 */
public class KidZoneService extends Service {
    /**
     * Set by the kid zone before it starts or stops this service; the monitor stops once it is
     * false.
     */
    public static boolean running;
    /** Time left in milliseconds, starting from config_time. */
    public static int remainingTime;
    public ActivityManager activityManager;
    /** Packages the kid may use: this app and the apps chosen in the kid-zone settings. */
    public final ArrayList<String> allowedPackages = new ArrayList<>();
    /** Package of an app that is being opened, taken in place of the one in front. */
    public String targetPackage = "";
    /** True for a short while after the kid zone was brought back, so it is started once. */
    public boolean waiting;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BroadcastReceiver receiver;
    public KidZoneMonitor monitor;
    public boolean monitoring;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        SharedPreferences prefs = getSharedPreferences("Kids_Zone", 4);
        remainingTime = prefs.getInt("config_time", AudioPlugState.toMillis(0, 30));
        loadAllowedPackages();
        monitor = new KidZoneMonitor(this, prefs);
        // An opened app reports its component; a started game or timer starts the countdown.
        IntentFilter filter = new IntentFilter("newer.galaxya.launcher.ACTION_RECEIVE_ACTIVITY_CHANGE");
        filter.addAction("launcher.pie.launcher.kidszone.ACTION_GAME_BEGINE");
        filter.addAction("launcher.pie.launcher.kidszone.ACTION_TIME_BEGINE");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An activity change names the app being opened; any other action starts the
                // countdown.
                if ("newer.galaxya.launcher.ACTION_RECEIVE_ACTIVITY_CHANGE".equals(intent.getAction())) {
                    ComponentName componentName = intent.getParcelableExtra("extra_component_name");
                    if (componentName != null) {
                        targetPackage = componentName.getPackageName();
                    }
                } else {
                    KidZoneActivity.timerRunning = true;
                }
            }
        };
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The kid zone asks for a reload each time it comes back, as the chosen apps may have
        // changed in the settings.
        if (intent != null && intent.getBooleanExtra("extra_reload_unlimit_apps", false)) {
            loadAllowedPackages();
        }
        if (!monitoring) {
            monitoring = true;
            handler.post(monitor);
        }
        return START_STICKY;
    }

    /**
     * Reads key_applist_selected, flattened component names each followed by ";", and keeps their
     * packages, with this app's own package first.
     */
    public final void loadAllowedPackages() {
        allowedPackages.clear();
        allowedPackages.add(getPackageName());
        String selected = getSharedPreferences("Kids_Zone", 4).getString("key_applist_selected", "");
        for (String flattened : selected.split(";")) {
            ComponentName componentName = ComponentName.unflattenFromString(flattened);
            if (componentName != null && !allowedPackages.contains(componentName.getPackageName())) {
                allowedPackages.add(componentName.getPackageName());
            }
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        monitoring = false;
        handler.removeCallbacksAndMessages(null);
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }
}
