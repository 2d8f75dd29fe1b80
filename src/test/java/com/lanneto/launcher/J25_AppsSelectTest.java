/*
 * Opens the app picker activity with an intent carrying preselected app keys, a selection type
 * value and a category key, then taps its cells and buttons to check what it returns. The picker
 * shows a "Selected N of 6" title over the test apps, lists preselected apps first and ticked, and
 * on OK finishes with RESULT_OK and an intent holding the picked keys in pick order along with the
 * same type and category extras. Cancel finishes with RESULT_CANCELED. Every test opens the picker
 * through one helper, which advances the looper clock and lays the window out so the page grid has
 * children.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanneto.launcher.folder.AppsSelectActivity;
import com.lanneto.launcher.util.ComponentKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J25_AppsSelectTest {

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
        LauncherTestSupport.startLauncher();
    }

    private static AppsSelectActivity openPicker(ArrayList<ComponentKey> preselected) {
        // The three extras are all read back by the tests: the list seeds the ticked apps, and the
        // type value -100 and the category key are expected unchanged in the result intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsSelectActivity.class)
                .putParcelableArrayListExtra("apps", preselected)
                .putExtra("appSelType", -100)
                .putExtra("drawer_cate_key_extra", "new_cate_key_2");
        AppsSelectActivity activity = Robolectric.buildActivity(AppsSelectActivity.class, intent).setup().get();
        // Advances the paused main looper by 600 ms so delayed work posted while the picker starts
        // runs before the layout below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View root = activity.getWindow().getDecorView();
        // A fixed 1080 by 1920 layout gives the pages real children and heights for cell() and for
        // the background-size check.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity;
    }

    /** The app cell with this label on the picker's pages. */
    private static TextView cell(AppsSelectActivity activity, String label) {
        // Walks every page of the apps_content container and every cell on it, casting each cell
        // to TextView; returns null if no label matches, so a missing app fails at performClick.
        ViewGroup pages = activity.findViewById(R.id.apps_content);
        for (int p = 0; p < pages.getChildCount(); p++) {
            ViewGroup page = (ViewGroup) pages.getChildAt(p);
            for (int i = 0; i < page.getChildCount(); i++) {
                TextView item = (TextView) page.getChildAt(i);
                if (label.contentEquals(item.getText())) {
                    return item;
                }
            }
        }
        return null;
    }

    private static String labels(ArrayList<ComponentKey> keys) {
        StringBuilder names = new StringBuilder();
        for (ComponentKey key : keys) {
            // Joins only the package names, separated by spaces; trim drops the trailing space,
            // and an empty list gives an empty string.
            names.append(key.componentName.getPackageName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void tickedAppsComeBackInPickOrderWithTheCategoryKey() {
        AppsSelectActivity activity = openPicker(new ArrayList<>());
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("Selected 0 of 6", title.getText().toString());
        // The blurred wallpaper behind the picker covers its whole panel.
        assertEquals(((View) title.getParent()).getHeight(), activity.findViewById(R.id.iv_background).getHeight());
        assertEquals(android.graphics.PixelFormat.OPAQUE,
                ((android.widget.ImageView) activity.findViewById(R.id.iv_background)).getDrawable().getOpacity());

        // Maps is ticked before Camera, and the result keeps this order, so Maps comes first even
        // though Camera sorts first alphabetically.
        cell(activity, "Maps").performClick();
        cell(activity, "Camera").performClick();
        assertEquals("Selected 2 of 6", title.getText().toString());

        activity.findViewById(R.id.button_ok).performClick();
        // Advances 400 ms so any delayed work after OK has run before finishing and the result are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        ArrayList<ComponentKey> apps = result.getParcelableArrayListExtra("apps");
        assertEquals("com.example.maps com.example.camera", labels(apps));
        // Both extras must come back unchanged from the opening intent.
        assertEquals("new_cate_key_2", result.getStringExtra("drawer_cate_key_extra"));
        assertEquals(-100, result.getIntExtra("appSelType", 0));
    }

    @Test
    public void preselectedAppsAreListedFirstAndTickingAgainDropsThem() {
        ArrayList<ComponentKey> preselected = new ArrayList<>();
        // A key for Notes with a null user is enough for the picker to match it as preselected.
        preselected.add(new ComponentKey(new android.content.ComponentName("com.example.notes",
                "com.example.notes.MainActivity"), null));
        AppsSelectActivity activity = openPicker(preselected);

        ViewGroup firstPage = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.apps_content)).getChildAt(0);
        // Notes leads the first page ahead of Camera, so preselected apps come before the normal
        // order and start ticked.
        assertEquals("Notes", ((TextView) firstPage.getChildAt(0)).getText().toString());
        assertEquals("Camera", ((TextView) firstPage.getChildAt(1)).getText().toString());
        assertTrue(((android.widget.Checkable) firstPage.getChildAt(0)).isChecked());

        // A second tap on the ticked Notes unticks it, so OK returns a list that is non-null but
        // empty.
        cell(activity, "Notes").performClick();
        activity.findViewById(R.id.button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        ArrayList<ComponentKey> apps = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("apps");
        assertNotNull(apps);
        assertEquals(0, apps.size());
    }

    @Test
    public void cancelReturnsNoApps() {
        AppsSelectActivity activity = openPicker(new ArrayList<>());
        // Mail is ticked before Cancel; only the canceled result code is checked, with no result
        // list expected.
        cell(activity, "Mail").performClick();
        activity.findViewById(R.id.button_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
