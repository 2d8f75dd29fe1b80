/*
 * Robolectric tests of the Icon Studio editor MainActivity, opened with a "config" extra. The
 * extra is empty for a new pack or names a saved pack folder. The editor's work finishes after
 * setup, so each test waits through waitFor, which alternates main-looper idling with short sleeps
 * until a condition holds. Edits go through the tab fragments' action handlers and the bottom
 * sheets they open, and results are read back from editor.config. Dialog fields are found with
 * findEditText, which walks the dialog's view tree.
 */
package com.galnerel.edit.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.bean.IconConfig;
import com.galnerel.edit.studio.bean.SubConfigs;
import com.galnerel.edit.studio.fragment.BaseFragment;
import com.galnerel.edit.studio.fragment.StrokeBottomSheetFragment;
import com.galnerel.edit.studio.fragment.TextureBottomSheetFragment;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import newer.galaxya.launcher.R;

import unnamed.ActionEvent;

/**
 * J70, the Icon Studio editor: a new pack is drawn in the preview and, once named in the save
 * dialog, written out as configs.json and preview.png, with the pack's appfilter.xml and the
 * bundled icons it maps.
 */
@RunWith(RobolectricTestRunner.class)
public class J70_IconStudioEditorTest {

    @Test
    public void savingANewPackWritesItsFiles() throws Exception {
        MainActivity editor = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("config", "")).setup().get();
        // The preview drawable marks the first render. saving is expected to be true already here,
        // before the save button is pressed, and false only after the dialog's save completes.
        waitFor(() -> editor.binding.previewImage.getDrawable() != null);
        assertTrue(editor.saving);

        editor.findViewById(R.id.save).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With no pack of that name on disk, the dialog offers "IconPack".
        EditText name = findEditText(dialog.getWindow().getDecorView());
        assertEquals("IconPack", name.getText().toString());
        name.setText("MyIconPack 1");
        // Confirming starts the write; waitFor then polls until saving drops back to false.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !editor.saving);

