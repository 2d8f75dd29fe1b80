/*
 * Checks the search overlay that the launcher opens for adding apps to a folder. Setup writes a
 * desktop folder holding Mail to the launcher database and also adds Mail to the in-memory folder;
 * requestAddAppsToFolder then shows the overlay in multi-select mode with the folder's apps first
 * and selected. Typing in the search box filters the grid and taps toggle selection. OK writes the
 * selection into both the folder contents and the database and hides the overlay, while Cancel
 * leaves the database as it was. Checks read icons from the overlay grid after a fixed-size layout
 * and read folder rows back through the content resolver.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanneto.launcher.allapps.search.AppSelectSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J26_AppSelectSearchTest {
    private Launcher launcher;
    private FolderInfo folder;

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
        launcher = LauncherTestSupport.startLauncher().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A desktop folder holding Mail.
        folder = new FolderInfo();
        // The folder is written first, at desktop screen 0, cell 0,0; Mail's row then uses
        // folder.id as its container.
        launcher.getModelWriter().addItemToDatabase(folder, LauncherSettings.Favorites.CONTAINER_DESKTOP, 0, 0, 0);
        // Mail is taken from the drawer's app store and turned into a shortcut, then saved under
        // the folder and added to the folder object so that database and memory agree.
        ShortcutInfo mail = app("Mail").makeShortcut();
        launcher.getModelWriter().addItemToDatabase(mail, folder.id, 0, 0, 0);
        folder.add(mail, false);
    }

    private AppInfo app(String title) {
        // Matches by exact title; a missing app throws an AssertionError with the title as
        // message.
        for (AppInfo app : launcher.getAppsView().getAppsStore().getApps()) {
            if (title.contentEquals(app.title)) {
                return app;
            }
        }
        throw new AssertionError(title);
    }

    private void layout() {
        // Runs posted work, then lays out at 1080 by 1920 so the overlay grid creates its icon
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        View root = launcher.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The overlay's shown app icons, by label. */
    private static ArrayList<BubbleTextView> icons(View overlay) {
        ViewGroup grid = overlay.findViewById(R.id.apps_list_view);
        ArrayList<BubbleTextView> icons = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Non-icon children are skipped, so index 0 in the tests is the first app icon.
            if (grid.getChildAt(i) instanceof BubbleTextView) {
                icons.add((BubbleTextView) grid.getChildAt(i));
            }
        }
        return icons;
    }

    private static BubbleTextView icon(View overlay, String label) {
        for (BubbleTextView icon : icons(overlay)) {
            if (label.contentEquals(icon.getText())) {
                return icon;
            }
        }
        throw new AssertionError(label);
    }

    /** The labels of the folder's rows in the desktop database. */
    private ArrayList<String> savedFolderItems() {
        ArrayList<String> titles = new ArrayList<>();
        try (Cursor cursor = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI,
                new String[]{LauncherSettings.Favorites.INTENT}, LauncherSettings.Favorites.CONTAINER + "=?",
                new String[]{String.valueOf(folder.id)}, null)) {
            while (cursor.moveToNext()) {
                // Keeps only the package part of the intent's component: text containing
                // component=com.example.mail/... yields com.example.mail.
                titles.add(cursor.getString(0).replaceAll(".*component=([^/]*)/.*", "$1"));
            }
        }
        // Sorting makes the check independent of the order of rows in the database.
        java.util.Collections.sort(titles);
        return titles;
    }

    @Test
    public void folderAddAppsOpensSearchableGridAndOkHandsTheSelectionToTheFolder() {
        launcher.requestAddAppsToFolder(folder);
        layout();

        View overlay = launcher.mAllSelectSearchView;
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The overlay runs the launcher's multi-select mode, which OK later turns off.
        assertTrue(launcher.getMultiSelect().isMultiSelectMode());
        // The folder's app comes first, selected.
        assertEquals("Mail", icons(overlay).get(0).getText().toString());
        assertTrue(icons(overlay).get(0).isSelected());

        // Typing filters the grid; a tap selects Maps.
        EditText input = overlay.findViewById(R.id.search_box_input);
        // After typing "ma" the grid shrinks to two icons, Maps among them.
        input.setText("ma");
        layout();
        assertEquals(2, icons(overlay).size());
        icon(overlay, "Maps").performClick();
        assertTrue(icon(overlay, "Maps").isSelected());

        overlay.findViewById(R.id.ok_tv).performClick();
        layout();
        ArrayList<String> titles = new ArrayList<>();
        // Folder order is Mail then Maps: the existing app keeps its place and the new pick is
        // appended.
        for (ShortcutInfo item : folder.contents) {
            titles.add(item.title.toString());
        }
        assertEquals("[Mail, Maps]", titles.toString());
        // The database now holds a row for each app, read back as sorted package names.
        assertEquals("[com.example.mail, com.example.maps]", savedFolderItems().toString());
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(launcher.getMultiSelect().isMultiSelectMode());
    }

    @Test
    public void unselectedAppLeavesTheFolderAndCancelChangesNothing() {
        launcher.requestAddAppsToFolder(folder);
        layout();
        View overlay = launcher.mAllSelectSearchView;
        // Camera is selected and then dropped by Cancel, so only Mail's row stays saved.
        icon(overlay, "Camera").performClick();
        overlay.findViewById(R.id.cancel_tv).performClick();
        layout();
        assertEquals("[com.example.mail]", savedFolderItems().toString());

        // Opened again, the folder's app is selected once more; unselecting it empties the folder.
        launcher.requestAddAppsToFolder(folder);
        layout();
        // Camera is unselected on reopening, so the canceled selection was not kept.
        assertFalse(icon(overlay, "Camera").isSelected());
        // Index 0 is Mail, the folder's app shown first and selected; tapping it unselects it.
        icons(overlay).get(0).performClick();
        overlay.findViewById(R.id.ok_tv).performClick();
        // No layout or idle runs after OK, so the folder and its database rows must already be
        // empty right after the click.
        assertEquals(0, folder.contents.size());
        assertEquals("[]", savedFolderItems().toString());
    }
}
