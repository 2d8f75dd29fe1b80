package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.widget.ComposeWidget;
import com.lanneto.launcher.widget.SearchWidget;
import com.lanneto.launcher.widget.custom.ComposeWidgetWrapView;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.welrovan.cmnwidgetsdk.fragment.ComposeWidgetBottomDialogFragment;

import feed.LocalFeedServer;

import java.io.File;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;
import unnamed.PrefsKeys;

@RunWith(RobolectricTestRunner.class)
public class J38_ComposeWidgetTest {

    /** Runs the main looper until the condition holds (background downloads included). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows up to 500 rounds of 10 ms, about five seconds; idling alone would not let
        // off-thread work progress, so the sleep gives it time to post back before the next idle.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs whatever was posted during the final sleep; if the condition still
        // fails, the assert ends the test.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the first child of page 0 that is a widget host wrapping a compose view, or null if
     * there is none; the second check skips other widgets on the page, such as the search widget
     * one test starts with.
     */
    private static LauncherAppWidgetHostView composeHost(Launcher launcher) {
        ViewGroup items = ((CellLayout) launcher.getWorkspace().getPageAt(0)).getShortcutsAndWidgets();
        for (int i = 0; i < items.getChildCount(); i++) {
            View child = items.getChildAt(i);
            if (child instanceof LauncherAppWidgetHostView
                    && ((ViewGroup) child).getChildAt(0) instanceof ComposeWidgetWrapView) {
                return (LauncherAppWidgetHostView) child;
            }
        }
        return null;
    }

