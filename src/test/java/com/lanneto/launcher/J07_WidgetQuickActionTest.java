/*
 * Robolectric tests of the menu that a long press on a desktop widget opens. They cover removing
 * the widget, opening the search style screen, and swapping a weather widget for another type in
 * the picker. longPressWidget presses the widget frame through the drag layer, and item finds a
 * menu entry by its action-id tag, so each test can tap entries as a user would. Results are
 * checked on the popup windows, the started intent, the widget's item info and its favorites row.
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
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanneto.launcher.popup.QuickAction;
import com.lanneto.launcher.setting.SearchStyleActivity;
import com.lanneto.launcher.widget.SearchWidget;
import com.lanneto.launcher.widget.WeatherWidget5;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.widget.WeatherWidgetWhiteCat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J07_WidgetQuickActionTest {

    /** Presses the widget and holds it: the launcher's long click runs on its frame. */
    private static View longPressWidget(Launcher launcher) {
        View widget = WidgetTestSupport.widgetContent(launcher);
        View frame = (View) widget.getParent();
        Rect r = new Rect();
        // The frame's centre in drag-layer coordinates is where the down and up events are sent.
        launcher.getDragLayer().getDescendantRectRelativeToSelf(frame, r);
        long down = SystemClock.uptimeMillis();
        // The down event gives the drag layer a touch in progress before the long click, and the
        // up event afterwards ends that touch.
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN,
                r.centerX(), r.centerY(), 0));
        assertTrue(frame.performLongClick());
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP,
                r.centerX(), r.centerY(), 0));
        // Idling runs posted work so that the menu is showing before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return frame;
    }

    /** The menu item with the action id, as the user taps it. */
    private static View item(QuickAction menu, int actionId) {
        // Entries are the children of the popup's tracks view, each tagged with its action id.
        ViewGroup popup = (ViewGroup) QuickAction.getPopupWindow(menu).getContentView();
        ViewGroup tracks = popup.findViewById(R.id.tracks);
        for (int i = 0; i < tracks.getChildCount(); i++) {
            // Comparing through Integer.equals also passes over children whose tag is null or not
            // an Integer.
            if (Integer.valueOf(actionId).equals(tracks.getChildAt(i).getTag())) {
                return tracks.getChildAt(i);
            }
        }
        // Returns null when no entry carries the id; callers that tap the result assume it exists.
        return null;
    }

    @Test
    public void longPressShowsMenuAndRemoveDeletesWidgetAndRow() throws Exception {
        Launcher launcher = WidgetTestSupport.startWithWidget(WeatherWidget5.class, 4, 1);
        View frame = longPressWidget(launcher);
        long id = ((ItemInfo) frame.getTag()).id;
        QuickAction menu = launcher.getWorkspace().mQuickAction;
        PopupWindow window = QuickAction.getPopupWindow(menu);
        assertTrue(window.isShowing());
        // An entry with id 105 must be present in the menu.
        assertTrue(item(menu, 105) != null);

        // Entry 102 is tapped; the assertions below expect the window closed and the widget, its
        // view and its row gone.
        item(menu, 102).performClick();
        // 100 ms of looper time lets delayed work from the tap run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        assertFalse(window.isShowing());
        assertNull(frame.getParent());
        assertNull(WidgetTestSupport.widgetContent(launcher));
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                LauncherSettings.Favorites.getContentUri(id), null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void styleOfSearchWidgetOpensSearchStyleScreen() throws Exception {
        Launcher launcher = WidgetTestSupport.startWithWidget(SearchWidget.class, 4, 1);
        longPressWidget(launcher);
        // On a search widget, entry 105 opens the search style screen.
        item(launcher.getWorkspace().mQuickAction, 105).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchStyleActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void weatherStylePickerSwapsWidgetType() throws Exception {
        Launcher launcher = WidgetTestSupport.startWithWidget(WeatherWidget5.class, 4, 1);
        long id = ((ItemInfo) longPressWidget(launcher).getTag()).id;
        // On a weather widget, the same id 105 shows a type picker instead.
        item(launcher.getWorkspace().mQuickAction, 105).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        RecyclerView list = picker.getContentView().findViewById(R.id.type_rv);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(8, adapter.getItemCount());
        // Row 5 is the white cat weather widget.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 5);
        // Tapping the row's image closes the picker and changes the widget's provider.
        row.itemView.findViewById(R.id.iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(picker.isShowing());
        // The frame is looked up again rather than reusing the one that was pressed.
        View frame = (View) WidgetTestSupport.widgetContent(launcher).getParent();
        assertEquals(WeatherWidgetWhiteCat.class.getName(),
                ((LauncherAppWidgetInfo) frame.getTag()).providerName.getClassName());
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                LauncherSettings.Favorites.getContentUri(id), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            // The stored provider is a flattened component name, so a suffix match on the simple
            // class name is enough.
            assertTrue(c.getString(c.getColumnIndexOrThrow(LauncherSettings.Favorites.APPWIDGET_PROVIDER))
                    .endsWith(WeatherWidgetWhiteCat.class.getSimpleName()));
        }
    }
}
