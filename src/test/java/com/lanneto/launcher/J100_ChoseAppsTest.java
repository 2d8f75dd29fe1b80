/*
 * Tests the app chooser activity against a model holding exactly two apps, Mail and Clock. Each
 * test starts it with preselected apps and a request code in the intent extras, ticks rows by
 * label and presses done. The result intent is then read through Robolectric's activity shadow;
 * for the folder code the activity must instead stay open.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import newer.galaxya.launcher.R;

/**
 * J100, the app chooser: the apps ticked in the list come back under intent_key_apps, as a package
 * list (code 33) or as one ";"-joined string of components (codes 68 to 71).
 */
@RunWith(RobolectricTestRunner.class)
public class J100_ChoseAppsTest {

    @Before
    public void fillAppList() throws Exception {
        LauncherTestSupport.resetProcessState();
        Context context = RuntimeEnvironment.getApplication();
        // The tests expect the chooser to list what this background list holds, so it is cleared
        // and filled with just two apps.
        AllAppsList apps = LauncherAppState.getInstance(context).getModel().mBgAllAppsList;
        apps.data.clear();
        apps.add(new AppInfo(new ComponentName("com.example.mail", "com.example.mail.MainActivity"), "Mail", Process.myUserHandle(), false));
        apps.add(new AppInfo(new ComponentName("com.example.clock", "com.example.clock.MainActivity"), "Clock", Process.myUserHandle(), false));
    }

    /** Ticks the row of the app with this label. */
    private static void tick(ChoseAppsActivity chooser, String label) {
        ListView list = chooser.findViewById(R.id.appList);
        // A ListView only creates row views during layout, so it is measured and laid out before
        // its children are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row's tag is its AppInfo; contentEquals compares the title as text, whatever
            // CharSequence type it is.
            if (label.contentEquals(((AppInfo) row.getTag()).title)) {
                row.performClick();
                return;
            }
        }
        // Only rows laid out within the 1920 px height are searched; a label not among them fails
        // the test.
        throw new AssertionError("no row " + label);
    }

    @Test
    public void tickedPackagesComeBackAsAList() {
        // Code 33 asks for the package-list form of the result.
        Intent start = new Intent().putExtra("bound_selected_pkg", "").putExtra("bound_request_code", 33);
        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, start).setup().get();

        tick(chooser, "Clock");
        chooser.findViewById(R.id.done).performClick();

        ShadowActivity shadow = shadowOf(chooser);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<String> chosen = shadow.getResultIntent().getStringArrayListExtra("intent_key_apps");
        // Only Clock was ticked, so Mail must be absent.
        assertTrue(chosen.contains("com.example.clock"));
        assertFalse(chosen.contains("com.example.mail"));
    }

    @Test
    public void componentModeReturnsOneStringAndUntickRemoves() {
        ArrayList<ComponentName> preselected = new ArrayList<>();
        preselected.add(new ComponentName("com.example.mail", "com.example.mail.MainActivity"));
        // Mail starts ticked, and code 70 asks for the component-string form of the result.
        Intent start = new Intent().putParcelableArrayListExtra("bound_selected_apps", preselected)
                .putExtra("bound_request_code", 70);
        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, start).setup().get();

        tick(chooser, "Clock");
        // Ticking a preselected app again unticks it, so only Clock is left.
        tick(chooser, "Mail");
        chooser.findViewById(R.id.done).performClick();

        // The one remaining component is flattened as package/class and followed by a ";".
        assertEquals("com.example.clock/com.example.clock.MainActivity;",
                shadowOf(chooser).getResultIntent().getStringExtra("intent_key_apps"));
    }

    @Test
    public void folderCodesNeedTwoApps() {
        // Code 34 with no preselected apps, where a single tick is not enough.
        Intent start = new Intent().putParcelableArrayListExtra("bound_selected_apps", new ArrayList<ComponentName>())
                .putExtra("bound_request_code", 34);
        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, start).setup().get();

        tick(chooser, "Mail");
        chooser.findViewById(R.id.done).performClick();

        // With a single app, the done press leaves the chooser open.
        assertFalse(chooser.isFinishing());
    }
}
