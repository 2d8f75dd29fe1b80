/*
 * Checks category pages in the app drawer, with category settings written in setUp to a separate
 * preference file. Apps are added through the category manager by package name, the drawer is
 * opened and laid out at 1080 by 1920, and pages and tabs are read from the drawer's paged view.
 * Page 0 is the all-apps grid; later pages follow the saved category order and hold icons sorted
 * by name. Tab clicks and hand-built drags turn pages, and a setting change through the manager
 * removes pages.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanneto.launcher.allapps.AllAppsContainerView;
import com.lanneto.launcher.allapps.AllAppsPagedView;
import com.lanneto.launcher.allapps.category.CategoryLayout;
import com.lanneto.launcher.allapps.category.CategoryManager;
import com.lanneto.launcher.setting.DrawerCategorySettingActivity;
import com.lanneto.launcher.util.ComponentKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class J19_DrawerCategoryPagesTest {
    /**
     * The category preference file; tests change it further before or after the launcher starts.
     */
    private SharedPreferences mCategoryPrefs;

    @Before
    public void setUp() throws Exception {
        // The saved order is Tools then Social, and categories are on.
        LauncherTestSupport.resetProcessState();
        mCategoryPrefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("drawer_cate_pref", Context.MODE_PRIVATE);
        mCategoryPrefs.edit().putString("pref_cate_list", "Tools;Social;")
                .putBoolean("pref_drawer_show_category", true).commit();
    }

    private static void layout(Launcher launcher) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = launcher.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Puts the sample apps named by package into the category, as the app picker does. */
    private static void addToCategory(String category, String... packages) {
        ArrayList<ComponentKey> keys = new ArrayList<>();
        for (String packageName : packages) {
            keys.add(new ComponentKey(new ComponentName(packageName, packageName + ".MainActivity"), null));
        }
        CategoryManager.notifyAdd(category, keys);
    }

    /** The app labels that a page's grid shows, in order. */
    private static ArrayList<String> labels(View page) {
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
            View child = ((ViewGroup) page).getChildAt(i);
            if (child instanceof BubbleTextView) {
                texts.add(((BubbleTextView) child).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void eachCategoryHasAPageWithATabAndATappedTabShowsItsPage() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        // Added Social first, yet pages follow the saved order: Tools at 1 and Social at 2.
        addToCategory("Social", "com.example.mail");
        addToCategory("Tools", "com.example.notes", "com.example.clock");
        launcher.showAppsView(false);
        layout(launcher);

        AllAppsContainerView appsView = launcher.getAppsView();
        AllAppsPagedView pages = appsView.mAllAppsPagedView;
        CategoryLayout tabs = (CategoryLayout) pages.getPageIndicator();
        // All apps first, then the categories in their saved order; one tab per page and the
        // category menu at the end.
        assertEquals(3, pages.getPageCount());
        assertSame(appsView.getAppsRecyclerView(), pages.getPageAt(0));
        // Notes was added before Clock, yet the page shows them by name.
        assertEquals("[Clock, Notes]", labels(pages.getPageAt(1)).toString());
        assertEquals("[Mail]", labels(pages.getPageAt(2)).toString());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Four tabs: all apps, the two categories, and the settings menu.
        assertEquals(4, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());

        // The Social tab shows its page; the letter ruler belongs to the page of all apps.
        tabs.getChildAt(2).performClick();
        layout(launcher);
        assertEquals(2, pages.getCurrentPage());
        // The pager has scrolled fully to page 2's left edge, not only changed its index.
        assertEquals(pages.getPageAt(2).getLeft(), pages.getScrollX());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        assertEquals(View.GONE, appsView.getRulerView().getVisibility());

        // A tap on an app of a category page starts it.
        ((ViewGroup) pages.getPageAt(2)).getChildAt(0).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.MainActivity"),
                started.getComponent());

        tabs.getChildAt(0).performClick();
        assertEquals(0, pages.getCurrentPage());
        assertEquals(View.VISIBLE, appsView.getRulerView().getVisibility());

        // The last tab opens the category settings with the categories in page order.
        tabs.getChildAt(3).performClick();
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DrawerCategorySettingActivity.class.getName(), started.getComponent().getClassName());
        // The extra repeats the saved order string as it was stored.
        assertEquals("Tools;Social;", started.getStringExtra("extra_cate_keys"));
    }

    @Test
    public void hiddenCategoriesGetNoPageAndWithCategoriesOffTheTabsGo() {
        // A false state flag for Tools hides that category and its page.
        mCategoryPrefs.edit().putBoolean("Tools_state", false).commit();
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        addToCategory("Social", "com.example.mail");
        addToCategory("Tools", "com.example.notes");
        launcher.showAppsView(false);
        layout(launcher);
        AllAppsPagedView pages = launcher.getAppsView().mAllAppsPagedView;
        assertEquals(2, pages.getPageCount());
        assertEquals("[Mail]", labels(pages.getPageAt(1)).toString());

        // Switched off from the drawer's category settings: only the grid of all apps is left.
        mCategoryPrefs.edit().putBoolean("pref_drawer_show_category", false).commit();
        // The preference alone is not enough; the manager is told so the drawer rebuilds.
        CategoryManager.notifyCateShow(false);
        layout(launcher);
        assertEquals(1, pages.getPageCount());
        assertEquals(View.GONE, pages.getPageIndicator().getVisibility());
    }

    /** Drags across the pages from (x, y) by (dx, dy) in three moves, and lets go. */
    private static void drag(View pages, float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 3; i++) {
            pages.dispatchTouchEvent(MotionEvent.obtain(down, down + 100 * i, MotionEvent.ACTION_MOVE,
                    x + dx * i / 3, y + dy * i / 3, 0));
        }
        pages.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void aSidewaysSwipeTurnsToTheNextCategoryAndASteepOneDoesNot() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        addToCategory("Social", "com.example.mail");
        launcher.showAppsView(false);
        layout(launcher);
        AllAppsPagedView pages = launcher.getAppsView().mAllAppsPagedView;

        // More up than sideways (about 72 degrees): the grid's own scroll, the page stays.
        drag(pages, 900, 600, -200, 600);
        assertEquals(0, pages.getCurrentPage());
        // The grid's fling ends before the next touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Mostly sideways, about 3 degrees off level, so the pager turns one page.
        drag(pages, 900, 600, -700, 40);
        assertEquals(1, pages.getCurrentPage());
        assertTrue(pages.getPageIndicator().getChildAt(1).isSelected());
        // Idling lets the page-turn scroll settle before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
