/*
 * Exercises the toolbox screen reached from the desktop. The desktop item with its new badge
 * starts the toolbox for a result. Each tile, found by the host of its intent's data URI, starts
 * its own screen or hands a result back to the launcher. The tile helper waits for the grid's
 * adapter, which is built off the main thread, lays the grid out tall enough to create its rows
 * and returns the tile. Each test then checks the next started activity, a preference or the
 * result the launcher receives.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.badge.NewBadgeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * J106, the toolbox: the desktop item opens it; each tile carries a <pkg>://<host> intent and a
 * tap runs that host's branch.
 */
@RunWith(RobolectricTestRunner.class)
public class J106_ToolboxTest {

    /** Waits for the tiles built off the main thread, lays the grid out and returns the tile. */
    private static View tile(ToolboxActivity toolbox, String host) throws InterruptedException {
        // Polls until the adapter is set or the uptime clock passes 10 s beyond now, sleeping 20
        // ms and idling the main looper each round so the posted adapter can be set.
        long end = SystemClock.uptimeMillis() + 10000;
        while (toolbox.binding.toolboxContent.getAdapter() == null && SystemClock.uptimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView grid = toolbox.binding.toolboxContent;
        // A 6000 px height lets the RecyclerView create views for rows far below the first screen,
        // since it only builds children for the area it lays out.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 6000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Tiles are matched by the host part of their intent's data URI, such as round_corner.
            if (host.equals(((ShortcutInfo) cell.getTag()).intent.getData().getHost())) {
                return cell;
            }
        }
        throw new AssertionError("no tile " + host);
    }

    @Test
    public void desktopToolboxItemWithNewBadgeOpensToolboxForResult() throws Exception {
        LauncherTestSupport.resetProcessState();
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        CellLayout page = (CellLayout) launcher.getWorkspace().getPageAt(0);
        // The toolbox item is expected at column 0, row 4 of page 0.
        BubbleTextView item = (BubbleTextView) page.getChildAt(0, 4);
        assertEquals("Toolbox", item.getText().toString());
        assertTrue(item.getIcon() instanceof NewBadgeDrawable);

        item.performClick();

        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Launcher.REQUEST_OPEN_TOOLBOX, started.requestCode);
        // The intent is resolved through the package manager, so the check holds whether or not it
        // names the class directly.
        assertEquals(ToolboxActivity.class.getName(), launcher.getPackageManager()
                .resolveActivity(started.intent, 0).activityInfo.name);
        // The click also clears the new badge from the icon.
        assertFalse(item.getIcon() instanceof NewBadgeDrawable);

        // Its page-effect tile returns RESULT_OK, and the launcher shows the effects panel.
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class, new Intent(started.intent)).setup().get();
        tile(toolbox, "desktop_page_effect").performClick();
        // The tile's click finishes the toolbox. Its result code is then fed back to the launcher
        // with the same intent and no data, as on a return from the toolbox.
        assertTrue(toolbox.isFinishing());
        shadowOf(launcher).receiveResult(started.intent, shadowOf(toolbox).getResultCode(), null);
        // The shown effects pager proves the launcher acted on that result.
        assertTrue(launcher.findViewById(R.id.effects_pager).isShown());
    }

    @Test
    public void roundCornerTileClearsFirstRunAndOpensCornerScreen() throws Exception {
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class).setup().get();

        tile(toolbox, "round_corner").performClick();

        // Reading with a default of true means the check fails unless the tile stored false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(toolbox).getBoolean("pref_is_first", true));
        Intent started = shadowOf(toolbox).getNextStartedActivity();
        assertEquals(rounded.corners.roundcorner.MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void kidZoneStatsDiyAnd3dStoreTilesOpenTheirScreens() throws Exception {
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class).setup().get();
        String[][] tiles = {
                {"kid_zone", "com.lanneto.kidzone.KidZoneGuide"},
                {"app_stats", "com.example.application.usetime.AppStatsApplicationActivity"},
                {"diy_wallpaper", "com.renmeria.RenmeRiaActivity"},
                {"parallax_wallpaper", "com.evmeria.store.wallpaper3dStoreMain"}};
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // activity its own click started.
        for (String[] tile : tiles) {
            tile(toolbox, tile[0]).performClick();
            assertEquals(tile[1], shadowOf(toolbox).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void feedbackTileOpensTheFeedbackScreen() throws Exception {
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class).setup().get();

        tile(toolbox, "feedback").performClick();

        assertEquals("com.example.feedback_client.MainActivity",
                shadowOf(toolbox).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tilesShowWithoutTheLoadingViewOverALiveWallpaper() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Setting a live wallpaper component needs this permission granted to the app first.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        android.app.WallpaperManager.getInstance(app).setWallpaperComponent(new android.content.ComponentName(
                app, com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService.class));
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class).setup().get();

        // Only waits for the grid to fill; the tile itself is not clicked.
        tile(toolbox, "round_corner");

        assertEquals(View.GONE, toolbox.binding.loading.getVisibility());
    }
}
