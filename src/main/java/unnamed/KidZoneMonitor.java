/*
 * Per-tick check, run every 100 ms by the kid-zone service. On each tick it may reload the
 * allowance from preferences, then collapses the status bar panels. It then finds the foreground
 * package, or the service's targetPackage override, and relaunches the kid-zone screen when that
 * package is neither the service's own nor in allowedPackages. While KidZoneActivity.timerRunning
 * is set, each tick also takes 100 from KidZoneService.remainingTime. When the count reaches zero,
 * it resets the allowed list, broadcasts a times-up intent and relaunches the screen.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanneto.kidzone.KidZoneActivity;
import com.lanneto.kidzone.KidZoneService;
import com.lanneto.launcher.LauncherApplication;

import java.util.Objects;

import java.util.Iterator;
import java.util.List;

import newer.galaxya.launcher.R;

/**
 * Polling task that reposts itself every 100 ms while KidZoneService.running. Once inactive, it
 * stops rescheduling.
 */
public final class KidZoneMonitor implements Runnable {
    public final SharedPreferences prefs;

    public final KidZoneService service;

    public KidZoneMonitor(KidZoneService kidZoneService, SharedPreferences sharedPreferences) {
        this.service = kidZoneService;
        this.prefs = sharedPreferences;
    }

    @Override
    public final void run() {
        List<ActivityManager.RunningTaskInfo> runningTasks;
        boolean allowed;
        String packageName;
        // Fallback allowance from AudioPlugState.toMillis(0, 30), used when preferences hold no
        // config_time.
        int defaultTime = AudioPlugState.toMillis(0, 30);
        if (KidZoneService.running) {
            // timesPending is not cleared here, so the time is reloaded on every tick while it
            // stays set.
            if (KidZoneActivity.timesPending) {
                KidZoneService.remainingTime = this.prefs.getInt("config_time", defaultTime);
                KidZoneActivity.pendingTime = KidZoneService.remainingTime;
            }
            try {
                // Collapses the notification shade through reflection on the "statusbar" service.
                // Any failure is printed and the tick continues.
                Object systemService = LauncherApplication.getContext().getSystemService("statusbar");
                systemService.getClass().getMethod("collapsePanels", new Class[0]).invoke(systemService, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            KidZoneService kidZoneService = this.service;
            // Only the single top task is requested. An empty result leaves the package name as
            // "".
            runningTasks = kidZoneService.activityManager.getRunningTasks(1);
            ComponentName componentName = null;
            if (BaseRenderer.isNotEmpty(runningTasks)) {
                componentName = runningTasks.get(0).topActivity;
            }
            packageName = componentName != null ? componentName.getPackageName() : "";
            Objects.toString(kidZoneService.allowedPackages);
            // A non-empty targetPackage overrides the package detected from the running task.
            if (!TextUtils.isEmpty(kidZoneService.targetPackage)) {
                packageName = kidZoneService.targetPackage;
            }
            // The service's own package is always allowed without checking the list.
            if (!packageName.equals(kidZoneService.getPackageName())) {
                Iterator<String> it = kidZoneService.allowedPackages.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        allowed = false;
                        break;
                    } else if (it.next().equals(packageName)) {
                        allowed = true;
                        break;
                    }
                }
                // Reached when the package matched no entry in allowedPackages, including the
                // empty name from a missing top activity.
                if (!allowed) {
                    Toast.makeText(LauncherApplication.getContext(), "your phone was lock", Toast.LENGTH_SHORT).show();
                    // Cleared so that the next tick goes back to the detected foreground package.
                    kidZoneService.targetPackage = "";
                    // waiting stops the lock screen from being started again on every 100 ms
                    // tick.
                    if (!kidZoneService.waiting) {
                        KidZoneActivity.startKidZone(kidZoneService);
                        kidZoneService.waiting = true;
                        // The waiting flag is cleared again one tick later, after 100 ms.
                        kidZoneService.handler.postDelayed(() -> kidZoneService.waiting = false, 100L);
                    }
                }
            }
            // The next tick is scheduled before the countdown runs, whether or not an app was
            // blocked.
            kidZoneService.handler.postDelayed(this, 100L);
            // Each tick subtracts 100, matching the post delay. From 300, successive ticks give
            // 200, 100 and 0. The tick after reaching 0 triggers times-up.
            if (KidZoneActivity.timerRunning) {
                int remaining = KidZoneService.remainingTime;
                if (remaining <= 0) {
                    KidZoneActivity.timerRunning = false;
                    KidZoneActivity.skipTimeLoad = false;
                    KidZoneService serviceToReset = this.service;
                    // When time runs out, every previously allowed app is dropped and only the
                    // service's own package stays allowed.
                    serviceToReset.allowedPackages.clear();
                    serviceToReset.allowedPackages.add(serviceToReset.getPackageName());
                    // setPackage limits the times-up broadcast to the launcher's own package.
                    this.service.sendBroadcast(new Intent("com.cool.kidszone.ACTION_TIMES_UP").setPackage("newer.galaxya.launcher"));
                    KidZoneActivity.startKidZone(LauncherApplication.getContext());
                    // The allowance is reloaded so that the next session starts from the
                    // configured value.
                    KidZoneService.remainingTime = this.prefs.getInt("config_time", defaultTime);
                } else {
                    int updated = remaining - 100;
                    KidZoneService.remainingTime = updated;
                    KidZoneActivity.pendingTime = updated;
                }
            }
            int currentTime = KidZoneService.remainingTime;
            // After this step skipTimeLoad is always true, so the check below depends only on
            // remainingTime.
            if (!KidZoneActivity.skipTimeLoad) {
                KidZoneActivity.skipTimeLoad = true;
            }
            // Equality holds on a single tick, so the reminder toast appears once as the count
            // passes that value.
            if (KidZoneActivity.skipTimeLoad && KidZoneService.remainingTime == AudioPlugState.toMillis(0, 5)) {
                Toast.makeText(LauncherApplication.getContext(), R.string.kidzone_app_lock_remain_toast, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
