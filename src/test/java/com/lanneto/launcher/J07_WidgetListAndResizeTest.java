/*
 * Robolectric tests for adding and resizing desktop widgets. Each test starts the launcher with
 * one SearchWidget of span 4 by 1, placed by WidgetTestSupport. The widget list and the resize
 * frame are reached through the widget's menu items, picked by action id. Results are read back
 * from the page's views and from the favorites rows of widget type. One test fills page 0 with
 * rows written before the start to reach the out-of-space path, and another calls the static
 * resize check directly.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.dragndrop.DragLayer;
import com.lanneto.launcher.widget.SearchWidget;
import com.lanneto.launcher.widget.WidgetsFullSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J07_WidgetListAndResizeTest {

    /**
     * Selects every favorites row whose item type is app widget, passing the type as a string
     * selection argument.
     */
    private static Cursor widgetRows() {
        return RuntimeEnvironment.getApplication().getContentResolver().query(
                LauncherSettings.Favorites.CONTENT_URI, null,
                LauncherSettings.Favorites.ITEM_TYPE + "=?",
                new String[] {String.valueOf(LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET)}, null);
    }

    @Test
    public void widgetListAddsPickedWidgetToDesktop() throws Exception {
        Launcher launcher = WidgetTestSupport.startWithWidget(SearchWidget.class, 4, 1);
        // Picking item 110 on the widget's frame is what opens the widgets sheet checked below.
        WidgetTestSupport.pickMenuItem(launcher, (View) WidgetTestSupport.widgetContent(launcher).getParent(), 110);

        WidgetsFullSheet sheet = WidgetsFullSheet.getOpen(launcher);
        assertNotNull(sheet);
        RecyclerView list = sheet.findViewById(R.id.widgets_list_view);
        // findViewHolderForAdapterPosition only returns a row that has been laid out, so this
        // relies on the list having laid out row 0.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals(launcher.getString(R.string.search_widget_title),
                ((android.widget.TextView) row.itemView.findViewById(R.id.widget_name)).getText().toString());
        row.itemView.performClick();
        // Idling lets the main-looper work started by the tap finish before the checks run.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(WidgetsFullSheet.getOpen(launcher));
        try (Cursor c = widgetRows()) {
            // Two rows: the widget placed at start and the one just added. The view count below
            // must match.
            assertEquals(2, c.getCount());
        }
        CellLayout page = (CellLayout) launcher.getWorkspace().getPageAt(0);
        // Only widget host views among the page's children are counted, so app icons on the page
        // are left out.
        int widgets = 0;
        for (int i = 0; i < page.getShortcutsAndWidgets().getChildCount(); i++) {
            if (page.getShortcutsAndWidgets().getChildAt(i) instanceof LauncherAppWidgetHostView) {
                widgets++;
            }
        }
        assertEquals(2, widgets);
    }

    @Test
    public void resizeFrameBottomHandleGrowsWidgetAndSavesSpan() throws Exception {
        Launcher launcher = WidgetTestSupport.startWithWidget(SearchWidget.class, 4, 1);
        View widget = (View) WidgetTestSupport.widgetContent(launcher).getParent();
        // Item 104 opens the resize frame, which the drag layer holds as its last child.
        WidgetTestSupport.pickMenuItem(launcher, (View) WidgetTestSupport.widgetContent(launcher).getParent(), 104);

        DragLayer dragLayer = launcher.getDragLayer();
        AppWidgetResizeFrame frame = (AppWidgetResizeFrame) dragLayer.getChildAt(dragLayer.getChildCount() - 1);
        // A reference comparison: the frame must wrap this exact widget view.
        assertTrue(frame.getWidgetView() == widget);
        Rect r = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(frame, r);
        int x = r.centerX();
        // A point two pixels above the frame's bottom edge lands on the bottom handle.
        int y = r.bottom - 2;
        long down = SystemClock.uptimeMillis();
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger moves half a widget height, then lifts a full widget height below the start,
        // which is one more cell for a one-row widget.
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE,
                x, y + widget.getHeight() / 2, 0));
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP,
                x, y + widget.getHeight(), 0));
        shadowOf(Looper.getMainLooper()).idle();

        long id = ((ItemInfo) widget.getTag()).id;
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                LauncherSettings.Favorites.getContentUri(id), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            // The width stays at 4 while the height grows from 1 to 2, both in the saved row and
            // in the view's layout params.
            assertEquals(4, c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANX)));
            assertEquals(2, c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANY)));
        }
        assertEquals(2, ((CellLayout.LayoutParams) widget.getLayoutParams()).cellVSpan);

        // A touch going down off the frame closes it.
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(down + 200, down + 200, MotionEvent.ACTION_DOWN,
                r.centerX(), Math.max(0, r.top - 200), 0));
        assertFalse(dragLayer.indexOfChild(frame) >= 0);
    }

    @Test
    public void widgetListWithoutRoomAddsNothing() throws Exception {
        // The rows below are written after this reset, so they are in the favorites table when the
        // launcher starts.
        LauncherTestSupport.resetProcessState();
        // Page 0 is full: the widget of startWithWidget on row 1, apps on row 0, 4x1 widgets below.
        for (int y = 2; y < 5; y++) {
            android.content.ContentValues values = new android.content.ContentValues();
            // Each row is a 4-by-1 widget of the same provider on screen 0, one each for rows 2 to
            // 4, with the provider stored as a flattened ComponentName.
            values.put(LauncherSettings.Favorites.ITEM_TYPE, LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET);
            values.put(LauncherSettings.Favorites.CONTAINER, LauncherSettings.Favorites.CONTAINER_DESKTOP);
            values.put(LauncherSettings.Favorites.SCREEN, 0);
            values.put(LauncherSettings.Favorites.CELLY, y);
            values.put(LauncherSettings.Favorites.SPANX, 4);
            values.put(LauncherSettings.Favorites.SPANY, 1);
            values.put(LauncherSettings.Favorites.APPWIDGET_PROVIDER, new android.content.ComponentName(
                    RuntimeEnvironment.getApplication(), SearchWidget.class).flattenToString());
            RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(LauncherSettings.Favorites.CONTENT_URI, values);
        }
        // Apps take cells 1 to 3 of row 0.
        for (int x = 1; x < 4; x++) {
            LauncherTestSupport.saveDesktopApp("com.example.app" + x, 0, x, 0);
        }
        Launcher launcher = WidgetTestSupport.startWithWidget(SearchWidget.class, 4, 1);
        WidgetTestSupport.pickMenuItem(launcher, (View) WidgetTestSupport.widgetContent(launcher).getParent(), 110);
        RecyclerView list = WidgetsFullSheet.getOpen(launcher).findViewById(R.id.widgets_list_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The add fails with the out-of-space toast and the sheet stays open. The count stays at
        // 4: three inserted rows plus the start widget.
        assertEquals(launcher.getString(R.string.widgets_out_of_space),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNotNull(WidgetsFullSheet.getOpen(launcher));
        try (Cursor c = widgetRows()) {
            assertEquals(4, c.getCount());
        }
    }

    @Test
    public void resizeOntoAnotherItemIsRefused() throws Exception {
        Launcher launcher = WidgetTestSupport.startWithWidget(SearchWidget.class, 4, 1);
        LauncherAppWidgetHostView widget =
                (LauncherAppWidgetHostView) WidgetTestSupport.widgetContent(launcher).getParent();
        CellLayout page = (CellLayout) launcher.getWorkspace().getPageAt(0);
        // The sample app sits at (0, 0), right above the widget at row 1.
        assertFalse(AppWidgetResizeFrame.resizeWidget(launcher, widget, page, 0, 0, 4, 2));
        // This call is refused as well, and neither call changes the item's row or height in the
        // model.
        assertFalse(AppWidgetResizeFrame.resizeWidget(launcher, widget, page, 0, 1, 3, 1));
        assertEquals(1, ((ItemInfo) widget.getTag()).cellY);
        assertEquals(1, ((ItemInfo) widget.getTag()).spanY);
    }
}
