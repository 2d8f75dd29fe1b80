/*
 * Drives the launcher's change-icon flow end to end under Robolectric. The music icon at page 0,
 * cell (0,0) is dragged onto the Edit drop target, and the EditInfoActivity that the drop starts
 * is built from the captured intent. The tests then answer the editor's picture request with a
 * picked file or a cancel, and save a new name. They check the saved icon file, the "change_icon"
 * preferences, the desktop view and the drawer list. ChangeIconPreference keeps a static instance,
 * so it is cleared before and after each test, alongside the launcher's process state.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lanneto.launcher.dragndrop.DragLayer;
import com.welrovan.editlib.ChangeIconPreference;
import com.welrovan.editlib.EditInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J71_ChangeIconTest {
    /**
     * Package and activity class joined by an underscore; the tests expect this string both as the
     * file name under .changeicon and as the preference key that holds the saved name.
     */
    private static final String KEY = "com.example.music_com.example.music.MainActivity";
    private Application mApp;
    private Launcher mLauncher;
    private View mMusic;

    /** ChangeIconPreference keeps the application it was first asked with; each test has its own. */
    private static void forgetChangeIconPreference() throws Exception {
        // Sets the static mSelf to null through reflection, so the next caller builds a new
        // instance on the current test's application.
        Field self = ChangeIconPreference.class.getDeclaredField("mSelf");
        self.setAccessible(true);
        self.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
        // Cleared after resetProcessState and before the launcher starts, so nothing the launcher
        // does at startup reaches an instance left by an earlier test.
        forgetChangeIconPreference();
        mApp = RuntimeEnvironment.getApplication();
        mLauncher = LauncherTestSupport.startLauncher().get();
        // The sample apps put the music app at cell (0,0) of page 0; dropOnEdit confirms this by
        // checking the component the editor is started for.
        mMusic = ((CellLayout) mLauncher.getWorkspace().getPageAt(0)).getChildAt(0, 0);
    }

    @After
    public void tearDown() throws Exception {
        forgetChangeIconPreference();
    }

    /** Long-presses the music icon and drops it on the "Edit" bar; returns the editor it opens. */
    private EditInfoActivity dropOnEdit() {
        DragLayer dragLayer = mLauncher.getDragLayer();
        Rect r = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(mMusic, r);
        long down = SystemClock.uptimeMillis();
        // The ACTION_DOWN at the icon's centre gives the drag layer a touch point before the long
        // click starts the drag.
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        assertTrue(mMusic.performLongClick());
        // Runs posted work so the drag, and the drop-target bar it shows, are in place before the
        // target is measured.
        shadowOf(Looper.getMainLooper()).idle();
        View root = mLauncher.getWindow().getDecorView();
        // Lays the window out again at 1080x1920 so the Edit target has real bounds; the move and
        // release below are aimed at the centre of those bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Rect to = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(mLauncher.findViewById(R.id.edit_target_text), to);
        // Move, then release, at the Edit target's centre, 20 ms and 40 ms after the press, so the
        // drop lands on that target.
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, to.centerX(), to.centerY(), 0));
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, to.centerX(), to.centerY(), 0));

        // Reads the next activity started since setup; it must be the editor, aimed at the music
        // app's component.
        Intent started = shadowOf(mApp).getNextStartedActivity();
        assertEquals(EditInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(new ComponentName("com.example.music", "com.example.music.MainActivity"),
                started.getParcelableExtra(EditInfoActivity.EXTRA_COMPONENT));
        // The icon goes back to its place.
        assertEquals(mMusic, ((CellLayout) mLauncher.getWorkspace().getPageAt(0)).getChildAt(0, 0));
        // Robolectric does not launch a started activity by itself, so the editor is built and
        // fully set up from the captured intent.
        return Robolectric.buildActivity(EditInfoActivity.class, started).setup().get();
    }

    private void save(EditInfoActivity editor, String name) {
        ((EditText) editor.findViewById(R.id.edit_info_name)).setText(name);
        editor.findViewById(R.id.edit_info_save).performClick();
        // Idling lets any work posted by the save run before the finish check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void pickedPictureBecomesTheAppsIconAndName() throws Exception {
        Bitmap before = ((ShortcutInfo) mMusic.getTag()).iconBitmap;
        File picture = new File(mApp.getCacheDir(), "picked.png");
        // Writes a 400x400 solid red PNG into the cache directory; its file Uri is what the picker
        // result returns below.
        Bitmap red = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditInfoActivity editor = dropOnEdit();

        editor.findViewById(R.id.edit_info_pick).performClick();
        // The pick button must start a GET_CONTENT request for a result; that request is answered
        // with the file's Uri as its data.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        save(editor, "My Music");

        File saved = new File(mApp.getFilesDir(), ".changeicon/" + KEY);
        // File.length() is 0 for a missing file as well, so this checks both that the icon was
        // written and that it is not empty.
        assertTrue(saved.length() > 0);
        assertEquals("My Music", mApp.getSharedPreferences("change_icon", 0).getString(KEY, null));
        assertEquals("My Music", ((BubbleTextView) mMusic).getText().toString());
        // assertNotSame compares object identity: the tag must now hold a different Bitmap object.
        assertNotSame(before, ((ShortcutInfo) mMusic.getTag()).iconBitmap);
        // The drawer shows the new name too.
        assertTrue(mLauncher.getModel().mBgAllAppsList.data.stream()
                .anyMatch(app -> "My Music".contentEquals(app.title)));
    }

    @Test
    public void cancelledPickKeepsTheIconAndSavesOnlyTheName() {
        Bitmap before = ((ShortcutInfo) mMusic.getTag()).iconBitmap;
        EditInfoActivity editor = dropOnEdit();

        editor.findViewById(R.id.edit_info_pick).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // A cancel carries no data intent, here null.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_CANCELED, null);
        save(editor, "Tunes");

        // The cancelled pick must write no icon file, though the name below is still saved.
        assertFalse(new File(mApp.getFilesDir(), ".changeicon/" + KEY).exists());
        assertEquals("Tunes", ((BubbleTextView) mMusic).getText().toString());
        // Only the width is compared, not identity, to show the icon keeps its former size.
        assertEquals(before.getWidth(), ((ShortcutInfo) mMusic.getTag()).iconBitmap.getWidth());
    }
}