        // Two outputs sit under icon_studio. configs/<name> holds the editable config and preview.
        // <name> itself holds the built pack, with appfilter.xml and icon PNGs such as
        // ic_digital_clock.
        File studio = new File(editor.getExternalFilesDir(null), "icon_studio");
        File saved = new File(studio, "configs/MyIconPack 1");
        IconConfig config = new Gson().fromJson(new String(Files.readAllBytes(
                new File(saved, "configs.json").toPath()), StandardCharsets.UTF_8), IconConfig.class);
        assertEquals("MyIconPack 1", config.getTitle());
        assertNotNull(BitmapFactory.decodeFile(new File(saved, "preview.png").getPath()));
        File output = new File(studio, "MyIconPack 1");
        assertTrue(new String(Files.readAllBytes(new File(output, "appfilter.xml").toPath()),
                StandardCharsets.UTF_8).contains("drawable=\"ic_digital_clock\""));
        assertNotNull(BitmapFactory.decodeFile(new File(output, "ic_digital_clock.png").getPath()));
        // After the save, configName holds the name typed into the dialog.
        assertEquals("MyIconPack 1", editor.configName);
    }

    @Test
    public void strokeSheetEditsTheLogoStroke() throws Exception {
        MainActivity editor = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("config", "")).setup().get();
        waitFor(() -> editor.binding.previewImage.getDrawable() != null);
        // Fragment 0 is the logo tab; its handler opens the stroke sheet on a "Stroke" action.
        BaseFragment logoTab = editor.getFragments().getValue().get(0);

        logoTab.handler.onAction(new ActionEvent("Stroke"));
        // Idling commits the fragment transaction that shows the sheet, so findFragmentByTag can
        // find it.
        shadowOf(Looper.getMainLooper()).idle();
        StrokeBottomSheetFragment sheet = (StrokeBottomSheetFragment)
                logoTab.getChildFragmentManager().findFragmentByTag("StrokeBottomSheetFragment");
        // Progress 5 is expected to become a stroke width of 0.05, that is progress / 100.
        sheet.binding.widthContainer.binding.seekbar.setProgress(5);
        // The toggle changes the config directly, with no confirm step before it is read below.
        sheet.binding.toggle.setChecked(false);

        IconConfig config = editor.config.getValue();
        assertEquals(0.05f, config.getLogo().getStroke().getWidth(), 0.0001f);
        assertFalse(config.getLogo().getStroke().getEnabled());
    }

    @Test
    public void textureSheetPicksAndEnablesATexture() throws Exception {
        MainActivity editor = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("config", "")).setup().get();
        waitFor(() -> editor.binding.previewImage.getDrawable() != null);
        // Tab 2 is selected and the looper idled before fragment 2, the global tab, is taken from
        // the list.
        editor.binding.tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        BaseFragment globalTab = editor.getFragments().getValue().get(2);

        globalTab.handler.onAction(new ActionEvent("Texture"));
        shadowOf(Looper.getMainLooper()).idle();
        TextureBottomSheetFragment sheet = (TextureBottomSheetFragment)
                globalTab.getChildFragmentManager().findFragmentByTag("TextureBottomSheetFragment");
        RecyclerView list = sheet.binding.recyclerView;
        // The texture rows may appear after the sheet opens; clicking index 2 is expected to pick
        // "texture03".
        waitFor(() -> list.getChildCount() > 2);
        list.getChildAt(2).performClick();
        sheet.binding.enabledToggle.setChecked(true);

        IconConfig config = editor.config.getValue();
        assertEquals("texture03", config.getGlobal().getTexture().getType());
        assertTrue(config.getGlobal().getTexture().getEnabled());
    }

    @Test
    public void pickedAppGetsALookOfItsOwn() throws Exception {
        // A launcher ResolveInfo for a mail app is registered with the shadow package manager,
        // giving the editor one installed app to list.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.MainActivity";
        mail.activityInfo.applicationInfo = new ApplicationInfo();
        mail.activityInfo.applicationInfo.packageName = "com.example.mail";
        mail.nonLocalizedLabel = "Mail";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), mail);
        // A saved pack "Mine" holding only a title is written before the editor opens it by name.
        File pack = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "icon_studio/configs/Mine");
        pack.mkdirs();
        Files.write(new File(pack, "configs.json").toPath(), "{\"title\":\"Mine\"}".getBytes(StandardCharsets.UTF_8));
        MainActivity editor = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("config", "Mine")).setup().get();
        waitFor(() -> editor.binding.previewImage.getDrawable() != null);

        editor.binding.changeIconButton.performClick();
        // changeIconButton is expected to grow uiState to two entries. The preview list then shows
        // two rows, and row 1 is the mail app.
        waitFor(() -> editor.uiState.getValue().size() == 2);
        editor.binding.previewButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment tagged "icon_preview" has the RecyclerView itself as its root view.
        RecyclerView apps = (RecyclerView) editor.getSupportFragmentManager().findFragmentByTag("icon_preview").getView();
        waitFor(() -> apps.getChildCount() == 2);
        apps.getChildAt(1).performClick();

        SubConfigs selected = (SubConfigs) editor.selectedIcon.getValue();
        // The key joins package and activity name with an underscore. The file name is
        // "sub_configs_" + key + ".json". The pack title stays "Mine", and the new entry joins
        // iconPacks.
        assertEquals("com.example.mail_com.example.mail.MainActivity", selected.getKey());
        assertEquals("sub_configs_com.example.mail_com.example.mail.MainActivity.json", selected.getName());
        assertEquals("Mine", editor.iconConfig.getTitle());
        assertTrue(editor.iconPacks.getValue().contains(selected));
    }

    @Test
    public void offeredNameSkipsPacksThatExist() throws Exception {
        MainActivity editor = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("config", "")).setup().get();
        // Folders IconPack and IconPack 1 exist before the dialog opens, so the offered name skips
        // both and becomes "IconPack 2".
        new File(editor.getExternalFilesDir(null), "icon_studio/configs/IconPack").mkdirs();
        new File(editor.getExternalFilesDir(null), "icon_studio/configs/IconPack 1").mkdirs();
        // Here waitFor waits only for saving to turn true, not for the preview drawable.
        waitFor(() -> editor.saving);

        editor.findViewById(R.id.save).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("IconPack 2", findEditText(dialog.getWindow().getDecorView()).getText().toString());
    }

    /** Runs the main looper until condition holds, giving the editor's IO work up to ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of idle plus a 20 ms sleep make the ten seconds. If the condition is still
        // false, the assert fails here rather than at a later step working on half-done state.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Depth-first search returning the first EditText, the view itself included, or null when
     * there is none.
     */
    static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // A view that is neither an EditText nor a ViewGroup ends its branch with null.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
