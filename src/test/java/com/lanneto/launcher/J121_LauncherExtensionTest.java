/*
 * Starts the launcher extension subclass as the home activity after installing sample apps, then
 * calls its callbacks' populateCustomContentContainer. It checks that a custom-content page is
 * added first in the screen order, that its one view spans the whole grid, and that the workspace
 * keeps the custom-content callbacks.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanneto.launcher.testing.LauncherExtension;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import newer.galaxya.launcher.Start;

@RunWith(RobolectricTestRunner.class)
public class J121_LauncherExtensionTest {

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
    }

    @Test
    public void extensionInstallsItsCallbacksAndFillsCustomContentPageLeftOfHome() {
        // Sample apps are installed before the activity is built, so they are present when it
        // loads.
        Start.installSampleApps();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        LauncherExtension launcher = Robolectric.buildActivity(LauncherExtension.class, home)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The launcher's callbacks field must hold the extension's callbacks type; otherwise the
        // cast fails.
        LauncherExtension.LauncherExtensionCallbacks callbacks =
                (LauncherExtension.LauncherExtensionCallbacks) ((Launcher) launcher).mLauncherCallbacks;
        int pagesBefore = ((Launcher) launcher).mWorkspace.getChildCount();
        callbacks.populateCustomContentContainer();

        Workspace workspace = ((Launcher) launcher).mWorkspace;
        // Exactly one page is added, and it sits at index 0 of the screen order, ahead of the
        // other pages.
        assertEquals(pagesBefore + 1, workspace.getChildCount());
        assertEquals(Long.valueOf(Workspace.CUSTOM_CONTENT_SCREEN_ID), workspace.getScreenOrder().get(0));
        CellLayout page = (CellLayout) workspace.getChildAt(0);
        View content = page.getShortcutsAndWidgets().getChildAt(0);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) content.getLayoutParams();
        // Spans equal to the page's cell counts mean the content fills the whole page.
        assertEquals(page.getCountX(), lp.cellHSpan);
        assertEquals(page.getCountY(), lp.cellVSpan);
        assertNotNull(workspace.mCustomContentCallbacks);
    }
}
