/*
 * Robolectric test that the application object created at process start is the launcher
 * application and holds a Hilt singleton component. Two launchers are then started from that graph
 * and must share one injected setting repository.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class J01_ProcessStartTest {

    @Before
    public void setUp() throws Exception {
        // Clears the static state left by an earlier test, so the launchers start fresh.
        LauncherTestSupport.resetProcessState();
    }

    @Test
    public void processStartBuildsSingletonGraphThatInjectsLaunchers() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LauncherApplication);
        // The graph injected the application context into the application.
        assertSame(app, LauncherApplication.getContext());
        Object component = ((GeneratedComponentManagerHolder) app).generatedComponent();
        // An instance of the generated singleton component class shows that the application-level
        // graph was built.
        assertTrue(component instanceof LauncherApplication_HiltComponents$SingletonC);

        // Launchers are injected from it; the repository is a singleton of the graph.
        Launcher first = LauncherTestSupport.startLauncher().get();
        Launcher second = LauncherTestSupport.startLauncher().get();
        assertNotNull(first.settingRepository);
        // The same instance in both launchers shows the repository is scoped to the singleton
        // graph, not to each activity.
        assertSame(first.settingRepository, second.settingRepository);
    }
}
