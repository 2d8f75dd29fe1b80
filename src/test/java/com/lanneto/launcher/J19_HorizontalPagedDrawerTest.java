/*
 * Robolectric tests for the horizontal, paged app drawer. Each test writes its drawer preferences
 * first, starts the launcher, opens the drawer and lays the window out at a fixed 1080x1920 size.
 * Only then are page contents and view positions read. The first test checks paging, wrap-around,
 * pinned apps and the suggested row. The second drags a drawer icon onto the desktop through the
 * shared helper dragToDesktopCell3x4, then checks both the new view and the favourites row stored
 * for it.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanneto.launcher.allapps.AllAppsContainerView;
import com.lanneto.launcher.allapps.horizontal.AppsCustomizePagedView;
import com.lanneto.launcher.dragndrop.DragLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J19_HorizontalPagedDrawerTest {

    @Before
    public void setUp() throws Exception {
        // Clears launcher state left by earlier tests, so each test starts from the six sample
        // apps and the preferences it writes itself.
        LauncherTestSupport.resetProcessState();
    }

    /**
     * Runs pending main-looper work, then measures and lays out the whole window at exactly
     * 1080x1920. Without this, views have no bounds, so getLeft, getScrollX and hit positions
     * would all read zero.
     */
    private static void layout(Launcher launcher) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = launcher.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The labels of the icons on one page, in cell order. */
    private static ArrayList<String> labels(AppsCustomizePagedView pagedView, int page) {
        // The cells of a page are children of the CellLayout's shortcuts container, not of the
        // page itself. Reading them there gives the icons in the order the container holds them.
        ViewGroup icons = ((CellLayout) pagedView.getPageAt(page)).getShortcutsAndWidgets();
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < icons.getChildCount(); i++) {
            texts.add(((BubbleTextView) icons.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void horizontalStyleShowsAppsInPagesOfTheDrawerGrid() {
        // Two columns by two rows: the six sample apps fill two pages.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ui_drawer_style", "horizontal")
                .putInt("ui_drawer_portrait_grid_col", 2)
                .putInt("ui_drawer_portrait_grid_row", 2)
                .commit();
        // The preferences must be committed before the launcher starts so that it builds the
        // horizontal drawer with the 2x2 grid.
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        launcher.showAppsView(false);
        layout(launcher);

        AllAppsContainerView appsView = launcher.getAppsView();
        AppsCustomizePagedView pagedView = appsView.mAppsCustomizePagedView;
        assertNotNull(pagedView);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.apps_customize_pane).getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.main_content).getVisibility());
        // Six apps in 2x2 pages of four cells give two pages: four on the first and two on the
        // second.
        assertEquals(2, pagedView.getPageCount());
        assertEquals("[Camera, Clock, Mail, Maps]", labels(pagedView, 0).toString());
        assertEquals("[Music, Notes]", labels(pagedView, 1).toString());
        // Page 0 is the one shown first, at the left; a swipe moves on to page 1.
        assertEquals(0, pagedView.getPageAt(0).getLeft());
        // Jumps straight to page 1 with no animation, so the scroll offset already equals that
        // page's left edge when it is read.
        pagedView.snapToPageImmediately(1);
        assertEquals(pagedView.getPageAt(1).getLeft(), pagedView.getScrollX());
        // The pages loop: on past the last page comes the first again.
        pagedView.snapToPage(2);
        assertEquals(0, pagedView.getCurrentPage());
        // Returns to page 1 without animation after the wrap-around check.
        pagedView.snapToPageImmediately(1);

        // A pinned app leads the first page in a row of its own.
        ViewGroup secondPage = ((CellLayout) pagedView.getPageAt(1)).getShortcutsAndWidgets();
        // Child 1 of the second page is Notes, as the labels read earlier show ("[Music, Notes]").
        AppInfo notes = (AppInfo) secondPage.getChildAt(1).getTag();
        launcher.getPinHelper().addPinApp(notes);
        layout(launcher);
        // With two columns, the pinned row holds Notes and one empty cell, shown with an empty
        // label. The remaining two cells of page 0 start the full list. Notes therefore appears
        // twice: pinned, and again in its place on page 1.
        assertEquals("[Notes, , Camera, Clock]", labels(pagedView, 0).toString());
        assertEquals("[Mail, Maps, Music, Notes]", labels(pagedView, 1).toString());
        // Lets any work posted by the pin change run before the next step reads the pages.
        shadowOf(Looper.getMainLooper()).idle();

        // A launched app joins the suggested row under the pinned one when the drawer reopens.
        ViewGroup page = ((CellLayout) pagedView.getPageAt(1)).getShortcutsAndWidgets();
        // After pinning, child 1 of page 1 is Maps ("[Mail, Maps, Music, Notes]"), so this click
        // launches Maps.
        page.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing and reopening the drawer is what rebuilds it with the suggested row.
        launcher.onBackPressed();
        launcher.showAppsView(false);
        layout(launcher);
        // Page 0 now holds two one-app rows, each padded with an empty cell: the pinned Notes,
        // then the launched Maps.
        assertEquals("[Notes, , Maps, ]", labels(pagedView, 0).toString());
        assertEquals("[Camera, Clock, Mail, Maps]", labels(pagedView, 1).toString());
    }

    /**
     * Returns the centre of the view in drag-layer coordinates, which is the space the synthetic
     * touch events below use.
     */
    private static int[] centerOf(DragLayer dragLayer, View view) {
        Rect r = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(view, r);
        return new int[] {r.centerX(), r.centerY()};
    }

    /**
     * Uses the horizontal style with the default grid. The Mail icon is searched for by label on
     * page 0 rather than picked by index.
     */
    @Test
    public void longPressOnAnAppDragsItOutToTheDesktopAsANewShortcut() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ui_drawer_style", "horizontal").commit();
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        launcher.showAppsView(false);
        layout(launcher);
        CellLayout drawerPage = (CellLayout) launcher.getAppsView().mAppsCustomizePagedView.getPageAt(0);
        View mail = null;
        for (int i = 0; i < drawerPage.getShortcutsAndWidgets().getChildCount(); i++) {
            View icon = drawerPage.getShortcutsAndWidgets().getChildAt(i);
            if ("Mail".contentEquals(((BubbleTextView) icon).getText())) {
                mail = icon;
            }
        }
        dragToDesktopCell3x4(launcher, mail);
    }

    /** Long-presses the drawer's Mail icon, drops it on cell (3, 4) of the desktop, checks its row. */
    static void dragToDesktopCell3x4(Launcher launcher, View mail) {
        // Sends one touch gesture through the drag layer: a down on the icon, a long press that
        // starts the drag, then a move and an up over desktop cell (3, 4).
        DragLayer dragLayer = launcher.getDragLayer();
        int[] from = centerOf(dragLayer, mail);
        // All three events share this down time, so the drag layer treats them as one gesture.
        long down = SystemClock.uptimeMillis();
        // The down event gives the drag layer the touch point before the long press starts the
        // drag from it.
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        assertTrue(mail.performLongClick());
        // The drawer closes and the desktop takes the drop.
        assertFalse(launcher.isAppsViewVisible());
        // Lays the window out again after the drawer closes, so the desktop page has real bounds
        // for the target position.
        layout(launcher);
        CellLayout desktop = (CellLayout) launcher.getWorkspace().getPageAt(0);
        Rect cells = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(desktop.getShortcutsAndWidgets(), cells);
        // One cell's size is the shortcuts area divided by the column or row count, with integer
        // division.
        int width = cells.width() / desktop.getCountX();
        int height = cells.height() / desktop.getCountY();
        // Aims at the middle of the cell in column 3 and row 4. With cells 200 px wide, for
        // example, x = left + 600 + 100.
        int[] to = {cells.left + 3 * width + width / 2, cells.top + 4 * height + height / 2};
        // The move at +20 ms and the up at +40 ms keep the gesture in time order after the down.
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, to[0], to[1], 0));

        // Looks the view up by its cell coordinates, so this checks where the drop actually
        // landed.
        View shortcut = desktop.getChildAt(3, 4);
        assertEquals("Mail", ((BubbleTextView) shortcut).getText().toString());
        ShortcutInfo info = (ShortcutInfo) shortcut.getTag();
        // Queries the favourites provider for the new shortcut's own row by its id. The stored
        // cell position and launch intent must match the drop. The try block closes the cursor.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                LauncherSettings.Favorites.getContentUri(info.id), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(3, c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLX)));
            assertEquals(4, c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLY)));
            assertTrue(c.getString(c.getColumnIndexOrThrow(LauncherSettings.Favorites.INTENT))
                    .contains("com.example.mail"));
        }
        // The drawer still shows its icon.
        assertEquals(View.VISIBLE, mail.getVisibility());
        // Runs work posted by the drop before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
