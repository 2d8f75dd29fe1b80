/*
 * Runs the launcher's automated performance test and its restart step. startBenchmark only shows a
 * confirmation dialog that lists the test steps, and the confirm button's listener takes over from
 * there. startColdRestart writes a fresh run state into the same SharedPreferences file that
 * BenchmarkStateStore.loadState reads, holding the store's lock while it writes, then posts a
 * ColdRestartRunnable to the main thread. scheduleRestart starts the Launcher activity, arms an
 * alarm to start it again, and kills its own process; if anything in that path throws, it wipes
 * the saved state and shows a toast instead.
 */
package com.lanneto.launcher.benchmark;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lanneto.launcher.Launcher;

import newer.galaxya.launcher.R;

import unnamed.BaseRenderer;
import unnamed.CancelClickListener;
import unnamed.ColdRestartRunnable;
import unnamed.ConfirmClickListener;
import unnamed.LauncherLog;
import unnamed.PathUtils;
import unnamed.TaggedWrapper;

public abstract class AutoBenchmarkRunner {
    public static final int DEFAULT_FLAGS;
    /**
     * Bound to the main looper, so work posted from startColdRestart runs on the UI thread
     * whichever thread called it.
     */
    private static final Handler mainHandler;

    static {
        DEFAULT_FLAGS = 0;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void startColdRestart(Activity activity) {
        log();
        // The id comes from the current time in milliseconds plus the "TEST-" prefix, so two runs
        // started in the same millisecond would share an id.
        String testId = PathUtils.withPrefix(System.currentTimeMillis(), "TEST-");
        // A new run starts at step 1 with the trigger time set to now, zero cold-start times and
        // empty step results, so this overwrites every value left by an earlier run.
        BenchmarkStateStore$State state = new BenchmarkStateStore$State(true,
                testId, 1, System.currentTimeMillis(), 0, 0,
                "", "", "", "", "", "");
        BenchmarkStateStore benchmarkStateStore = BenchmarkStateStore.INSTANCE;
        // Same monitor as the synchronized BenchmarkStateStore.loadState, so a concurrent load
        // cannot see a half-written state.
        synchronized (benchmarkStateStore) {
            // The file name and keys must match those in BenchmarkStateStore.loadState, or the
            // state written here is never read back.
            SharedPreferences sharedPreferences = activity.getSharedPreferences("anime_benchmark_state_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("is_testing", state.isTesting());
            editor.putString("test_id", state.getTestId());
            editor.putInt("current_step", state.getCurrentStep());
            editor.putLong("restart_trigger_time", state.getRestartTriggerTime());
            editor.putLong("cold_start_time_start", state.getColdStartTimeStart());
            editor.putLong("cold_start_time_end", state.getColdStartTimeEnd());
            editor.putString("step1_json", state.getStep1Json());
            editor.putString("step2_json", state.getStep2Json());
            editor.putString("step3_json", state.getStep3Json());
            editor.putString("step4_json", state.getStep4Json());
            editor.putString("step_ad_json", state.getStepAdJson());
            editor.putString("step5_json", state.getStep5Json());
            // commit() blocks until the data is written, so the state is already stored when a
            // later restart kills the process; with apply() the write could be lost.
            editor.commit();
            LauncherLog.logger.tag("BenchmarkStateStore");
            TaggedWrapper.logError();
        }
        Toast.makeText(activity, "Preparing cold restart...", Toast.LENGTH_SHORT).show();
        "cold_restart_trigger testId=".concat(testId);
        log();
        // The 300 ms delay lets the toast above be queued and shown before the restart begins.
        mainHandler.postDelayed(new ColdRestartRunnable(activity, 2), 300L);
    }

    public static void logMarker() {
        log();
    }

    /**
     * Kills the current process so the Launcher comes back as a cold start, and arms an alarm in
     * case the direct start does not bring it back.
     */
    public static void scheduleRestart(final android.content.Context context) {
        AlarmManager alarmManager;
        try {
            Intent intent = new Intent(context, Launcher.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(335544320);
            try {
                // This has its own try so a failed direct start is only logged, and the alarm
                // below is still armed.
                context.startActivity(intent);
            } catch (Exception e) {
                String.valueOf(e.getMessage());
                log();
            }
            Intent alarmIntent = new Intent(context, Launcher.class);
            alarmIntent.addFlags(335544320);
            // FLAG_ONE_SHOT | FLAG_IMMUTABLE
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 10086, alarmIntent, 1140850688);
            Object systemService = context.getSystemService("alarm");
            // If the alarm service is missing or has an unexpected type, no alarm is armed, but
            // the process is still killed.
            if (systemService instanceof AlarmManager) {
                alarmManager = (AlarmManager) systemService;
            } else {
                alarmManager = null;
            }
            // Type 0 is RTC_WAKEUP, a wall-clock alarm, so the trigger time is also measured in
            // wall-clock milliseconds: 600 ms from now.
            long triggerAt = System.currentTimeMillis() + 600;
            if (alarmManager != null) {
                try {
                    // From API 31, exact alarms need special permission; without it this falls
                    // back to set(), which the system may delay.
                    if (Build.VERSION.SDK_INT >= 31) {
                        if (!alarmManager.canScheduleExactAlarms()) {
                            alarmManager.set(0, triggerAt, pendingIntent);
                        } else {
                            alarmManager.setExact(0, triggerAt, pendingIntent);
                        }
                    } else {
                        alarmManager.setExact(0, triggerAt, pendingIntent);
                    }
                } catch (SecurityException e2) {
                    String.valueOf(e2.getMessage());
                    log();
                    alarmManager.set(0, triggerAt, pendingIntent);
                }
            }
            log();
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e3) {
            Log.e("AutoBenchmarkRunner", "Failed to schedule restart: " + e3.getMessage(), e3);
            LauncherLog.logger.tag("AutoBenchmarkRunner");
            TaggedWrapper.logWarn();
            BenchmarkStateStore benchmarkStateStore = BenchmarkStateStore.INSTANCE;
            synchronized (benchmarkStateStore) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("anime_benchmark_state_pref", Context.MODE_PRIVATE);
                sharedPreferences.edit().clear().commit();
                LauncherLog.logger.tag("BenchmarkStateStore");
                TaggedWrapper.logError();
            }
            Toast.makeText(context, "Restart failed: " + e3.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private static void log() {
        LauncherLog.logger.tag("AutoBenchmarkRunner");
        TaggedWrapper.logError();
    }

    /**
     * Nothing runs until the user confirms; in night mode theme 0 lets the builder use the
     * context's own dialog theme, otherwise the DayNight dialog style is applied.
     */
    public static final void startBenchmark(FragmentActivity fragmentActivity) {
        log();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragmentActivity, BaseRenderer.isNightMode(fragmentActivity) ? 0 : R.style.Lib_M3_DayNight_Dialog).setTitle("\uD83E\uDDEA Automated Performance Test");
        builder.setMessage("The following tests will run automatically:\n1. Full cold restart (process kill & relaunch)\n2. Open the system dialer and return\n3. Open launcher settings and return\n4. Open theme store and return (memory sampled)\n5. Request mixad ads (init + one unified ad request)\n6. Open the app drawer and launch a random app\n\nThe whole run takes about 20 seconds. A report is generated and the share sheet opens when finished.\n\nStart now?");
        builder.setPositiveButton(R.string.confirm, new ConfirmClickListener(0, fragmentActivity)).setNegativeButton(R.string.cancel, new CancelClickListener(0)).show();
    }
}
