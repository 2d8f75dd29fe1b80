package com.lanneto.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import newer.galaxya.launcher.Start;

/** Starts the launcher over the sample apps, as the host does for the HOME intent. */
final class LauncherTestSupport {
    private LauncherTestSupport() {
    }

    /** Forgets the process-wide state a previous test's application left. */
    static void resetProcessState() throws Exception {
        Field instance = LauncherAppState.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        LauncherModel.sBgDataModel.clear();
        Field preferences = unnamed.PreferenceStore.class.getDeclaredField("sInstance");
        preferences.setAccessible(true);
        preferences.set(null, null);
        // A new process has not yet looked up which home app is the default.
        Field defaultChecked = com.lanneto.launcher.setting.SettingsActivity.class.getDeclaredField("ISCHECK");
        defaultChecked.setAccessible(true);
        defaultChecked.set(null, -1);
        Launcher.sDockIcons.clear();
        Launcher.sDockFolderIcons.clear();
        com.lanneto.launcher.theme.LauncherThemeUtil.S_THEME_PKG = "";
    }

    /** Saves a desktop item on the given page before the launcher starts. */
    static void saveDesktopApp(String packageName, long screen, int cellX, int cellY) {
        ContentValues values = new ContentValues();
        values.put(LauncherSettings.Favorites.ITEM_TYPE, LauncherSettings.Favorites.ITEM_TYPE_APPLICATION);
        values.put(LauncherSettings.Favorites.CONTAINER, LauncherSettings.Favorites.CONTAINER_DESKTOP);
        values.put(LauncherSettings.Favorites.SCREEN, screen);
        values.put(LauncherSettings.Favorites.CELLX, cellX);
        values.put(LauncherSettings.Favorites.CELLY, cellY);
        values.put(LauncherSettings.Favorites.SPANX, 1);
        values.put(LauncherSettings.Favorites.SPANY, 1);
        values.put(LauncherSettings.Favorites.INTENT, AppInfo.makeLaunchIntent(
                new android.content.ComponentName(packageName, packageName + ".MainActivity")).toUri(0));
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(LauncherSettings.Favorites.CONTENT_URI, values);
    }

    /** Starts the launcher past the first-run welcome guide. */
    static ActivityController<Launcher> startLauncher() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_first_run_welcome", false).commit();
        return startLauncherFirstRun();
    }

    /** Starts the launcher as on the very first start, welcome guide included. */
    static ActivityController<Launcher> startLauncherFirstRun() {
        Start.installSampleApps();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, home).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View root = controller.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return controller;
    }
}
