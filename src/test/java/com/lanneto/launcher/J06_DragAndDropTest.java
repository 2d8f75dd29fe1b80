/*
 * Robolectric tests that drive workspace drags with raw MotionEvents sent through the launcher's
 * drag layer, then check the views, the saved favorites rows and the drag state. Each test works
 * on page 0 of a freshly started launcher. longPressAndDrag is the shared path: press, long click,
 * lay out again at 1080 by 1920, make five moves, then lift. Tests that must stop partway, at the
 * screen edge or on a cancel, replay those steps by hand. Assertions read the favorites content
 * provider directly, and the folder test also restarts the launcher to check what it loads.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanneto.launcher.dragndrop.DragLayer;
import com.lanneto.launcher.folder.FolderIcon;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J06_DragAndDropTest {
    private Launcher mLauncher;
    private DragLayer mDragLayer;
    /**
     * Page 0 of the workspace; the edge test points it at page 1 so that centerOfCell measures the
     * new page.
     */
    private CellLayout mPage;

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
        mLauncher = LauncherTestSupport.startLauncher().get();
        mDragLayer = mLauncher.getDragLayer();
        mPage = (CellLayout) mLauncher.getWorkspace().getPageAt(0);
    }

    /**
     * Returns the view's centre in drag-layer coordinates, which is the space the touch events
     * below are dispatched in.
     */
    private int[] centerOf(View view) {
        Rect r = new Rect();
        mDragLayer.getDescendantRectRelativeToSelf(view, r);
        return new int[] {r.centerX(), r.centerY()};
    }

    /**
     * Splits the item container's rectangle evenly by the page's column and row counts, using
     * integer division. For example, a 1000-pixel-wide container with 5 columns gives a width of
     * 200, so cellX 3 maps to left + 600 + 100. The result only holds for the layout in force at
     * the time of the call.
     */
    private int[] centerOfCell(int cellX, int cellY) {
        Rect r = new Rect();
        mDragLayer.getDescendantRectRelativeToSelf(mPage.getShortcutsAndWidgets(), r);
        int width = r.width() / mPage.getCountX();
        int height = r.height() / mPage.getCountY();
        return new int[] {r.left + cellX * width + width / 2, r.top + cellY * height + height / 2};
    }

    /** Presses the icon, holds it and moves the finger to the point, then lifts it. */
    private void longPressAndDrag(View icon, Supplier<int[]> target) {
        int[] from = centerOf(icon);
        long down = SystemClock.uptimeMillis();
        // The down event comes first so that the drag layer already has a touch in progress when
        // the long click starts the drag.
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        assertTrue(icon.performLongClick());
        // The remove bar is shown: the screen is laid out again at the start's size.
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out the decor view by hand gives every view its final position at
        // 1080 by 1920; any coordinates read before this point would be stale.
        View root = mLauncher.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The target is a supplier so that its point is only read now, after the layout, and
        // matches where the views really are.
        int[] to = target.get();
        // Five moves, 20 ms apart. The integer steps i / 5 end exactly on the target; for example,
        // x from 100 to 600 gives 200, 300, 400, 500 and 600.
        for (int i = 1; i <= 5; i++) {
            mDragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    from[0] + (to[0] - from[0]) * i / 5, from[1] + (to[1] - from[1]) * i / 5, 0));
        }
        // All events share one down time, and the lift comes 20 ms after the last move.
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, to[0], to[1], 0));
    }

    /**
     * Queries the favorites row for one item id; an empty cursor means that row no longer exists.
     */
    private Cursor row(long id) {
        return RuntimeEnvironment.getApplication().getContentResolver().query(
                LauncherSettings.Favorites.getContentUri(id), null, null, null, null);
    }

    @Test
    public void dragToFreeCellMovesItemAndItsRow() {
        View music = mPage.getChildAt(0, 0);
        ItemInfo info = (ItemInfo) music.getTag();

        longPressAndDrag(music, () -> centerOfCell(3, 4));

        assertEquals(music, mPage.getChildAt(3, 4));
        assertNull(mPage.getChildAt(0, 0));
        // The dragged icon must be shown again once the drop ends.
        assertEquals(View.VISIBLE, music.getVisibility());
        try (Cursor c = row(info.id)) {
            assertTrue(c.moveToFirst());
            assertEquals(3, c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLX)));
            assertEquals(4, c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLY)));
        }
        // After the drop the controller is no longer dragging and the remove bar's text is hidden
        // again.
        assertFalse(mLauncher.getDragController().isDragging());
        assertEquals(View.GONE, mLauncher.findViewById(R.id.delete_target_text).getVisibility());
    }

    @Test
    public void dropOnRemoveTargetDeletesItemAndRow() {
        View music = mPage.getChildAt(0, 0);
        ItemInfo info = (ItemInfo) music.getTag();
        View remove = mLauncher.findViewById(R.id.delete_target_text);

        longPressAndDrag(music, () -> centerOf(remove));

        // A null parent shows the icon was taken off the page, and an empty cursor shows its row
        // was deleted.
        assertNull(music.getParent());
        try (Cursor c = row(info.id)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void dropOnAnotherAppMakesFolderOfBoth() throws Exception {
        View music = mPage.getChildAt(0, 0);
        View notes = mPage.getChildAt(1, 0);
        ShortcutInfo musicInfo = (ShortcutInfo) music.getTag();

        longPressAndDrag(music, () -> centerOf(notes));

        // The folder takes the cell of the app it was dropped on, (1, 0), while the dragged app's
        // old cell is left empty.
        View folderView = mPage.getChildAt(1, 0);
        assertTrue(folderView instanceof FolderIcon);
        FolderInfo folder = (FolderInfo) folderView.getTag();
        assertEquals(2, folder.contents.size());
        assertNull(mPage.getChildAt(0, 0));
        try (Cursor c = row(musicInfo.id)) {
            assertTrue(c.moveToFirst());
            // The moved app's row now names the folder's id as its container.
            assertEquals(folder.id, c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CONTAINER)));
        }

        // The next start shows the folder with both apps.
        LauncherTestSupport.resetProcessState();
        // The restart loads from the stored rows, so the folder's two items must come from
        // storage.
        CellLayout page = (CellLayout) LauncherTestSupport.startLauncher().get().getWorkspace().getPageAt(0);
        assertEquals(2, ((FolderInfo) page.getChildAt(1, 0).getTag()).contents.size());
    }

    @Test
    public void heldAtTheRightEdgeTheDragTurnsToANewPageAndDropsThere() {
        View music = mPage.getChildAt(0, 0);
        ItemInfo info = (ItemInfo) music.getTag();
        Workspace workspace = mLauncher.getWorkspace();
        int[] from = centerOf(music);
        long down = SystemClock.uptimeMillis();
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        music.performLongClick();
        // A single move to x 1070, near the right edge of the 1080-pixel screen, holds the drag at
        // the edge without lifting.
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 1070, 900, 0));
        // Two seconds of main-looper time let the delayed page turn fire.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // A frame: the page scroll reaches its end.
        workspace.computeScroll();
        // A second page exists and is current, so the drag both added a page and turned to it.
        assertEquals(2, workspace.getPageCount());
        assertEquals(1, workspace.getCurrentPage());

        // centerOfCell reads mPage, so mPage must point at the new page before the target is
        // computed.
        mPage = (CellLayout) workspace.getPageAt(1);
        // Laying out again gives the new page's cells their final positions before their centres
        // are read.
        View root = mLauncher.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        int[] to = centerOfCell(2, 2);
        // A move to the target comes before the lift, so the drop lands on that cell.
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, to[0], to[1], 0));

        assertEquals(music, mPage.getChildAt(2, 2));
        try (Cursor c = row(info.id)) {
            assertTrue(c.moveToFirst());
            // The SCREEN column stores the screen id found at position 1 of the screen order, not
            // the page index.
            assertEquals(workspace.getScreenOrder().get(1).longValue(),
                    c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SCREEN)));
        }
    }

    @Test
    public void dropOnUninstallAsksTheSystemAndTheIconGoesBack() {
        View music = mPage.getChildAt(0, 0);
        View uninstall = mLauncher.findViewById(R.id.uninstall_target_text);

        longPressAndDrag(music, () -> centerOf(uninstall));

        // The drop starts an ACTION_DELETE activity whose data URI names the music app's package.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("com.example.music", started.getData().getSchemeSpecificPart());
        // The removal is left to the system, so the icon is back in its cell and visible again.
        assertEquals(music, mPage.getChildAt(0, 0));
        assertEquals(View.VISIBLE, music.getVisibility());
    }

    @Test
    public void lockedDesktopKeepsTheItemAndShowsTheLockDialog() throws Exception {
        // Resets again and writes the lock preference before calling setUp, so that the launcher
        // started there reads the setting.
        LauncherTestSupport.resetProcessState();
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("pref_desktop_lock_desktop", true).commit();
        setUp();
        View music = mPage.getChildAt(0, 0);
        ItemInfo info = (ItemInfo) music.getTag();

        longPressAndDrag(music, () -> centerOfCell(3, 4));

        assertEquals(music, mPage.getChildAt(0, 0));
        // The item's model cell is still 0, so nothing moved in memory either.
        assertEquals(0, info.cellX);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pageAddedByTheDragGoesAgainWhenNothingIsDroppedOnIt() {
        View music = mPage.getChildAt(0, 0);
        Workspace workspace = mLauncher.getWorkspace();
        int[] from = centerOf(music);
        long down = SystemClock.uptimeMillis();
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        music.performLongClick();
        // There is no idle here: the second page already exists right after the move, before any
        // looper time passes.
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 1070, 900, 0));
        assertEquals(2, workspace.getPageCount());

        // A cancel instead of a lift ends the drag without a drop.
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_CANCEL, 1070, 900, 0));

        // The unused page is removed, page 0 is current again and the icon is back where it
        // started.
        assertEquals(1, workspace.getPageCount());
        assertEquals(0, workspace.getCurrentPage());
        assertEquals(music, mPage.getChildAt(0, 0));
        assertEquals(View.VISIBLE, music.getVisibility());
    }
}
