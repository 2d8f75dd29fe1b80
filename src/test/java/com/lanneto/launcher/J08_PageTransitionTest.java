/*
 * Robolectric tests of the page transition effect chosen in the preference. They scroll the
 * workspace by hand and read the rotation of its pages. Setup saves one app on a second screen so
 * there are two pages to scroll between. Two tests change the effect while the activity is paused,
 * through the launcher's own shared preferences, to check that resume applies the new effect.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J08_PageTransitionTest {

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
        // A second page is needed so that scrolling has a neighbouring page to turn.
        LauncherTestSupport.saveDesktopApp("com.example.notes", 1, 2, 3);
    }

    private Workspace startAndScrollHalfAPage() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        Workspace workspace = launcher.getWorkspace();
        // Half of page 1's scroll stops midway between pages 0 and 1.
        workspace.scrollTo(workspace.getScrollForPage(1) / 2, 0);
        return workspace;
    }

    @Test
    public void pickedEffectTurnsThePagesWhileTheyScroll() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(
                org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("pref_transition_effect", "CylinderIn").commit();
        Workspace workspace = startAndScrollHalfAPage();

        View next = workspace.getPageAt(1);
        // With CylinderIn, midway through the scroll the incoming page turns with a negative Y
        // rotation and the outgoing page with a positive one.
        assertTrue(next.getRotationY() < 0);
        assertTrue(workspace.getPageAt(0).getRotationY() > 0);

        // Back on a page, it lies flat again.
        workspace.scrollTo(workspace.getScrollForPage(1), 0);
        assertEquals(0f, next.getRotationY(), 0.01f);
    }

    @Test
    public void effectPickedWhileAwayTurnsThePagesWhenTheDesktopShowsAgain() {
        org.robolectric.android.controller.ActivityController<Launcher> controller = LauncherTestSupport.startLauncher();
        Workspace workspace = controller.get().getWorkspace();
        // This scroll happens with no effect set; only the later scroll must show rotation.
        workspace.scrollTo(workspace.getScrollForPage(1) / 2, 0);
        controller.pause();
        controller.get().getSharedPrefs().edit().putString("pref_transition_effect", "CylinderIn").commit();
        controller.resume();

        // A new scroll position after resume makes the workspace turn the pages with the effect
        // read on resume.
        workspace.scrollTo(workspace.getScrollForPage(1) / 3, 0);
        assertTrue(workspace.getPageAt(1).getRotationY() < 0);
    }

    @Test
    public void anotherEffectPickedWhileAwayStartsFromUprightPages() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(
                org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("pref_transition_effect", "Spin").commit();
        org.robolectric.android.controller.ActivityController<Launcher> controller = LauncherTestSupport.startLauncher();
        Workspace workspace = controller.get().getWorkspace();
        workspace.scrollTo(workspace.getScrollForPage(1), 0);
        // Scrolling back to page 0 leaves Spin's page 1 turned 180 degrees, in either direction.
        workspace.scrollTo(0, 0);
        assertEquals(180f, Math.abs(workspace.getPageAt(1).getRotation()), 0.01f);
        controller.pause();
        controller.get().getSharedPrefs().edit().putString("pref_transition_effect", "Tablet").commit();
        controller.resume();

        // After switching to Tablet, page 1 must show no leftover Spin rotation.
        workspace.scrollTo(workspace.getScrollForPage(1), 0);
        assertEquals(0f, workspace.getPageAt(1).getRotation(), 0f);
    }

    @Test
    public void withoutAPickedEffectPagesStayFlat() {
        Workspace workspace = startAndScrollHalfAPage();
        // With no preference value set, both rotations stay exactly zero midway through the
        // scroll.
        assertEquals(0f, workspace.getPageAt(1).getRotationY(), 0f);
        assertEquals(0f, workspace.getPageAt(1).getRotation(), 0f);
    }
}
