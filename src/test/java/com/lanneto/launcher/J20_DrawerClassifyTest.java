/*
 * Runs the app-classification background task in a test environment that has no category database,
 * and checks what it reports. The task's success listener stores the category map in an
 * AtomicReference. The test then waits on the task and drains the main looper before reading the
 * result. It also checks that no app got a category and that the drawer's category filters reflect
 * this.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanneto.launcher.appclassify.FolderAsyncTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class J20_DrawerClassifyTest {

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
    }

    @Test
    public void classifyWithoutCategoryDatabaseGivesTheEmptyDefaultCategories() throws Exception {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        AtomicReference<HashMap<String, ArrayList<String>>> result = new AtomicReference<>();
        FolderAsyncTask task = new FolderAsyncTask(launcher);
        // The listener receives the map of category name to package list. Storing it in an
        // AtomicReference lets the test read it once the task has finished.
        task.setOnClassifySuccessListener(result::set);
        task.execute();
        // get blocks until the background work has finished. The following idle then runs the
        // main-thread step that calls the listener.
        task.get();
        shadowOf(Looper.getMainLooper()).idle();

        // No category database can be opened here, so no app is looked up: the listener gets the
        // five categories that always exist, each empty, and no app gets a category.
        HashMap<String, ArrayList<String>> categories = result.get();
        assertNotNull(categories);
        // Sorting the keys through a TreeSet makes the comparison independent of HashMap order.
        assertEquals("[Other, Personalization, Social, System, Tools]",
                new TreeSet<>(categories.keySet()).toString());
        for (ArrayList<String> packages : categories.values()) {
            assertTrue(packages.isEmpty());
        }
        for (AppInfo app : launcher.getAllApps()) {
            assertTrue(app.categoryInfos.isEmpty());
        }
        assertTrue(launcher.getAppsView().mApps.getFilterCategoryInfos("Social").isEmpty());
        // An empty category key applies no filter, so all six sample apps come back.
        assertEquals(6, launcher.getAppsView().mApps.getFilterCategoryInfos("").size());
    }
}
