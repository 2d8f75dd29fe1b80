/*
 * Reads back the benchmark run state that AutoBenchmarkRunner stores in the
 * "anime_benchmark_state_pref" preferences file. loadState is synchronized on the singleton, the
 * same monitor the runner locks while writing or clearing that file, so a read never mixes old and
 * new values. Missing keys give false, 0 or empty strings, so after the file is cleared a loaded
 * state reports no test running at step 0.
 */
package com.lanneto.launcher.benchmark;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

public final class BenchmarkStateStore {
    public static final BenchmarkStateStore INSTANCE = new BenchmarkStateStore();

    public final synchronized BenchmarkStateStore$State loadState(FragmentActivity fragmentActivity) {
        SharedPreferences sharedPreferences = fragmentActivity.getSharedPreferences("anime_benchmark_state_pref", Context.MODE_PRIVATE);
        boolean isTesting = sharedPreferences.getBoolean("is_testing", false);
        String testId = sharedPreferences.getString("test_id", "");
        // Starts out empty and is replaced below only when a non-null value is stored.
        String stepAdJson = "";
        // The null checks guarantee every string field is non-null, which State.hashCode depends
        // on for step5Json.
        if (testId == null) {
            testId = "";
        }
        // A run that was never started reads as step 0 with zero timestamps, so callers can tell
        // it apart from a real run, which starts at step 1.
        int currentStep = sharedPreferences.getInt("current_step", 0);
        long restartTriggerTime = sharedPreferences.getLong("restart_trigger_time", 0);
        long coldStartTimeStart = sharedPreferences.getLong("cold_start_time_start", 0);
        long coldStartTimeEnd = sharedPreferences.getLong("cold_start_time_end", 0);
        String step1Json = sharedPreferences.getString("step1_json", "");
        if (step1Json == null) {
            step1Json = "";
        }
        String step2Json = sharedPreferences.getString("step2_json", "");
        if (step2Json == null) {
            step2Json = "";
        }
        String step3Json = sharedPreferences.getString("step3_json", "");
        if (step3Json == null) {
            step3Json = "";
        }
        String step4Json = sharedPreferences.getString("step4_json", "");
        if (step4Json == null) {
            step4Json = "";
        }
        String storedAdJson = sharedPreferences.getString("step_ad_json", "");
        if (storedAdJson != null) {
            stepAdJson = storedAdJson;
        }
        String step5Json = sharedPreferences.getString("step5_json", "");
        return new BenchmarkStateStore$State(isTesting, testId, currentStep, restartTriggerTime, coldStartTimeStart, coldStartTimeEnd, step1Json, step2Json, step3Json, step4Json, stepAdJson, step5Json == null ? "" : step5Json);
    }
}
