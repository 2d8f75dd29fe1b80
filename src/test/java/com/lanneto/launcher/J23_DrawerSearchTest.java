/*
 * Tests the drawer's search panel. Tapping the search box adds an AppSearchView as the last child
 * of the drag layer. An empty query shows three tabs of apps: frequent, recent and new. Typing a
 * query shows the matching apps and a search row with a store action. The tests type into the
 * panel's search bar and lay the window out again after each change. They then check the grids,
 * the intents started and the saved tab, and that back closes the panel.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanneto.launcher.allapps.search.AppSearchView;
import com.lanneto.launcher.views.DrawerCellLayout;
import com.lanneto.launcher.views.PagedViewSimple;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J23_DrawerSearchTest {
    /**
     * The launcher started in setUp, with its drawer already open.
     */
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
        launcher = LauncherTestSupport.startLauncher().get();
        launcher.showAppsView(false);
        layout();
    }

    /**
     * Drains pending work, then lays the window out at 1080x1920, so grids and rows have bounds
     * and bound children.
     */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        View root = launcher.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Taps the drawer's search box and returns the search panel it opens. */
    private AppSearchView openSearch() {
        // The panel is found as the last child of the drag layer, where opening search places it.
        launcher.getAppsView().getSearchContainer().getInputView().performClick();
        layout();
        assertTrue(launcher.isSearchShow());
        ViewGroup dragLayer = launcher.getDragLayer();
        return (AppSearchView) dragLayer.getChildAt(dragLayer.getChildCount() - 1);
    }

    private static ArrayList<String> labels(DrawerCellLayout grid) {
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getShortcutsAndWidgets().getChildCount(); i++) {
            labels.add(((TextView) grid.getShortcutsAndWidgets().getChildAt(i)).getText().toString());
        }
        return labels;
    }

    /**
     * Native graphics mode makes the background drawable report a real opacity.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void emptyQueryShowsTabsThenTypingShowsMatchesAndStoreRow() {
        AppSearchView search = openSearch();
        // The panel behind the results is solid to its corners.
        assertEquals(android.graphics.PixelFormat.OPAQUE, search.searchBinding.linearlayout.getBackground().getOpacity());

        // The empty query shows the three tabs; with nothing saved the new apps tab is current.
        PagedViewSimple pager = search.findViewById(R.id.pager);
        // The pager holds one page per tab, each tagged with its tab name. Page 2 is current
        // because no tab has been saved yet.
        assertEquals(3, pager.getChildCount());
        assertEquals("FREQUENT", pager.getChildAt(0).getTag());
        assertEquals("RECENT", pager.getChildAt(1).getTag());
        assertEquals("NEW_UPDATED", pager.getChildAt(2).getTag());
        assertEquals(2, pager.getCurrentPage());
        // Every sample app was installed just now, so all are new.
        ArrayList<String> newApps = labels((DrawerCellLayout) pager.getChildAt(2).findViewById(R.id.app_list));
        // Sorting makes the check independent of the order the new-apps grid uses.
        java.util.Collections.sort(newApps);
        assertEquals("[Camera, Clock, Mail, Maps, Music, Notes]", newApps.toString());

        // Typing shows the matching apps, then the search row with its store action.
        EditText searchbar = search.searchBinding.searchbar;
        // "ma" matches Mail and Maps but none of the other sample apps, Camera included.
        searchbar.setText("ma");
        layout();
        DrawerCellLayout grid = (DrawerCellLayout) search.searchBinding.contentLayout.getChildAt(0)
                .findViewById(R.id.app_list);
        assertEquals("[Mail, Maps]", labels(grid).toString());
        TextView row = search.findViewById(android.R.id.title);
        assertEquals("Search for \u201cma\u201d", row.getText().toString());

        // The first result row launches the first matching app, Mail.
        search.findViewById(R.id.first).performClick();
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.mail", mail.getComponent().getPackageName());

        // The store action is the last child of the first result row. Tapping it opens a store
        // search for the typed query.
        View storeAction = null;
        ViewGroup mainRow = search.findViewById(R.id.first_listresult);
        storeAction = mainRow.getChildAt(mainRow.getChildCount() - 1);
        assertEquals("Play Store", storeAction.getContentDescription());
        storeAction.performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://search?c=apps&q=ma", store.getDataString());
    }

    @Test
    public void queryMatchingNothingLeavesOnlyTheSearchRowAndBackCloses() {
        AppSearchView search = openSearch();
        search.searchBinding.searchbar.setText("zzz");
        layout();

        DrawerCellLayout grid = (DrawerCellLayout) search.searchBinding.contentLayout.getChildAt(0)
                .findViewById(R.id.app_list);
        // No app matches "zzz", so the grid is empty and hidden, while the search row stays.
        assertEquals(0, grid.getShortcutsAndWidgets().getChildCount());
        assertEquals(View.INVISIBLE, grid.getVisibility());
        // With no app, the search row takes the focus target of the search bar.
        TextView row = search.findViewById(android.R.id.title);
        assertEquals("Search for \u201czzz\u201d", row.getText().toString());
        assertTrue(search.findViewById(R.id.first).isShown());

        // Back closes only the search panel: it is removed from the drag layer, and the drawer
        // stays open.
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(launcher.isSearchShow());
        assertEquals(-1, launcher.getDragLayer().indexOfChild(search));
        assertTrue(launcher.isAppsViewVisible());
    }

    @Test
    public void tappedTabIsSavedAndAnAppLaunchedFromSearchShowsInRecent() {
        AppSearchView search = openSearch();
        search.searchBinding.searchbar.setText("mail");
        layout();
        // Launching Mail from the results records it as recent. Clearing the query then returns
        // the panel to its tabs.
        search.findViewById(R.id.first).performClick();
        search.searchBinding.searchbar.setText("");
        layout();

        // Tapping a tab saves its name as the default tab, and the recent page lists the app just
        // launched.
        ViewGroup tabs = search.findViewById(android.R.id.tabs);
        tabs.getChildAt(1).performClick();
        layout();
        assertEquals("RECENT", launcher.getSharedPrefs().getString("appsearch_default_tab", null));
        PagedViewSimple pager = search.findViewById(R.id.pager);
        assertEquals("[Mail]", labels((DrawerCellLayout) pager.getChildAt(1).findViewById(R.id.app_list)).toString());
    }
}
