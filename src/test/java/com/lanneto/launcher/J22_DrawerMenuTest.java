/*
 * Tests the menu that the drawer's menu button opens. The menu is a PopupWindow, and each entry
 * leads to a choice dialog, a colour picker or the settings screen. setUp starts the launcher with
 * the drawer already open. openMenu taps the button and returns the popup. pickInLatestDialog lays
 * out the dialog shown last and taps one row of its choice list. The tests check the values each
 * choice writes to the default preferences and what the launcher shows afterwards.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.setting.SettingsActivity;

import unnamed.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J22_DrawerMenuTest {
    /**
     * The launcher started in setUp, with its drawer open.
     */
    private Launcher launcher;
    /**
     * The default shared preferences of the application, where the menu writes its choices.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        launcher = LauncherTestSupport.startLauncher().get();
        launcher.showAppsView(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the drawer's menu button and returns the menu shown. */
    private PopupWindow openMenu() {
        // The popup is looked up as the latest one the application has shown, and it must still be
        // showing.
        launcher.getAppsView().findViewById(R.id.iv_all_apps_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu;
    }

    /** Taps the entry at this position of the choice list in the dialog shown last. */
    private static void pickInLatestDialog(int position) {
        // The dialog is measured to at most 1920 high and laid out at its measured height, so its
        // list binds holders for the visible rows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuFromTheDrawerSetsStyleAndBackgroundAndOpensDrawerSettings() {
        PopupWindow menu = openMenu();
        View content = menu.getContentView();
        // Categories are only offered by the 4D layout.
        assertEquals(View.GONE, content.findViewById(R.id.drawer_category).getVisibility());

        // Drawer style: the third choice is the horizontal drawer.
        content.findViewById(R.id.drawer_style).performClick();
        // Picking an entry dismisses the menu before its dialog opens.
        assertFalse(menu.isShowing());
        pickInLatestDialog(2);
        // Picking a style both saves it and closes the dialog.
        assertEquals("horizontal", prefs.getString("ui_drawer_style", null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The drawer opened next is the paged one (J19).
        launcher.onBackPressed();
        launcher.showAppsView(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.apps_customize_pane).getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.main_content).getVisibility());
        // With the default grid, all six sample apps fit on the first page of the paged drawer.
        assertEquals(6, ((CellLayout) launcher.getAppsView().mAppsCustomizePagedView.getPageAt(0))
                .getShortcutsAndWidgets().getChildCount());

        // Background: "Light" is stored with its drawer colour.
        openMenu().getContentView().findViewById(R.id.drawer_background).performClick();
        // Entry 0 is "Light". Choosing it also writes the drawer colour 0xDF000000.
        pickInLatestDialog(0);
        assertEquals("Light", prefs.getString("pref_drawer_bg_color_style", null));
        assertEquals(0xDF000000, prefs.getInt("ui_drawer_color", 0));

        // Drawer settings open the settings screen on the drawer page.
        openMenu().getContentView().findViewById(R.id.drawer_setting).performClick();
        // The settings screen is started with the "drawer" title extra, which selects its drawer
        // page.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("drawer", started.getStringExtra("fragment_title"));
    }

    @Test
    public void customBackgroundAsksForAColourThatCannotBeSkipped() {
        // Seeds a stored custom colour, so that the picker can be expected to show this colour.
        prefs.edit().putInt("pref_drawer_bg_color", 0xFFFF0000).commit();
        openMenu().getContentView().findViewById(R.id.drawer_background).performClick();
        // Entry 5 is "Custom". The style is saved at once, and a colour picker follows.
        pickInLatestDialog(5);
        assertEquals("Custom", prefs.getString("pref_drawer_bg_color_style", null));

        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The picker cannot be cancelled, so it is closed through its OK button.
        assertFalse(shadowOf(picker).isCancelable());
        // The OK button is the last child of the content's first child.
        ViewGroup rows = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        Button ok = (Button) rows.getChildAt(rows.getChildCount() - 1);
        ok.performClick();
        // The colour shown, the stored one, is kept under the app's preferences.
        assertEquals(0xFFFF0000, RuntimeEnvironment.getApplication()
                .getSharedPreferences(PreferenceStore.getDefaultAlpha(RuntimeEnvironment.getApplication()), 0)
                .getInt("pref_drawer_bg_color", 0));
        // Confirming closes the picker.
        assertFalse(picker.isShowing());
    }
}
