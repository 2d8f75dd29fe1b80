/*
 * Robolectric tests of the home screen at start-up. They cover the default placement of apps in
 * the dock and on page 0, loading of saved favorites rows on later starts, the grid size
 * preference, page swipes and launching an app with a tap. Each test resets process state first.
 * Tests that need a second page save one app row before starting the launcher. swipeRightToLeft is
 * the shared gesture, sent straight to the workspace.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class J06_HomeScreenTest {

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
    }

    /**
     * Reads each child's text in the container's child order, not in cell order. Every child must
     * be a BubbleTextView, or the cast throws.
     */
    private static ArrayList<String> labels(CellLayout layout) {
        ArrayList<String> labels = new ArrayList<>();
        ShortcutAndWidgetContainer items = layout.getShortcutsAndWidgets();
        for (int i = 0; i < items.getChildCount(); i++) {
            labels.add(((BubbleTextView) items.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    @Test
    public void firstRunPlacesAppsInDockAndPageThenTapLaunchesApp() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();

        // Default layout names no installed app but the toolbox: the dock takes the first apps
        // by label, the page the rest.
        CellLayout dock = launcher.getHotseat().getLayout();
        // The four dock apps and three page items make up the seven rows counted below.
        assertEquals("[Camera, Clock, Mail, Maps]", labels(dock).toString());
        CellLayout page = (CellLayout) launcher.getWorkspace().getPageAt(0);
        assertEquals("[Music, Notes, Toolbox]", labels(page).toString());
        BubbleTextView music = (BubbleTextView) page.getChildAt(0, 0);
        assertTrue(music.getIcon() instanceof FastBitmapDrawable);

        // The placement is saved, one row per item.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                LauncherSettings.Favorites.CONTENT_URI, null, null, null, null)) {
            assertEquals(7, c.getCount());
        }

        // (2, 0) is the third dock cell, which holds Mail in the label order asserted above.
        BubbleTextView mail = (BubbleTextView) dock.getChildAt(2, 0);
        mail.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.MainActivity"),
                started.getComponent());
        // The launch intent must carry FLAG_ACTIVITY_NEW_TASK; the mask test ignores any other
        // flags.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void savedRowsAreShownAndSwipeChangesPage() {
        // The row is saved before the start, so the loader reads it to build the second page.
        LauncherTestSupport.saveDesktopApp("com.example.notes", 1, 2, 3);
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        Workspace workspace = launcher.getWorkspace();
        assertEquals(2, workspace.getPageCount());
        assertEquals("[Notes]", labels((CellLayout) workspace.getPageAt(1)).toString());
        assertEquals(0, workspace.getCurrentPage());

        // The swipe heads toward the next page; idling runs the work it posts before the page and
        // the indicator are read.
        swipeRightToLeft(workspace);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, workspace.getCurrentPage());
        assertEquals(1, ((com.lanneto.launcher.pageindicators.PageIndicator)
                launcher.findViewById(newer.galaxya.launcher.R.id.page_indicator)).getActivePage());
    }

    @Test
    public void laterStartsShowTheSavedRowsNotTheDefaultLayout() throws Exception {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        ItemInfo music = (ItemInfo) ((CellLayout) launcher.getWorkspace().getPageAt(0)).getChildAt(0, 0).getTag();
        // Writes only the database row, putting Music at screen 0, cell (3, 4) on the desktop.
        launcher.getModelWriter().moveItemInDatabase(music, LauncherSettings.Favorites.CONTAINER_DESKTOP, 0, 3, 4);

        LauncherTestSupport.resetProcessState();
        // The restart must take the moved cell from that row instead of placing Music by the
        // default layout again.
        Launcher restarted = LauncherTestSupport.startLauncher().get();
        CellLayout page = (CellLayout) restarted.getWorkspace().getPageAt(0);
        assertEquals("Music", ((BubbleTextView) page.getChildAt(3, 4)).getText().toString());
        assertEquals(null, page.getChildAt(0, 0));
        // The in-memory model holds the same seven items as the first start, so loading the saved
        // rows adds no duplicates.
        assertEquals(7, LauncherModel.sBgDataModel.workspaceItems.size());
    }

    @Test
    public void pagesFollowTheGridPickedInSettings() {
        // The value names rows first: "6 x 5" gives 6 rows and 5 columns, as the asserts below
        // check.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("ui_desktop_grid_layout", "6 x 5").commit();
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        CellLayout page = (CellLayout) launcher.getWorkspace().getPageAt(0);
        assertEquals(5, page.getCountX());
        assertEquals(6, page.getCountY());
    }

    @Test
    public void tapOnUninstalledAppShowsMessageInsteadOfStarting() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        Intent missing = AppInfo.makeLaunchIntent(new ComponentName("com.example.gone", "com.example.gone.Main"));
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // startActivitySafely reports the failure by returning false and showing the not-found
        // toast, rather than throwing.
        assertFalse(launcher.startActivitySafely(null, missing, null));
        assertEquals(launcher.getString(newer.galaxya.launcher.R.string.activity_not_found),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapWhilePagesSettleStillEndsOnAPage() {
        LauncherTestSupport.saveDesktopApp("com.example.notes", 1, 2, 3);
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        Workspace workspace = launcher.getWorkspace();
        // The swipe's down time anchors the tap's event times 100 ms later, while the page scroll
        // is still running.
        long down = swipeRightToLeft(workspace);
        // A tap, without moving, while the pages still slide to page 1.
        workspace.dispatchTouchEvent(MotionEvent.obtain(down + 100, down + 100, MotionEvent.ACTION_DOWN, 500, 800, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(down + 100, down + 150, MotionEvent.ACTION_UP, 500, 800, 0));
        // The next frame, a second later.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        // Drawing the decor view after the clock moves lets the workspace advance its scroll
        // during the draw.
        launcher.getWindow().getDecorView().draw(new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));

        // The tap must not leave the pages stuck between two pages: scrollX equals page 1's scroll
        // exactly.
        assertEquals(1, workspace.getCurrentPage());
        assertEquals(workspace.getScrollForPage(1), workspace.getScrollX());
    }

    /** A swipe from right to left across most of the screen; returns its down time. */
    private static long swipeRightToLeft(Workspace workspace) {
        // Eight moves of 100 px each, 10 ms apart, go from x 900 to x 100 at a fixed y of 800. The
        // lift at 90 ms comes 10 ms after the last move.
        long down = SystemClock.uptimeMillis();
        workspace.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 900, 800, 0));
        for (int i = 1; i <= 8; i++) {
            workspace.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10,
                    MotionEvent.ACTION_MOVE, 900 - i * 100, 800, 0));
        }
        workspace.dispatchTouchEvent(MotionEvent.obtain(down, down + 90, MotionEvent.ACTION_UP, 100, 800, 0));
        return down;
    }
}