    /** Opens the host's style sheet, waits for the served styles and taps the named one. */
    private static void pickStyle(Launcher launcher, LauncherAppWidgetHostView host, String name)
            throws Exception {
        // The sheet must be added under the tag widget_dialog for the lookup below, and the null
        // check fails the test when the menu item opened nothing.
        WidgetTestSupport.pickMenuItem(launcher, host, 105);
        ComposeWidgetBottomDialogFragment sheet = (ComposeWidgetBottomDialogFragment)
                launcher.getSupportFragmentManager().findFragmentByTag("widget_dialog");
        assertNotNull(sheet);
        RecyclerView list = sheet.requireView().findViewById(R.id.rv);
        // The sheet fills its list asynchronously; the count of 3 matches the rows the loop below
        // scans, so a feed serving a different number of styles fails here.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Without an explicit measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null; an exact 1080 width and up to 1920
        // height leave room for all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.widget_req_name)).getText().toString())) {
                row.performClick();
                // Waiting until the sheet is detached keeps the next pickStyle from finding a
                // stale fragment under the same tag.
                waitFor(() -> !sheet.isAdded());
                return;
            }
        }
        // Reached only when none of the three rows shows the requested name.
        throw new AssertionError("style not listed: " + name);
    }

    /**
     * The rendered style is the first child of mWidgetContainer, and a clock style puts its
     * TextClock first in that layer; null while nothing is rendered or the first view is something
     * else, which lets waitFor poll it.
     */
    private static TextClock clockOf(ComposeWidgetView view) {
        ViewGroup layer = view.mWidgetContainer.getChildCount() > 0
                ? (ViewGroup) view.mWidgetContainer.getChildAt(0) : null;
        return layer != null && layer.getChildAt(0) instanceof TextClock ? (TextClock) layer.getChildAt(0) : null;
    }

    @Test
    public void clockWidgetFromListTakesPickedStyleAndItsSpan() throws Exception {
        // Starts from a 4x1 search widget and adds the compose widget through that widget's menu
        // and the widget list, so adding from the list is covered too.
        Launcher launcher = WidgetTestSupport.startWithWidget(SearchWidget.class, 4, 1);
        // Started before any sheet opens, since the sheet fetches its styles from this server.
        LocalFeedServer.start(new File("src/test/resources/feed"));
        WidgetTestSupport.pickMenuItem(launcher, (View) WidgetTestSupport.widgetContent(launcher).getParent(), 110);
        WidgetTestSupport.tapWidgetListRow(launcher, launcher.getString(R.string.compose_widget_title));
        LauncherAppWidgetHostView host = composeHost(launcher);
        assertNotNull(host);
        ComposeWidgetView view = ((ComposeWidgetWrapView) host.getChildAt(0)).composeView;
        // The item id keys both the saved style name in preferences and the favorites row read at
        // the end.
        long id = ((ItemInfo) host.getTag()).id;

        // The first style is the widget's own 2x2 span: it shows and is saved.
        pickStyle(launcher, host, "text_clock_white");
        waitFor(() -> clockOf(view) != null);
        assertEquals("HH:mm", clockOf(view).getFormat24Hour().toString());
        assertEquals(0xFFFFFFFF, clockOf(view).getCurrentTextColor());
        // The preference lookup takes an int, hence the cast of the long id.
        assertEquals("text_clock_white", PrefsKeys.INSTANCE.getWidgetName((int) id, launcher));

        // The wide style asks for 4x2: the host grows in place and the new span is saved.
        pickStyle(launcher, host, "text_clock_wide_red");
        // Polls for the new colour, because the previous white clock already makes clockOf
        // non-null.
        waitFor(() -> clockOf(view) != null && clockOf(view).getCurrentTextColor() == 0xFFFF3366);
        // The host's column span must grow from 2 to 4 while it stays in the same layout.
        waitFor(() -> ((CellLayout.LayoutParams) host.getLayoutParams()).cellHSpan == 4);
        // Its date label (quoted week pattern, a bad first colour with a role colour, centred
        // across) shows the date, takes the fallback white and centres on one axis only.
        TextView week = (TextView) ((ViewGroup) view.mWidgetContainer.getChildAt(0)).getChildAt(1);
        // Only the month prefix and the following space are compared, since the rest of the label
        // depends on the day.
        String today = DateFormat.format("MMM", Calendar.getInstance()).toString();
        assertTrue(week.getText().toString(), week.getText().toString().startsWith(today + " "));
        // The colour for the selected state must be the white fallback rather than the style's
        // unusable first colour.
        assertEquals(0xFFFFFFFF, week.getTextColors().getColorForState(new int[] {android.R.attr.state_selected}, 0));
        // Horizontal centre with top gravity, not full CENTER, shows the centring applies on one
        // axis only.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, week.getGravity());
        // Still attached, so the host was resized in place rather than removed and added again.
        assertTrue(host.isAttachedToWindow());
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                LauncherSettings.Favorites.getContentUri(id), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(4, c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANX)));
            assertEquals(2, c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANY)));
        }
    }

    @Test
    public void noteRowTapChecksItAndSavesIt() throws Exception {
        // Here the compose widget is placed directly at 2x2, with no search widget in between.
        Launcher launcher = WidgetTestSupport.startWithWidget(ComposeWidget.class, 2, 2);
        LocalFeedServer.start(new File("src/test/resources/feed"));
        LauncherAppWidgetHostView host = composeHost(launcher);
        ComposeWidgetView view = ((ComposeWidgetWrapView) host.getChildAt(0)).composeView;
        int id = (int) ((ItemInfo) host.getTag()).id;
        pickStyle(launcher, host, "note_todo_1");
        waitFor(() -> view.findViewWithTag("note_img_1") != null);

        View icon = view.findViewWithTag("note_img_1");
        // The row's label is the icon's sibling at index 1.
        TextView text = (TextView) ((ViewGroup) icon.getParent()).getChildAt(1);
        assertEquals("Buy milk", text.getText().toString());
        icon.performClick();
        // Idling runs the work the click posted, including the save checked below.
        shadowOf(Looper.getMainLooper()).idle();

        // The stored list is indexed from 0 while the view tags and isTodoChecked count from 1, so
        // index 0 is row 1.
        assertTrue(PrefsKeys.INSTANCE.getTodoItems(id, launcher).get(0).getChecked());
        assertTrue((text.getPaintFlags() & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(view.isTodoChecked(1));
    }

    @Test
    public void spanOffThePageIsRefusedAndNothingSaved() throws Exception {
        Launcher launcher = WidgetTestSupport.startWithWidget(ComposeWidget.class, 2, 2);
        LauncherAppWidgetHostView host = composeHost(launcher);
        long id = ((ItemInfo) host.getTag()).id;
        CellLayout page = (CellLayout) launcher.getWorkspace().getPageAt(0);

        // The request asks for a height equal to the page's full row count; adjustWidgetSpan must
        // return false, and the layout params and the stored SPANY must both keep their old value
        // of 2.
        assertTrue(!launcher.getWorkspace().adjustWidgetSpan(host, 2, page.getCountY()));
        assertEquals(2, ((CellLayout.LayoutParams) host.getLayoutParams()).cellVSpan);
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                LauncherSettings.Favorites.getContentUri(id), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANY)));
        }
    }
}
