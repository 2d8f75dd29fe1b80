/*
 * Tests the drawer-category editor screen against its own preferences file, "drawer_cate_pref". In
 * that file, "pref_cate_list" holds the category keys in order, each followed by ';'. Each key has
 * "_title", "_icon" and "_state" entries. setUp seeds two categories, Game and Social. Row 0 of
 * the editor list is the header, which holds the add and edit-mode buttons, so category n sits at
 * adapter position n + 1. The tests drive the editor's dialogs and check what each action writes.
 * Where the app picker returns a result, they also check the effect on the launcher's drawer.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.lanneto.launcher.folder.AppsSelectActivity;
import com.lanneto.launcher.setting.DrawerCategorySettingActivity;
import com.lanneto.launcher.util.ComponentKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J21_DrawerCategoryEditorTest {
    /**
     * The editor's preferences file, reopened in each setUp after the process state is reset.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("drawer_cate_pref", Context.MODE_PRIVATE);
        // Two category keys, in order. Every key, the last included, ends with ';'.
        prefs.edit().putString("pref_cate_list", "Game;Social;")
                .putBoolean("pref_drawer_show_category", true).commit();
    }

    /**
     * Builds the editor activity through its full start-up and lays it out, so the list rows can
     * be found.
     */
    private static DrawerCategorySettingActivity openEditor() {
        DrawerCategorySettingActivity activity =
                Robolectric.buildActivity(DrawerCategorySettingActivity.class).setup().get();
        relayout(activity);
        return activity;
    }

    private static void relayout(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Lays the activity out again before each lookup. The RecyclerView only binds holders for rows
     * that have been laid out, and findViewHolderForAdapterPosition returns null for the others.
     */
    private static View row(Activity activity, int position) {
        relayout(activity);
        RecyclerView list = activity.findViewById(R.id.cate_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types the name into the open create or edit dialog and confirms it. */
    private static void confirmName(String name) {
        // The create and edit dialogs both put their text field under android.R.id.edit, so one
        // helper serves both.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createRenameAndHideWriteTheCategoryPrefsAndPickedAppsJoinTheDrawerCategory() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        DrawerCategorySettingActivity activity = openEditor();
        RecyclerView list = activity.findViewById(R.id.cate_list);
        // Three items: the header row plus the two seeded categories.
        assertEquals(3, list.getAdapter().getItemCount());

        // Create: the new category goes first and the app picker opens for it.
        row(activity, 0).findViewById(R.id.btn_add).performClick();
        // The new key goes before the existing ones in the saved order. It gets the given title,
        // the "Other" icon and a shown state.
        confirmName("Work");
        assertEquals("new_cate_key_2;Game;Social;", prefs.getString("pref_cate_list", null));
        assertEquals("Work", prefs.getString("new_cate_key_2_title", null));
        assertEquals("Other", prefs.getString("new_cate_key_2_icon", null));
        assertTrue(prefs.getBoolean("new_cate_key_2_state", false));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AppsSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is started for a result with request code 19. Its extra names the category
        // that the picked apps will join.
        assertEquals(19, picker.requestCode);
        assertEquals("new_cate_key_2", picker.intent.getStringExtra("drawer_cate_key_extra"));

        // The picker's answer puts the chosen apps into the category in the drawer.
        ComponentKey maps = new ComponentKey(new ComponentName("com.example.maps", "com.example.maps.MainActivity"), null);
        // Builds the reply the picker would send: the chosen component keys under "apps", plus the
        // same category key.
        ArrayList<ComponentKey> apps = new ArrayList<>();
        apps.add(maps);
        Intent result = new Intent().putParcelableArrayListExtra("apps", apps)
                .putExtra("drawer_cate_key_extra", "new_cate_key_2");
        // Delivers the reply to the activity as its result for this request, which applies the
        // chosen apps to the launcher's app store.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
        assertTrue(launcher.getAppsView().getAppsStore().getApp(maps).categoryInfos.contains("new_cate_key_2"));

        // Rename Game (now the second category).
        row(activity, 2).findViewById(R.id.edit).performClick();
        // After Work was inserted, Game sits at position 2. Renaming it writes only its title; its
        // key stays "Game".
        confirmName("Play");
        assertEquals("Play", prefs.getString("Game_title", null));

        // Hide Social.
        CheckBox show = row(activity, 3).findViewById(R.id.btn_show);
        // Social is now at position 3, and its box starts checked because it is shown.
        assertTrue(show.isChecked());
        show.performClick();
        assertFalse(prefs.getBoolean("Social_state", true));
        // Hiding writes only the state entry; the title is left as it was.
        assertEquals("Social", prefs.getString("Social_title", null));
    }

    @Test
    public void anEmptyNameCreatesNothing() {
        DrawerCategorySettingActivity activity = openEditor();
        row(activity, 0).findViewById(R.id.btn_add).performClick();
        // An empty name is refused with a toast. The saved order stays unchanged, and no picker is
        // started.
        confirmName("");

        assertEquals("Category Name can not empty!", ShadowToast.getTextOfLatestToast());
        assertEquals("Game;Social;", prefs.getString("pref_cate_list", null));
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void deleteInEditModeDropsTheKeyFromTheSavedOrder() {
        DrawerCategorySettingActivity activity = openEditor();
        // The title's edit button swaps each row's check box for a delete button.
        row(activity, 0).findViewById(R.id.btn_del).performClick();
        // In edit mode each category row hides its check box. Game, at position 1, is checked
        // here.
        View game = row(activity, 1);
        assertEquals(View.GONE, game.findViewById(R.id.btn_show).getVisibility());

        // Deleting asks for confirmation; only the positive button removes the key.
        game.findViewById(R.id.btn_del).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Game's key and its ';' are gone from the saved order.
        assertEquals("Social;", prefs.getString("pref_cate_list", null));
    }

    @Test
    public void thePickedFitnessIconIsTheOneShownWhenTheEditorOpensAgain() {
        DrawerCategorySettingActivity activity = openEditor();
        row(activity, 1).findViewById(R.id.edit).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The icon control in the edit dialog opens a bottom sheet that lists the icons to choose
        // from.
        edit.findViewById(R.id.icon_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet's list is measured and laid out on its own, so its rows get view holders.
        RecyclerView icons = ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.rv);
        icons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        icons.layout(0, 0, 1080, 1920);
        // The eighth icon of the picker is the fitness one.
        icons.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.icon_edit).performClick();
        // The chosen icon is saved only when the edit dialog is confirmed.
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A fresh editor reads the icon back from the preferences. The shadow reports which
        // drawable resource the row's image was made from.
        ImageView icon = row(openEditor(), 1).findViewById(R.id.cate_icon);
        assertEquals(R.drawable.cat_fitness, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void creatingACategoryKeepsAHiddenCategoryHidden() {
        prefs.edit().putBoolean("Social_state", false).commit();
        DrawerCategorySettingActivity activity = openEditor();
        // Social is stored as hidden, so its box starts unchecked at position 2.
        assertFalse(((CheckBox) row(activity, 2).findViewById(R.id.btn_show)).isChecked());

        row(activity, 0).findViewById(R.id.btn_add).performClick();
        confirmName("Work");
        // Work now takes position 1, so Social moves to position 3. Its hidden state must still be
        // both stored and shown.
        relayout(activity);

        assertFalse(prefs.getBoolean("Social_state", true));
        assertTrue(prefs.getBoolean("Game_state", true));
        assertFalse(((CheckBox) row(activity, 3).findViewById(R.id.btn_show)).isChecked());
    }
}
