/*
 * Drives a MineThemeView hosted in a bare Robolectric activity through two ways of applying a
 * theme, then checks what the launcher is told and how the theme list marks the applied entry.
 * Both tests build the page in the same order: setApply with a launcher package, onCreate,
 * setContentView, onStart, then an idle of the main looper. The first test runs ThemeApplyTask
 * directly on the test thread. The second test clicks a bound grid cell, builds the
 * ThemeApplyActivity that the click started, and presses its button.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;

import unnamed.ThemeInfo;

/** Applying the second theme of the user's list tells the launcher by ACTION_APPLY_THEME. */
@RunWith(RobolectricTestRunner.class)
public class J78_ThemeApplyTest {

    @Test
    public void applyTaskBroadcastsTheThemeAndMarksIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MineThemeView page = new MineThemeView(activity, null);
        page.setApply("com.oro.launcher.o");
        page.onCreate();
        activity.setContentView(page);
        page.onStart();
        // Idling runs whatever onCreate and onStart posted to the main looper, so the theme list
        // is in place before anything reads it.
        shadowOf(Looper.getMainLooper()).idle();

        // The task runs synchronously on the test thread, and the idle that follows delivers
        // anything it posted back to the main looper.
        new ThemeApplyTask(page).run();
        shadowOf(Looper.getMainLooper()).idle();

        Intent apply = null;
        // Scans every broadcast sent so far and keeps the last one with the apply action; if none
        // matches, apply stays null and the first assertion throws a NullPointerException.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("newer.galaxya.launcher.ACTION_APPLY_THEME".equals(sent.getAction())) {
                apply = sent;
            }
        }
        // The page was given com.oro.launcher.o, but the task is expected to apply the entry at
        // index 1, whose package is com.oro.launcher.o.round, and to address the broadcast to the
        // launcher package alone.
        assertEquals("com.oro.launcher.o.round", apply.getStringExtra("EXTRA_THEME_PKG"));
        assertEquals("newer.galaxya.launcher", apply.getPackage());
        assertEquals("com.oro.launcher.o.round", page.mApplyThemePkg);
        // The mark must move: index 1 becomes applied and the entry at index 0 must end up not
        // applied.
        assertTrue(((ThemeInfo) page.mThemeDataList.get(1)).applied);
        assertTrue(!((ThemeInfo) page.mThemeDataList.get(0)).applied);
    }

    @Test
    public void tappedThemeOpensItsApplyPageWhoseApplyMarksItInTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MineThemeView page = new MineThemeView(activity, null);
        page.setApply("com.oro.launcher.o");
        page.onCreate();
        activity.setContentView(page);
        page.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = page.mThemeGridvView;
        // No layout pass runs on the grid, so the test creates and binds the holder for position 2
        // itself, using that position's view type to get the matching cell layout.
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(2));
        grid.getAdapter().bindViewHolder(cell, 2);

        // Under Robolectric the click only records the started intent, so the test builds
        // ThemeApplyActivity from that same intent to carry on the flow.
        cell.itemView.findViewById(R.id.mine_theme_pic).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        ThemeApplyActivity applyPage = Robolectric.buildActivity(ThemeApplyActivity.class, open).setup().get();
        applyPage.findViewById(R.id.theme_download_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After apply, the apply page finishes, the adapter's selection moves to position 2 (the
        // tapped cell), and index 0 loses its mark.
        assertTrue(applyPage.isFinishing());
        assertEquals(2, page.mMineThemeAdapter.selectedPosition);
        assertTrue(((ThemeInfo) page.mMineThemeAdapter.items.get(2)).applied);
        assertTrue(!((ThemeInfo) page.mThemeDataList.get(0)).applied);
    }
}
