/*
 * Exercises the full-screen folder view that opens when a desktop folder is tapped. Setup inserts
 * a folder titled Tools at screen 0, cell 3,3, with Music and Notes at ranks 0 and 1, straight
 * into the launcher's content provider before the launcher starts. Tests open the folder with
 * tapFolder, then check several behaviours: the page grid with its trailing add-apps tile,
 * renaming through the title tab, adding apps through the multi-select overlay, back handling,
 * drag reordering with stored ranks, the icon-style dialog and the preference it writes, and the
 * offset and scale math of the square preview layout rule. Results are read from the views and
 * back from the database by row id or container.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanneto.launcher.dragndrop.DragLayer;
import com.lanneto.launcher.folder.Folder2;
import com.lanneto.launcher.folder.FolderIcon;
import com.lanneto.launcher.folder.PreviewItemDrawingParams;
import com.lanneto.launcher.folder.SquareFolderIconLayoutRule;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class J27_FullScreenFolderTest {
    /**
     * Id of the seeded folder row; used to find its icon on the workspace and to query its rows.
     */
    private long mFolderId;
    private Launcher mLauncher;

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
        mFolderId = saveFolder("Tools", 0, 3, 3);
        saveFolderApp("com.example.music", mFolderId, 0);
        saveFolderApp("com.example.notes", mFolderId, 1);
        mLauncher = LauncherTestSupport.startLauncher().get();
    }

    private static long saveFolder(String title, long screen, int cellX, int cellY) {
        ContentValues values = new ContentValues();
        // Builds a 1 by 1 folder row on the desktop; the provider's insert returns a URI whose
        // trailing id is parsed and returned.
        values.put(LauncherSettings.Favorites.ITEM_TYPE, LauncherSettings.Favorites.ITEM_TYPE_FOLDER);
        values.put(LauncherSettings.Favorites.CONTAINER, LauncherSettings.Favorites.CONTAINER_DESKTOP);
        values.put(LauncherSettings.Favorites.SCREEN, screen);
        values.put(LauncherSettings.Favorites.CELLX, cellX);
        values.put(LauncherSettings.Favorites.CELLY, cellY);
        values.put(LauncherSettings.Favorites.SPANX, 1);
        values.put(LauncherSettings.Favorites.SPANY, 1);
        values.put(LauncherSettings.Favorites.TITLE, title);
        Uri row = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(LauncherSettings.Favorites.CONTENT_URI, values);
        return ContentUris.parseId(row);
    }

    private static void saveFolderApp(String packageName, long folderId, int rank) {
        ContentValues values = new ContentValues();
        values.put(LauncherSettings.Favorites.ITEM_TYPE, LauncherSettings.Favorites.ITEM_TYPE_APPLICATION);
        values.put(LauncherSettings.Favorites.CONTAINER, folderId);
        // The cell is derived from rank on a four-column grid: rank 1 gives cell 1,0 and rank 5
        // would give 1,1.
        values.put(LauncherSettings.Favorites.CELLX, rank % 4);
        values.put(LauncherSettings.Favorites.CELLY, rank / 4);
        values.put(LauncherSettings.Favorites.SPANX, 1);
        values.put(LauncherSettings.Favorites.SPANY, 1);
        values.put(LauncherSettings.Favorites.RANK, rank);
        // The intent column holds, in URI form, the launch intent for
        // packageName/packageName.MainActivity.
        values.put(LauncherSettings.Favorites.INTENT, AppInfo.makeLaunchIntent(
                new android.content.ComponentName(packageName, packageName + ".MainActivity")).toUri(0));
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(LauncherSettings.Favorites.CONTENT_URI, values);
    }

    private Folder2 tapFolder() {
        FolderIcon icon = mLauncher.getWorkspace().getFolderIconForId(mFolderId);
        icon.performClick();
        // Advances the looper clock by one second so the opening work has run before the folder
        // view is looked up by id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return mLauncher.findViewById(R.id.folder2);
    }

    private String titleOf(CellLayout page, int cellX, int cellY) {
        return ((TextView) page.getChildAt(cellX, cellY)).getText().toString();
    }

    @Test
    public void tappedFolderOpensFullScreenWithItsApps() {
        Folder2 folder = tapFolder();

        assertTrue(folder.getFolderIsOpen());
        assertEquals(View.VISIBLE, folder.getVisibility());
        CellLayout page = mLauncher.findViewById(R.id.page);
        // Ranks 0 and 1 from setup land in the first two cells of the first row.
        assertEquals("Music", titleOf(page, 0, 0));
        assertEquals("Notes", titleOf(page, 1, 0));
        // The "add apps" tile follows the last app.
        assertEquals(mLauncher.getString(R.string.folder_add_apps), titleOf(page, 2, 0));
    }

    private TextView tab(Folder2 folder, int position) {
        ViewGroup strip = folder.findViewById(R.id.folder_tab);
        // The strip's first child holds the tabs; position 0 is the title of the folder shown.
        return (TextView) ((ViewGroup) strip.getChildAt(0)).getChildAt(position);
    }

    private String storedTitle(long id) {
        // Queries the single row by id and fails if it is absent.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                LauncherSettings.Favorites.getContentUri(id), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            return c.getString(c.getColumnIndexOrThrow(LauncherSettings.Favorites.TITLE));
        }
    }

    @Test
    public void renamedTitleIsShownAndStored() {
        Folder2 folder = tapFolder();
        // Tapping the title of the folder shown starts renaming it.
        tab(folder, 0).performClick();
        EditText edit = folder.findViewById(R.id.edit);
        assertEquals(View.VISIBLE, folder.findViewById(R.id.fl_edit).getVisibility());
        // The editor starts with the stored title Tools.
        assertEquals("Tools", edit.getText().toString());

        edit.setText("Work");
        // Confirming updates the tab, hides the editor and writes the title to the database; all
        // three are checked without idling the looper.
        folder.findViewById(R.id.iv_ok).performClick();

        assertEquals("Work", tab(folder, 0).getText().toString());
        assertEquals(View.GONE, folder.findViewById(R.id.fl_edit).getVisibility());
        assertEquals("Work", storedTitle(mFolderId));
    }

    @Test
    public void emptyNameShowsPlaceholderButStoresEmptyTitle() {
        Folder2 folder = tapFolder();
        tab(folder, 0).performClick();
        ((EditText) folder.findViewById(R.id.edit)).setText("");
        folder.findViewById(R.id.iv_ok).performClick();

        // An empty name is displayed as the placeholder label while the database keeps the empty
        // string.
        assertEquals("Unnamed folder", tab(folder, 0).getText().toString());
        assertEquals("", storedTitle(mFolderId));
    }

    @Test
    public void addAppsTileAddsThePickedAppsToTheFolder() {
        Folder2 folder = tapFolder();
        CellLayout page = mLauncher.findViewById(R.id.page);
        // Cell 2,0 is the add-apps tile that follows the two apps.
        page.getChildAt(2, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The multi-select overlay opens on the folder's apps; the user also picks Maps.
        View overlay = mLauncher.mAllSelectSearchView;
        assertEquals(View.VISIBLE, overlay.getVisibility());
        View root = mLauncher.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Every grid child is treated as a TextView here, and each one labelled Maps is clicked.
        ViewGroup grid = overlay.findViewById(R.id.apps_list_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("Maps".contentEquals(((TextView) grid.getChildAt(i)).getText())) {
                grid.getChildAt(i).performClick();
            }
        }
        overlay.findViewById(R.id.ok_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Maps now takes cell 2,0, so the tile has moved on; the folder has three database rows:
        // Music, Notes and Maps.
        assertEquals("Maps", titleOf(mLauncher.findViewById(R.id.page), 2, 0));
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                LauncherSettings.Favorites.CONTENT_URI, null,
                LauncherSettings.Favorites.CONTAINER + "=?", new String[] {String.valueOf(mFolderId)}, null)) {
            assertEquals(3, c.getCount());
        }
    }

    @Test
    public void backOverTheAddAppsOverlayClosesItAndKeepsTheFolder() {
        Folder2 folder = tapFolder();
        ((CellLayout) mLauncher.findViewById(R.id.page)).getChildAt(2, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first back press closes only the overlay and leaves the folder open.
        mLauncher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.GONE, mLauncher.mAllSelectSearchView.getVisibility());
        assertTrue(folder.getFolderIsOpen());
    }

    @Test
    public void backClosesTheFolder() {
        Folder2 folder = tapFolder();
        // With no overlay on top, back closes the folder itself and hides it once the one-second
        // idle has run.
        mLauncher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(folder.getFolderIsOpen());
        assertEquals(View.GONE, folder.getVisibility());
    }

    private int[] centerOf(View view) {
        Rect r = new Rect();
        // Centres are in drag-layer coordinates, matching the touch events that are dispatched to
        // the drag layer.
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(view, r);
        return new int[] {r.centerX(), r.centerY()};
    }

    private int storedRank(ItemInfo item) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                LauncherSettings.Favorites.getContentUri(item.id), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            return c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.RANK));
        }
    }

    @Test
    public void draggingAnAppOntoTheNextSwapsTheirOrder() {
        tapFolder();
        CellLayout page = mLauncher.findViewById(R.id.page);
        View music = page.getChildAt(0, 0);
        View notes = page.getChildAt(1, 0);
        DragLayer dragLayer = mLauncher.getDragLayer();
        int[] from = centerOf(music);
        int[] to = centerOf(notes);
        long down = SystemClock.uptimeMillis();
        // Touch down on Music, then a long click starts the drag; the move reaches Notes' centre
        // 20 ms later.
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        music.performLongClick();
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        // The reorder follows once the drag has held over the cell.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Release comes 400 ms after the down, after the 300 ms hold, and a further second of idle
        // lets the drop settle.
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, to[0], to[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The views captured before the drag keep their item tags, so the stored ranks are checked
        // per item rather than per cell.
        assertEquals("Notes", titleOf(page, 0, 0));
        assertEquals("Music", titleOf(page, 1, 0));
        assertEquals(0, storedRank((ItemInfo) notes.getTag()));
        assertEquals(1, storedRank((ItemInfo) music.getTag()));
    }

    @Test
    public void styleButtonPicksTheSquareShapeForFolderIcons() {
        Folder2 folder = tapFolder();
        folder.findViewById(R.id.folder_edit_style).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // List position 1 is chosen; the dialog must close and the preference must hold Square,
        // with Circle only the fallback when nothing is stored.
        dialog.getListView().performItemClick(null, 1, 1);

        assertFalse(dialog.isShowing());
        assertEquals("Square", PreferenceStore.getInstance(mLauncher).getString(
                PreferenceStore.getPreferences(mLauncher), "pref_folder_preview", "Circle"));
    }

    @Test
    public void squareRuleLaysOutNineItemsOnAThreeByThreeGrid() {
        SquareFolderIconLayoutRule rule = new SquareFolderIconLayoutRule(mLauncher);
        // Scale 1 is set before init so the icon size follows only from the init arguments.
        mLauncher.mDeviceProfile.iconSizeScale = 1f;
        rule.init(100f, 300, false);

        // Icons are 80 px; the columns start at 24, 110 and 196.
        PreviewItemDrawingParams first = rule.computePreviewItemDrawingParams(0, 9, null);
        // With 80 px icons across a 300 px span, three columns leave 60 px: 24 on each side and 6
        // between, giving offsets 24, 24 + 80 + 6 = 110 and 110 + 80 + 6 = 196; scale 0.8 is 80
        // over the 100 passed to init.
        assertEquals(24f, first.transX, 0.01f);
        assertEquals(0.8f, first.scale, 0.001f);
        PreviewItemDrawingParams last = rule.computePreviewItemDrawingParams(8, 9, first);
        // Passing first back in reuses that same object, so it is overwritten with item 8's
        // values.
        assertTrue(last == first);
        assertEquals(196f, last.transX, 0.01f);
        // Item 8 is the last of nine, in the third column and third row, so both offsets are 196.
        assertEquals(196f, last.transY, 0.01f);
        // A tenth item is centred.
        assertEquals(110f, rule.computePreviewItemDrawingParams(9, 10, null).transX, 0.01f);
    }
}
