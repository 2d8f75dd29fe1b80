/*
 * Robolectric test of how category add and remove notifications reach apps in the launcher's
 * drawer store. It starts a launcher after a process-state reset and notifies a new category for a
 * picked set of keys. It then checks membership through each app's categoryInfos, before and after
 * the category is removed.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;

import com.lanneto.launcher.allapps.AllAppsStore;
import com.lanneto.launcher.allapps.category.CategoryManager;
import com.lanneto.launcher.util.ComponentKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DrawerCategoryCallbacksTest {

    /**
     * Builds a key for packageName.MainActivity with a null user.
     */
    private static ComponentKey key(String packageName) {
        return new ComponentKey(new ComponentName(packageName, packageName + ".MainActivity"), null);
    }

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
    }

    @Test
    public void appsJoinAnAddedCategoryAndLeaveItWhenItIsDeleted() {
        AllAppsStore store = LauncherTestSupport.startLauncher().get().getAppsView().getAppsStore();
        ArrayList<ComponentKey> picked = new ArrayList<>();
        picked.add(key("com.example.music"));
        // A key with no app in the store, to show that notifyAdd skips it without failing.
        picked.add(key("com.example.uninstalled"));

        CategoryManager.notifyAdd("new_cate_key_3", picked);
        assertTrue(store.getApp(key("com.example.music")).categoryInfos.contains("new_cate_key_3"));
        // Only the picked apps gain the category.
        assertFalse(store.getApp(key("com.example.notes")).categoryInfos.contains("new_cate_key_3"));

        CategoryManager.notifyRemove("new_cate_key_3");
        assertFalse(store.getApp(key("com.example.music")).categoryInfos.contains("new_cate_key_3"));
    }
}
