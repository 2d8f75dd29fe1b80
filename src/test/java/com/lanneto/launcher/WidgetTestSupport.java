/*
 * Helpers for widget tests. They seed the launcher's favorites provider with a widget row and the
 * music app, restart the launcher over the same stored data and find a widget's content view. They
 * also drive the long-press menu and the widget list by touch and clicks. startWithWidget and
 * restart both clear process-wide state first, so each builds a new launcher over what the content
 * provider and files hold. pickMenuItem and tapWidgetListRow fail the test with an AssertionError
 * when the item sought is not found.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.popup.QuickAction;
import com.lanneto.launcher.widget.WidgetsFullSheet;

import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;

/** Places launcher widgets on the desktop and finds them, as the widget list and the user do. */
public final class WidgetTestSupport {
    private WidgetTestSupport() {
    }

    /** Starts the launcher with a widget of the given class saved on page 0 at row 1. */
    public static Launcher startWithWidget(Class<?> widgetClass, int spanX, int spanY) throws Exception {
        // Static state is cleared before the rows are written, so the launcher started below loads
        // them fresh.
        LauncherTestSupport.resetProcessState();
        ContentValues values = new ContentValues();
        values.put(LauncherSettings.Favorites.ITEM_TYPE, LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET);
        values.put(LauncherSettings.Favorites.CONTAINER, LauncherSettings.Favorites.CONTAINER_DESKTOP);
        values.put(LauncherSettings.Favorites.SCREEN, 0);
        values.put(LauncherSettings.Favorites.CELLX, 0);
        // Row 1 leaves row 0 to the music icon saved at cell (0,0) below; with spanY 2 the widget
        // covers rows 1 and 2.
        values.put(LauncherSettings.Favorites.CELLY, 1);
        values.put(LauncherSettings.Favorites.SPANX, spanX);
        values.put(LauncherSettings.Favorites.SPANY, spanY);
        // Widget id 1 is stored with the row; the provider is the widget class in the
        // application's own package, flattened to package/class form.
        values.put(LauncherSettings.Favorites.APPWIDGET_ID, 1);
        values.put(LauncherSettings.Favorites.APPWIDGET_PROVIDER, new ComponentName(
                RuntimeEnvironment.getApplication(), widgetClass).flattenToString());
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(LauncherSettings.Favorites.CONTENT_URI, values);
        LauncherTestSupport.saveDesktopApp("com.example.music", 0, 0, 0);
        return LauncherTestSupport.startLauncher().get();
    }

    /** Starts the launcher again as a new process does, over the saved rows and files. */
    public static Launcher restart() throws Exception {
        // Only static state is cleared; the favorites rows and files of the earlier launcher
        // remain for the new one to load.
        LauncherTestSupport.resetProcessState();
        return LauncherTestSupport.startLauncher().get();
    }

    /** The content view of the first widget on the launcher's first page. */
    public static View widgetContent(Launcher launcher) {
        CellLayout page = (CellLayout) launcher.getWorkspace().getPageAt(0);
        ViewGroup items = page.getShortcutsAndWidgets();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i) instanceof LauncherAppWidgetHostView) {
                // Returns the host's first child, the widget's own view; null when page 0 holds no
                // widget host.
                return ((ViewGroup) items.getChildAt(i)).getChildAt(0);
            }
        }
        return null;
    }

    /** Long-presses the host view and taps its menu item with the action id. */
    public static void pickMenuItem(Launcher launcher, View host, int actionId) {
        long down = SystemClock.uptimeMillis();
        Rect r = new Rect();
        launcher.getDragLayer().getDescendantRectRelativeToSelf(host, r);
        // A down at the host's centre, then the long click, then an up 50 ms later at the same
        // point, so the press ends in place with no move event.
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN,
                r.centerX(), r.centerY(), 0));
        assertTrue(host.performLongClick());
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP,
                r.centerX(), r.centerY(), 0));
        // Idling lets the popup be shown before its item list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tracks = QuickAction.getPopupWindow(launcher.getWorkspace().mQuickAction)
                .getContentView().findViewById(R.id.tracks);
        for (int i = 0; i < tracks.getChildCount(); i++) {
            // Menu items carry their action id as an Integer tag; equals is false for a child with
            // no tag, which is skipped.
            if (Integer.valueOf(actionId).equals(tracks.getChildAt(i).getTag())) {
                tracks.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + actionId);
    }

    /** Taps the row of the open widget list whose name is the label. */
    public static void tapWidgetListRow(Launcher launcher, String label) {
        RecyclerView widgets = WidgetsFullSheet.getOpen(launcher).findViewById(R.id.widgets_list_view);
        for (int i = 0; i < widgets.getAdapter().getItemCount(); i++) {
            // A RecyclerView binds only laid-out rows, so each position is scrolled to and laid
            // out at 1080x1920 before its holder is looked up; a null holder is skipped.
            widgets.scrollToPosition(i);
            widgets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            widgets.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = widgets.findViewHolderForAdapterPosition(i);
            if (row != null && label.equals(((TextView) row.itemView.findViewById(R.id.widget_name))
                    .getText().toString())) {
                row.itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no widget row " + label);
    }
}
