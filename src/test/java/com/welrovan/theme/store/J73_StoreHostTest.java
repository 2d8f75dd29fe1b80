/*
 * Checks how KKStoreTabHostActivity is opened and which page it shows first. storeIntent lets a
 * throwaway activity call startStore and returns the intent it launched. The tests feed that
 * intent to a new store activity or inspect it directly. For MINE, the store must start
 * MineTabActivity on top while staying on pager item 0. For WALLPAPER it must select item 1 and
 * start nothing, and launch from the application context must add FLAG_ACTIVITY_NEW_TASK.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings open the store on a page: "MINE" with the icon packs, "WALLPAPER", "THEME". */
@RunWith(RobolectricTestRunner.class)
public class J73_StoreHostTest {

    private Intent storeIntent(int tab, String page) {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        KKStoreTabHostActivity.startStore(settings, tab, page);
        // Returns the activity that startStore launched from the caller, or null if it launched
        // none.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void minePageOpensTheIconPacksOverTheStore() {
        Intent intent = storeIntent(1, "MINE");
        assertEquals(KKStoreTabHostActivity.class.getName(), intent.getComponent().getClassName());

        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).create().get();

        Intent mine = shadowOf(store).getNextStartedActivity();
        assertEquals("com.welrovan.theme.store.MineTabActivity", mine.getComponent().getClassName());
        // The tab value 1 passed to startStore is expected to arrive at MineTabActivity as
        // EXTRA_CURRENT_THEME.
        assertEquals(1, mine.getIntExtra("EXTRA_CURRENT_THEME", -1));
        assertEquals(0, store.viewPager.getCurrentItem());
        assertEquals(3, store.tabBar.getChildCount());
    }

    @Test
    public void wallpaperPageIsShownFirst() {
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class,
                storeIntent(-1, "WALLPAPER")).create().get();

        assertEquals(1, store.viewPager.getCurrentItem());
        assertEquals(1, store.tabBar.selectedIndex);
        // Null means create() started no further activity for the WALLPAPER page.
        assertEquals(null, shadowOf(store).getNextStartedActivity());
    }

    @Test
    public void startedFromAServiceContextGetsANewTask() {
        KKStoreTabHostActivity.launch(RuntimeEnvironment.getApplication(), -1, "THEME");

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("THEME", intent.getStringExtra("EXTRA_STORE_PAGE"));
        // An application context has no task of its own, so an activity started from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
