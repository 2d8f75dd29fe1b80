/*
 * Tests the photo frame widget placed on the launcher workspace through WidgetTestSupport. With no
 * saved photo, a tap on the frame view starts SelectRahmenActivity, passing the widget's id. Once
 * framePhoto saves a slot for id 1, the same tap shows a dialog instead, and its first entry
 * reopens the picker with the slot's frame name. The last test adds a second frame from the widget
 * list and checks that it gets its own id and its own empty state.
 */
package com.lanneto.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.lanneto.launcher.CellLayout;

import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherAppWidgetHostView;
import com.lanneto.launcher.WidgetTestSupport;
import com.midelor.photoframe.SelectRahmenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import newer.galaxya.launcher.R;

import unnamed.SlotData;
import unnamed.TypedHolder;

/** J35: the photo frame on the desktop; a tap on an empty frame opens the frame picker. */
@RunWith(RobolectricTestRunner.class)
public class J35_PhotoFrameWidgetTest {

    /** Saves a photo of the given file name in the "Frame2" frame of the first frame (id 1). */
    private static void framePhoto(String fileName) throws Exception {
        // An empty file in the app cache gives the slot an existing path; the test never reads its
        // contents.
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), fileName);
        source.createNewFile();
        SlotData slot = new SlotData();
        // Id 1 is the id of the first placed widget, as the first test's widget_id check shows.
        slot.id = 1;
        slot.name = "Frame2";
        slot.uri = Uri.fromFile(source);
        slot.sourceFile = source.getPath();
        // The slot is saved after the widget is already on screen, so the following tap depends on
        // the stored slot rather than on state captured when the widget was placed.
        new TypedHolder(RuntimeEnvironment.getApplication()).saveSlot(slot);
    }

    @Test
    public void emptyFrameTapOpensFramePickerForItsWidget() throws Exception {
        Launcher launcher = WidgetTestSupport.startWithWidget(PhotoFrameWidget.class, 4, 2);
        // Lets the launcher finish binding the widget before its content is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View widget = WidgetTestSupport.widgetContent(launcher);
        assertTrue(widget instanceof PhotoFrameWrapView);

        widget.findViewById(R.id.frame_view).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SelectRahmenActivity.class.getName(), started.getComponent().getClassName());
        // The default of 0 keeps a missing extra apart from the expected id 1.
        assertEquals(1, started.getIntExtra("widget_id", 0));
    }

    @Test
    public void framedPhotoTapOffersChangePhotoKeepingTheFrame() throws Exception {
        Launcher launcher = WidgetTestSupport.startWithWidget(PhotoFrameWidget.class, 4, 2);
        shadowOf(Looper.getMainLooper()).idle();
        framePhoto("source.png");

        WidgetTestSupport.widgetContent(launcher).findViewById(R.id.frame_view).performClick();
        // The latest dialog is the one the tap on a framed photo opens.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // Clicks the first list entry; the view and id arguments are not needed here.
        items.performItemClick(null, 0, 0);

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SelectRahmenActivity.class.getName(), started.getComponent().getClassName());
        // The saved slot's frame name travels to the picker as type_frame.
        assertEquals("Frame2", started.getStringExtra("type_frame"));
    }

    @Test
    public void secondFrameFromWidgetListKeepsItsOwnPhoto() throws Exception {
        Launcher launcher = WidgetTestSupport.startWithWidget(PhotoFrameWidget.class, 4, 1);
        framePhoto("first.png");

        WidgetsFullSheet.show(launcher, false);
        WidgetTestSupport.tapWidgetListRow(launcher, launcher.getString(R.string.photo_frame_widget));
        PhotoFrameWrapView second = null;
        // Walks every workspace page for a widget host whose first child is a photo frame other
        // than the first widget. The last match wins, and second stays null if none is found.
        for (int p = 0; p < launcher.getWorkspace().getPageCount(); p++) {
            ViewGroup items = ((CellLayout) launcher.getWorkspace().getPageAt(p)).getShortcutsAndWidgets();
            for (int i = 0; i < items.getChildCount(); i++) {
                View content = items.getChildAt(i) instanceof LauncherAppWidgetHostView
                        ? ((ViewGroup) items.getChildAt(i)).getChildAt(0) : null;
                if (content instanceof PhotoFrameWrapView && content != WidgetTestSupport.widgetContent(launcher)) {
                    second = (PhotoFrameWrapView) content;
                }
            }
        }

        second.findViewById(R.id.frame_view).performClick();
        // No dialog appears because the saved slot belongs to id 1, not to this frame.
        assertNull(ShadowDialog.getLatestDialog());
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SelectRahmenActivity.class.getName(), started.getComponent().getClassName());
        // The host view's tag is its ItemInfo; its id must differ from 1 and be the one passed to
        // the picker.
        long id = ((ItemInfo) ((View) second.getParent()).getTag()).id;
        assertNotEquals(1, id);
        assertEquals(id, started.getIntExtra("widget_id", 0));
    }
}
