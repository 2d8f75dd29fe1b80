/*
 * Starts the launcher on first run and reads the icon bitmap of the app in the first cell of page
 * 0. Each test applies a theme, through the welcome guide or through the theme store's Mine tab
 * and its apply screen, then checks the bitmap's top-left pixel against that theme's plate colour.
 * Both tests share the static launcher field that startWithMusic sets. Native graphics mode makes
 * bitmap pixels real, so getPixel reflects what was drawn.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.ThemeApplyActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import newer.galaxya.launcher.R;

/** J110 on the desktop: a theme picked on the welcome guide, or a built-in one in Mine, puts the icons on its own plate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J110_GuideThemeIconsTest {

    @Test
    public void theFirstThemeHasItsPlate() throws Exception {
        ShortcutInfo music = startWithMusic();
        // Picks the first theme image on the guide and then presses its go button.
        launcher.findViewById(R.id.iv_image1).performClick();
        launcher.findViewById(R.id.ripple_go).performClick();
        // Two seconds of looper time let the icons be redrawn before the pixel is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0xFFE91E63, music.iconBitmap.getPixel(0, 0));
    }

    /** J77/J78: Native, a built-in theme of the store's Mine tab, applied from its page. */
    @Test
    public void aBuiltInThemeAppliedInMineHasItsPlate() throws Exception {
        ShortcutInfo music = startWithMusic();
        MineThemeView themes = (MineThemeView) Robolectric.buildActivity(MineTabActivity.class).setup().get().themeContainer;
        RecyclerView grid = themes.mThemeGridvView;
        // The grid's holder for position 1 is created and bound by hand, without laying the grid
        // out.
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(1));
        grid.getAdapter().bindViewHolder(cell, 1);
        cell.itemView.findViewById(R.id.mine_theme_pic).performClick();
        // The picture's click starts the apply screen; its intent is read from the application
        // shadow and used to build that screen.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(ThemeApplyActivity.class, open).setup().get()
                .findViewById(R.id.theme_download_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0xFFFF9800, music.iconBitmap.getPixel(0, 0));
    }

    private static Launcher launcher;

    private static ShortcutInfo startWithMusic() throws Exception {
        LauncherTestSupport.resetProcessState();
        launcher = LauncherTestSupport.startLauncherFirstRun().get();
        // The tag of the view at column 0, row 0 of page 0 is that icon's ShortcutInfo, whose
        // bitmap the tests read after the theme is applied.
        return (ShortcutInfo) ((CellLayout) launcher.getWorkspace().getPageAt(0)).getChildAt(0, 0).getTag();
    }
}
