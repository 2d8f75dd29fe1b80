/*
 * Checks that the desktop guide overlay appears on the launcher's first start, leaves the view
 * tree when tapped, and does not come back when process state is reset and the launcher starts
 * again. The second start shows that the record of the tap survives resetProcessState.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J11_DesktopGuideTest {

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
    }

    @Test
    public void firstRunShowsTheGuideUntilTappedAndNotAgain() throws Exception {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        View cling = launcher.findViewById(R.id.desktop_guide_cling);
        assertNotNull(cling);
        assertTrue(cling.isShown());

        cling.performClick();
        assertNull(launcher.findViewById(R.id.desktop_guide_cling));

        LauncherTestSupport.resetProcessState();
        Launcher again = LauncherTestSupport.startLauncher().get();
        assertNull(again.findViewById(R.id.desktop_guide_cling));
    }
}
