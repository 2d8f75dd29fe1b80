/*
 * Writes the saved theme feed file directly, so no server is used, then opens
 * KKStoreTabHostActivity on the theme page and uses the sort dialog. The latest list starts in
 * file order, with Zebra before Apple. Picking the second item of the sort dialog must store 1
 * under SORT_KEY in SORT_PREFS and reorder the list so that Apple comes first.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.fragment.ThemeTabFragment;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Online themes in the store: the sort button's choice is stored and reorders the latest page. */
@RunWith(RobolectricTestRunner.class)
public class J74_ThemeSortTest {

    @Test
    public void sortByNameIsStoredAndApplied() throws Exception {
        // The file is written before the activity starts, so the theme page can load these two
        // themes when it is created.
        File feed = new File(RuntimeEnvironment.getApplication().getFilesDir(), ThemeConfigService.CONFIG_FILE);
        try (FileWriter writer = new FileWriter(feed)) {
            writer.write("{\"version\":2,\"themes\":[{\"name\":\"Zebra\",\"package_name\":\"com.oro.launcher.zebra\"},"
                    + "{\"name\":\"Apple\",\"package_name\":\"com.oro.launcher.apple\"}]}");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KKStoreTabHostActivity.class);
        intent.putExtra(KKStoreTabHostActivity.EXTRA_STORE_PAGE, KKStoreTabHostActivity.PAGE_THEME);
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The theme page's fragment is expected under the tag "f0".
        ThemeTabFragment page = (ThemeTabFragment) store.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals("Zebra", page.getLatestView().themes.get(0).name);

        page.getSortButton().performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks item 1 of the dialog list. Reading the key afterwards with a default of -1 shows
        // whether any choice was stored.
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, store.getSharedPreferences(ThemeLatestView.SORT_PREFS, 0)
                .getInt(ThemeLatestView.SORT_KEY, -1));
        assertEquals("Apple", page.getLatestView().themes.get(0).name);
    }
}
