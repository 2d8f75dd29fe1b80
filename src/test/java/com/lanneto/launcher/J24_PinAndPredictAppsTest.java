/*
 * Drives the launcher under Robolectric to check three things: starting an app from the all-apps
 * drawer is written to stats.log, a pinned app gets its own row above the alphabetic list and is
 * written to pin.log, and a freshly started launcher reads both files back. Each test lays the
 * window out at a fixed 1080 by 1920 size so the drawer's recycler view binds child views, then
 * inspects those children by their text. Saves happen in the background, so every file check first
 * polls for the file while running main-looper work.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanneto.launcher.allapps.AllAppsContainerView;
import com.lanneto.launcher.util.ComponentKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class J24_PinAndPredictAppsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the exact counts read back from stats.log below depend on
        // starting from this reset state.
        LauncherTestSupport.resetProcessState();
    }

    private static void layout(Launcher launcher) {
        // Runs posted main-thread work first, then measures and lays out the whole window at
        // exactly 1080 by 1920; without a layout pass the recycler view has no children for
        // shown() and icon() to find.
        shadowOf(Looper.getMainLooper()).idle();
        View root = launcher.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Waits for the background save, running posted UI work meanwhile. */
    private static File waitForFile(Launcher launcher, String name) throws InterruptedException {
        File file = launcher.getFileStreamPath(name);
        // Polls up to 200 times with 10 ms sleeps, about two seconds in all, and idles the main
        // looper each round so work posted to the main thread during the save can run.
        for (int i = 0; i < 200 && !file.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails with the file name as message if the file never appeared.
        assertTrue(name, file.exists());
        return file;
    }

    /** The texts of the grid's shown rows and icons, in order. */
    private static ArrayList<String> shown(AllAppsContainerView appsView) {
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < appsView.getAppsRecyclerView().getChildCount(); i++) {
            View child = appsView.getAppsRecyclerView().getChildAt(i);
            // Only text views with non-empty text are kept, so header rows and app icons both
            // appear in the list while blank views are skipped.
            if (child instanceof TextView && ((TextView) child).getText().length() > 0) {
                texts.add(((TextView) child).getText().toString());
            }
        }
        return texts;
    }

    private static BubbleTextView icon(AllAppsContainerView appsView, String title) {
        for (int i = 0; i < appsView.getAppsRecyclerView().getChildCount(); i++) {
            View child = appsView.getAppsRecyclerView().getChildAt(i);
            // Returns the first laid-out bubble icon whose text equals the title; returns null
            // when none matches, so a caller fails at performClick.
            if (child instanceof BubbleTextView && title.contentEquals(((BubbleTextView) child).getText())) {
                return (BubbleTextView) child;
            }
        }
        return null;
    }

    @Test
    public void launchIsCountedInStatsAndPinnedAppLeadsTheDrawerAcrossRestarts() throws Exception {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        launcher.showAppsView(false);
        layout(launcher);
        AllAppsContainerView appsView = launcher.getAppsView();

        // Starting Mail from the drawer counts one launch in stats.log.
        icon(appsView, "Mail").performClick();
        File stats = waitForFile(launcher, "stats.log");
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.MainActivity");
        // The file is read as data-stream values: a leading int the test expects to be 2, then an
        // int of 1 here (the unseen-extras test below expects 0), then Mail's flattened component
        // name and an int count of 1.
        try (DataInputStream in = new DataInputStream(new java.io.FileInputStream(stats))) {
            assertEquals(2, in.readInt());
            assertEquals(1, in.readInt());
            assertEquals(mail.flattenToString(), in.readUTF());
            assertEquals(1, in.readInt());
        }

        // Reopened, the drawer lists the launched app in its recent apps row first.
        launcher.onBackPressed();
        launcher.showAppsView(false);
        layout(launcher);
        // Mail appears twice: once under the Recent header and again in its alphabetic place
        // between Clock and Maps.
        assertEquals("[Recent, Mail, Camera, Clock, Mail, Maps, Music, Notes]", shown(appsView).toString());

        // Pinning Notes puts it in a pinned row above the A-Z list and in pin.log.
        AppInfo notes = (AppInfo) icon(appsView, "Notes").getTag();
        // Pinning goes through the helper directly rather than a gesture; the following layout
        // pass rebuilds the rows.
        launcher.getPinHelper().addPinApp(notes);
        layout(launcher);
        assertEquals(notes, appsView.mApps.getPinApps().get(0));
        View first = appsView.getAppsRecyclerView().getChildAt(0);
        // The first child is now the pinned header, whose text comes from the string resource
        // rather than a literal.
        assertEquals(launcher.getString(newer.galaxya.launcher.R.string.all_apps_pinned_apps),
                ((TextView) first).getText().toString());
        // Waits for pin.log so that the restarted launcher below has a file to read.
        waitForFile(launcher, "pin.log");

        // A new launcher reads both files back.
        Launcher restarted = LauncherTestSupport.startLauncher().get();
        layout(restarted);
        // Mail, launched once, heads the most-used list; its key pairs the component with the
        // current process user.
        ArrayList mostUsed = restarted.getPredictHelper().getMostUseApps();
        assertEquals(new ComponentKey(mail, android.os.Process.myUserHandle()), mostUsed.get(0));
        assertTrue(restarted.getPinHelper().containerApp(notes));
    }

    @Test
    public void launchWithExtrasIsNotCounted() throws Exception {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        // Idles once so the launcher finishes starting; no drawer layout is needed because the
        // start goes straight through startActivitySafely with a null view.
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .addCategory(android.content.Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName("com.example.mail", "com.example.mail.MainActivity"))
                .putExtra("shortcut", true);
        launcher.startActivitySafely(null, intent, null);
        // The stats are still saved, without an entry for this start.
        try (DataInputStream in = new DataInputStream(new java.io.FileInputStream(waitForFile(launcher, "stats.log")))) {
            assertEquals(2, in.readInt());
            assertEquals(0, in.readInt());
        }
    }
}
