/*
 * Checks how the launcher answers the close-system-dialogs broadcast. With reason "homekey" while
 * resumed, it returns the desktop to page 0 and closes the sliding menu, effects panel, apps
 * drawer and search. Other reasons, or a paused launcher, leave its state as it was. Each test
 * starts from reset process state with one desktop app saved before the launcher starts.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class J10_HomeKeyTest {

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
        LauncherTestSupport.saveDesktopApp("com.example.notes", 1, 0, 0);
    }

    private static void closeSystemDialogs(Launcher launcher, String reason) {
        // The reason extra decides the response; idling the main looper delivers the broadcast
        // before the caller checks.
        launcher.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeKeyWhileResumedReturnsToDefaultPage() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        Workspace workspace = launcher.getWorkspace();
        // Starts on page 1 so that a return to page 0 can be seen.
        workspace.setCurrentPage(1);

        // Other reasons leave the launcher as it is.
        closeSystemDialogs(launcher, "recentapps");
        assertEquals(1, workspace.getCurrentPage());

        closeSystemDialogs(launcher, "homekey");
        assertEquals(0, workspace.getCurrentPage());
    }

    @Test
    public void homeKeyIsIgnoredWhilePaused() {
        ActivityController<Launcher> controller = LauncherTestSupport.startLauncher();
        Launcher launcher = controller.get();
        launcher.getWorkspace().setCurrentPage(1);
        // Pausing first is what makes the homekey reason be ignored.
        controller.pause();
        closeSystemDialogs(launcher, "homekey");
        assertEquals(1, launcher.getWorkspace().getCurrentPage());
    }

    @Test
    public void homeKeyClosesThePanelsOverTheDesktop() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        launcher.mSlidingMenu.showMenu(false);
        launcher.showEffectsPanel();
        launcher.showAppsView(false);
        launcher.showSearchView(0);

        closeSystemDialogs(launcher, "homekey");

        assertFalse(launcher.mSlidingMenu.isMenuShowing());
        // The effects panel is removed from the view tree, not just hidden.
        assertNull(launcher.findViewById(newer.galaxya.launcher.R.id.effects_pager));
        assertFalse(launcher.isSearchShow());
        assertFalse(launcher.isAppsViewVisible());
    }
}
