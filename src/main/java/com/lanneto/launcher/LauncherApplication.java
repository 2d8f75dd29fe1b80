package com.lanneto.launcher;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.HiltAndroidApp;

import javax.inject.Inject;

/**
 * The launcher's process. Its Hilt singleton graph is built when the process starts; the
 * application context it provides is kept for code that has no context of its own.
 */
@HiltAndroidApp(Application.class)
public class LauncherApplication extends Hilt_LauncherApplication {
    /** Whether the drawer is turned off, so every app lives on the desktop. */
    public static final boolean DISABLE_ALL_APPS = false;

    private static Context sContext;

    @Inject
    Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = context;
    }

    /** The application context, once the process has started. */
    public static Context getContext() {
        return sContext;
    }
}
