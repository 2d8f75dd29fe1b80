/*
 * Checks that apps hidden on the hidden-apps screen leave the all-apps drawer, its search results
 * and the desktop, and come back when unhidden. hide feeds the screen's app chooser a result that
 * lists packages. drawerAndSearch turns the drawer and the search panel into one comparable
 * string. The desktop is read only after the launcher controller from setUp is paused and resumed.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanneto.launcher.allapps.search.AppSearchView;
import com.lanneto.launcher.hideapp.HideAppsShowActivity;
import com.lanneto.launcher.views.DrawerCellLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J99_HiddenAppsLeaveTheDrawerTest {
    private ActivityController<Launcher> controller;
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
        controller = LauncherTestSupport.startLauncher();
        launcher = controller.get();
    }

    /** Picks these packages as the hidden apps on the hidden-apps screen. */
    private static void hide(String... packages) {
        // Builds the screen on its own; its edit button starts a chooser for a result, answered
        // with RESULT_OK and the packages under "intent_key_apps". An empty list, as hide()
        // passes, leaves no app hidden.
        HideAppsShowActivity screen = Robolectric.buildActivity(HideAppsShowActivity.class).setup().get();
        screen.findViewById(R.id.hide_app_edit_button).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("intent_key_apps", new ArrayList<>(Arrays.asList(packages))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drawer, then its search panel with the query, and returns the labels of both. */
    private String drawerAndSearch(String query) {
        launcher.onBackPressed();
        launcher.showAppsView(false);
        ArrayList<String> labels = new ArrayList<>();
        // Drawer labels are sorted so the drawer's own order does not matter; the search results
        // added after the "|" marker keep the grid's order.
        for (AppInfo app : launcher.getAppsView().getAppsStore().getApps()) {
            labels.add(app.title.toString());
        }
        Collections.sort(labels);
        launcher.getAppsView().getSearchContainer().getInputView().performClick();
        ViewGroup dragLayer = launcher.getDragLayer();
        // The search panel opened by the click is taken as the drag layer's last child.
        AppSearchView search = (AppSearchView) dragLayer.getChildAt(dragLayer.getChildCount() - 1);
        search.searchBinding.searchbar.setText(query);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup grid = ((DrawerCellLayout) search.searchBinding.contentLayout.getChildAt(0)
                .findViewById(R.id.app_list)).getShortcutsAndWidgets();
        // The "|" separates drawer labels from search results: "[Camera, Clock, Mail, Maps, Music,
        // Notes, |, Mail, Maps]" means six drawer apps and two search hits for "ma".
        labels.add("|");
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        // Closes the search panel so the next call starts from the drawer without it.
        launcher.removeSearchView(false);
        return labels.toString();
    }

    @Test
    public void hiddenMailLeavesTheDrawerAndItsSearchUntilShownAgain() {
        assertEquals("[Camera, Clock, Mail, Maps, Music, Notes, |, Mail, Maps]", drawerAndSearch("ma"));
        hide("com.example.mail");
        assertEquals("[Camera, Clock, Maps, Music, Notes, |, Maps]", drawerAndSearch("ma"));
        // Back on the desktop, its dock icon is gone too.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<String> desktop = new ArrayList<>();
        // The add always runs because && evaluates its left side first; the lambda then returns
        // false.
        launcher.getWorkspace().mapOverItems((view, info) -> desktop.add(String.valueOf(info.title)) && false);
        assertFalse(desktop.contains("Mail"));
        assertTrue(desktop.contains("Maps"));
        // With no packages, the chooser result is an empty list, and Mail returns to both the
        // drawer and the search.
        hide();
        assertEquals("[Camera, Clock, Mail, Maps, Music, Notes, |, Mail, Maps]", drawerAndSearch("ma"));
    }

    @Test
    public void hidingAnAppLeavesTheIconOfAnAppWhoseNameStartsItsName() {
        // The hidden package name begins with com.example.mail, the Mail app's package; the test
        // expects Mail's desktop icon to remain.
        hide("com.example.mail.lite");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<String> desktop = new ArrayList<>();
        launcher.getWorkspace().mapOverItems((view, info) -> desktop.add(String.valueOf(info.title)) && false);
        assertTrue(desktop.contains("Mail"));
    }
}
