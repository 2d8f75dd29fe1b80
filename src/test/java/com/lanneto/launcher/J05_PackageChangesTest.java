/*
 * Robolectric tests that package broadcasts update the launcher: an installed app appears in the
 * drawer, and a removed app leaves the drawer, the desktop and the favorites database while other
 * desktop items stay. Each test starts a fresh launcher after a process-state reset. The package
 * manager is changed first and the broadcast is sent afterwards, because the launcher reads the
 * package state when the broadcast arrives. send idles the main looper so that handling finishes
 * before the checks.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;

import newer.galaxya.launcher.Start;

@RunWith(RobolectricTestRunner.class)
public class J05_PackageChangesTest {
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
        launcher = LauncherTestSupport.startLauncher().get();
    }

    private static void send(String action, String packageName) {
        // The package name travels in the data URI's scheme-specific part, as package broadcasts
        // carry it.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(action, Uri.fromParts("package", packageName, null)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ArrayList<String> drawerLabels() {
        launcher.showAppsView(false);
        ArrayList<String> labels = new ArrayList<>();
        for (AppInfo app : launcher.getAppsView().getAppsStore().getApps()) {
            labels.add(app.title.toString());
        }
        return labels;
    }

    /** The labels of the icons on the desktop pages and in the dock. */
    private ArrayList<String> desktopLabels() {
        ArrayList<String> labels = new ArrayList<>();
        // mapOverItems visits each item view; returning false from the callback keeps the walk
        // going, so every title is collected.
        launcher.getWorkspace().mapOverItems((view, info) -> {
            if (info != null && info.title != null) {
                labels.add(info.title.toString());
            }
            return false;
        });
        return labels;
    }

    @Test
    public void installedAppShowsInTheDrawer() {
        assertFalse(drawerLabels().contains("Weather"));
        // Registers the package with the shadow package manager first, so the launcher finds it
        // when the broadcast arrives.
        Start.installApp("com.example.weather", "Weather");
        send(Intent.ACTION_PACKAGE_ADDED, "com.example.weather");
        assertTrue(drawerLabels().contains("Weather"));
    }

    @Test
    public void removedAppLeavesTheDrawerTheDesktopAndTheDatabase() {
        assertTrue(drawerLabels().contains("Mail"));
        assertTrue(desktopLabels().contains("Mail"));
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.MainActivity");
        // The activity, its launcher resolve info and the package are all removed, so no lookup
        // can still find Mail.
        pm.removeActivity(mail);
        pm.removeResolveInfosForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(mail), "com.example.mail");
        pm.removePackage("com.example.mail");
        send(Intent.ACTION_PACKAGE_REMOVED, "com.example.mail");

        assertFalse(drawerLabels().contains("Mail"));
        assertFalse(desktopLabels().contains("Mail"));
        // Maps still being there shows that removal takes out only the removed package's items.
        assertTrue(desktopLabels().contains("Maps"));
        // Queries the favorites rows whose intent text contains the mail package; zero rows means
        // its database entries were deleted.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                LauncherSettings.Favorites.CONTENT_URI, null, LauncherSettings.Favorites.INTENT + " LIKE ?",
                new String[] {"%com.example.mail%"}, null)) {
            assertEquals(0, c.getCount());
        }
    }
}
