/*
 * Activity with no UI that flips the debug.show_mem flag and closes at once. It reads the current
 * value from the launcher.pref.launcher.prefs preferences, treating an absent key as true, and
 * writes the negation through PreferenceStore, passing the same file name and key. finish runs
 * within onCreate.
 */
package com.lanneto.launcher.testing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.LauncherApplication;

import unnamed.PreferenceStore;

public class ToggleWeightWatcher extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPrefs = getSharedPreferences(
                "launcher.pref.launcher.prefs", Context.MODE_PRIVATE);
        boolean showing = sharedPrefs.getBoolean("debug.show_mem", true);
        showing = !showing;
        PreferenceStore.getInstance(LauncherApplication.getContext()).putBoolean("launcher.pref.launcher.prefs",
                "debug.show_mem", showing);
        Launcher launcher = (Launcher) LauncherAppState.getInstance(this).getModel().getCallback();

        finish();
    }
}
