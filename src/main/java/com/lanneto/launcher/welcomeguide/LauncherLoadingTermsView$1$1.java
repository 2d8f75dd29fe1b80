package com.lanneto.launcher.welcomeguide;

import android.content.Context;

import com.lanneto.launcher.LauncherApplication;

import unnamed.PreferenceStore;

/**
 * Runs off the main thread once the terms are accepted: records when they were accepted.
 */
final class LauncherLoadingTermsView$1$1 implements Runnable {

    @Override
    public final void run() {
        Context context = LauncherApplication.getContext();
        PreferenceStore.get(context).putLong(System.currentTimeMillis(), PreferenceStore.getPrefs(context),
                "pref_terms_accepted_time");
    }
}
