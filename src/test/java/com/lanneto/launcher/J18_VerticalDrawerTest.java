/*
 * Checks the vertical app drawer built from the sample apps: it is opened, laid out at 1080 by
 * 1920, and the grid's visible text views are read in order. The first test goes through the
 * letter ruler, launching an app, search filtering and Back; the second sets a non-name sort mode
 * before start; the third hands the Mail icon to a drag helper in another test class.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanneto.launcher.allapps.AllAppsContainerView;
import com.lanneto.launcher.allapps.AlphabeticalAppsList$FastScrollSectionInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Each test gets a freshly reset process and a newly started launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class J18_VerticalDrawerTest {

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
    }

    /**
     * Idles first so pending posts run, then measures the whole window at 1080 by 1920 so the grid
     * attaches its children.
     */
    private static void layout(Launcher launcher) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = launcher.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The texts of the grid's shown rows and icons, in order. */
    private static ArrayList<String> shown(AllAppsContainerView appsView) {
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < appsView.getAppsRecyclerView().getChildCount(); i++) {
            View child = appsView.getAppsRecyclerView().getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().length() > 0) {
                texts.add(((TextView) child).getText().toString());
            }
        }
        return texts;
    }

    /**
     * Returns the last matching icon among attached children, or null if Mail is not laid out.
     */
    private static View mail(AllAppsContainerView appsView) {
        View mail = null;
        for (int i = 0; i < appsView.getAppsRecyclerView().getChildCount(); i++) {
            View child = appsView.getAppsRecyclerView().getChildAt(i);
            if (child instanceof BubbleTextView && "Mail".contentEquals(((BubbleTextView) child).getText())) {
                mail = child;
            }
        }
        return mail;
    }

    @Test
    public void drawerShowsAppsFromAToZWithRulerThenTapStartsAppAndSearchFilters() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        launcher.showAppsView(true);
        layout(launcher);

        AllAppsContainerView appsView = launcher.getAppsView();
        assertTrue(launcher.isAppsViewVisible());
        assertEquals(View.VISIBLE, appsView.getVisibility());
        assertEquals(View.INVISIBLE, launcher.getWorkspace().getVisibility());
        // Section headers add no text of their own, as the list holds only the six app names.
        assertEquals("[Camera, Clock, Mail, Maps, Music, Notes]", shown(appsView).toString());

        // The ruler holds one letter per section.
        StringBuilder letters = new StringBuilder();
        // Section names joined: Camera and Clock give C, Mail, Maps and Music give M, Notes gives
        // N.
        for (AlphabeticalAppsList$FastScrollSectionInfo section : appsView.mApps.getFastScrollerSections()) {
            letters.append(section.sectionName);
        }
        assertEquals("CMN", letters.toString());
        assertEquals(View.VISIBLE, appsView.getRulerView().getVisibility());

        mail(appsView).performClick();
        // The start is recorded on the application, not the activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.MainActivity"),
                started.getComponent());

        // Typing filters the grid by word start; the store row follows the matches.
        appsView.getSearchContainer().getInputView().setText("ma");
        // A new layout is needed before the filtered rows become children.
        layout(launcher);
        assertEquals("[Mail, Maps, Search the store]", shown(appsView).toString());

        // A query that matches nothing says so and offers the store.
        appsView.getSearchContainer().getInputView().setText("zzz");
        layout(launcher);
        assertEquals("[No apps found for \u201czzz\u201d, Search the store]", shown(appsView).toString());

        // Back closes the drawer and shows the desktop.
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(launcher.isAppsViewVisible());
        assertEquals(View.GONE, appsView.getVisibility());
        assertEquals(View.VISIBLE, launcher.getWorkspace().getVisibility());
    }

    @Test
    public void sortOtherThanByNameShowsOneBlockWithoutRuler() {
        // Mode 1 is written before start so the drawer is built with it.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("ui_drawer_sort_mode", 1).commit();
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        launcher.showAppsView(false);
        layout(launcher);

        // Most used first: with no launch counts yet, all apps by name in a single block.
        AllAppsContainerView appsView = launcher.getAppsView();
        assertEquals("[Camera, Clock, Mail, Maps, Music, Notes]", shown(appsView).toString());
        assertEquals(1, appsView.mApps.getFastScrollerSections().size());
        assertEquals(View.GONE, appsView.getRulerView().getVisibility());
    }

    @Test
    public void longPressOnAnAppOfTheGridDragsItOutToTheDesktop() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        launcher.showAppsView(false);
        layout(launcher);
        // The drag and its checks live in the helper; this test only supplies the laid-out Mail
        // icon.
        J19_HorizontalPagedDrawerTest.dragToDesktopCell3x4(launcher, mail(launcher.getAppsView()));
    }
}
