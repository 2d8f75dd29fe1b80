/*
 * Tests the settings search page. Typing a title lists settings whose titles contain it, ignoring
 * case, a query that no title contains empties the list, and tapping a result opens a page. The
 * second test taps the first result for two titles and expects no "doHighlight" log.
 */
package com.lanneto.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J51_SearchFragmentTest {

    @Test
    public void typingListsTheMatchingSettingsAndATapOpensItsPage() {
        SettingsActivity activity = SettingsPages.open(null);
        LauncherSettingFragment main = (LauncherSettingFragment)
                activity.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        // The search entry opens the search page in the same activity; idling runs the posted
        // transaction.
        main.findPreference("setting_search").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String title = activity.getString(R.string.notification_counter);
        ((EditText) activity.findViewById(R.id.search)).setText(title);
        RecyclerView list = activity.findViewById(R.id.search_rv);
        // Measure and layout are needed before the RecyclerView creates view holders to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        // The match count is kept so that every result can be checked once the same query is typed
        // again.
        int count = list.getAdapter().getItemCount();
        assertTrue(count > 0);
        ((EditText) activity.findViewById(R.id.search)).setText("no setting has this title");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.search)).setText(title);
        shadowOf(Looper.getMainLooper()).idle();
        // Layout runs again after the data change so that a holder exists for each position.
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            assertTrue(((TextView) holder.itemView.findViewById(android.R.id.title)).getText().toString()
                    .toLowerCase().contains(title.toLowerCase()));
        }

        // Tapping the first result must leave a LauncherSettingFragment in the fragment container.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof LauncherSettingFragment);
    }

    @Test
    public void aTappedResultFindsItsRowOnThePage() {
        // Each title is searched in a fresh activity. Its first result is tapped and the looper
        // runs so the target page can look for its row.
        for (int title : new int[]{R.string.accent_color, R.string.pref_folder_preview_style}) {
            SettingsActivity activity = SettingsPages.open(null);
            SettingsPages.openEntry(activity, "setting_search");
            ((EditText) activity.findViewById(R.id.search)).setText(activity.getString(title));
            RecyclerView list = activity.findViewById(R.id.search_rv);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A key its page lacks is only logged; no row is shown.
        assertTrue(ShadowLog.getLogsForTag("doHighlight").isEmpty());
    }
}
