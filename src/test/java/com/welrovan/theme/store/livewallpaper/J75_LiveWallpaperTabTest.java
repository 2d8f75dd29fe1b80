/*
 * Opens KKStoreTabHostActivity straight onto its wallpaper page with the live wallpaper tab
 * selected, then checks the list and what follows a tap. A tap asks the system, through
 * ACTION_CHANGE_LIVE_WALLPAPER, to set the chosen service. When the store resumes with that
 * service set as the system wallpaper, the selected entry's thumbnail file is deleted and a
 * success toast is shown. The store's controller is kept in a field so a test can pause and resume
 * the same activity.
 */
package com.welrovan.theme.store.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.fragment.WallpaperTabFragment;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import newer.galaxya.launcher.R;

/** The store opened on its live wallpaper page lists the bundled live wallpapers. */
@RunWith(RobolectricTestRunner.class)
public class J75_LiveWallpaperTabTest {

    /**
     * Set by openLiveWallpaperPage; the tests use it to read started intents and to pause and
     * resume the store.
     */
    private ActivityController<KKStoreTabHostActivity> mStore;

    private LiveWallpaperTabView openLiveWallpaperPage() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), KKStoreTabHostActivity.class);
        // The WALLPAPER page extra and an EXTRA_CURRENT_THEME of 1 are expected to land on pager
        // item 1, the live wallpaper tab, which the assertion at the end of this method checks.
        intent.putExtra(KKStoreTabHostActivity.EXTRA_STORE_PAGE, "WALLPAPER");
        intent.putExtra("EXTRA_CURRENT_THEME", 1);
        mStore = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup();
        WallpaperTabFragment page = null;
        LiveWallpaperTabView tab = null;
        long end = System.currentTimeMillis() + 10000;
        // The fragment and its recycler appear asynchronously, so the loop rescans the fragment
        // manager for up to ten seconds, until the live wallpaper view has at least one laid-out
        // child.
        while ((tab == null || tab.recyclerView.getChildCount() == 0) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : mStore.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WallpaperTabFragment) {
                    page = (WallpaperTabFragment) fragment;
                    tab = (LiveWallpaperTabView) page.getLiveWallpaperView();
                }
            }
        }
        assertEquals(1, page.getViewPager().getCurrentItem());
        return tab;
    }

    @Test
    public void tappingAWallpaperAsksTheSystemToSetIt() throws Exception {
        LiveWallpaperTabView tab = openLiveWallpaperPage();

        // Seven wallpapers are listed with Waves first; child 1 is expected to be the Bezier
        // clock, whose service is named in the request below.
        assertEquals(7, tab.recyclerView.getAdapter().getItemCount());
        TextView first = tab.recyclerView.getChildAt(0).findViewById(R.id.livewallpaper_name);
        assertEquals("Waves", first.getText().toString());
        tab.recyclerView.getChildAt(1).performClick();

        // The wallpaper is not set directly: the request goes through the system's live wallpaper
        // intent, with the service's component as an extra.
        Intent set = shadowOf(mStore.get()).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        ComponentName component = set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(BezierWallpaperService.class.getName(), component.getClassName());
    }

    @Test
    public void comingBackWithTheWallpaperSetDropsItsOldThumbnail() throws Exception {
        LiveWallpaperTabView tab = openLiveWallpaperPage();
        tab.recyclerView.getChildAt(0).performClick();
        // A file is created at the selected wallpaper's thumbnail path so that its removal can be
        // observed.
        File thumbnail = new File(tab.wallpaperAdapter.selectedWallpaper.filePath);
        thumbnail.getParentFile().mkdirs();
        assertTrue(thumbnail.createNewFile());

        // The system's live wallpaper preview sets the service, then the store comes back.
        shadowOf(mStore.get().getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // The permission grant lets setWallpaperComponent succeed in the test process.
        WallpaperManager.getInstance(mStore.get()).setWallpaperComponent(new ComponentName(mStore.get(), WaveLiveWallpaperService.class));
        // Only the resume that follows the wallpaper change is expected to delete the thumbnail
        // and show the toast.
        mStore.pause().resume();

        assertFalse(thumbnail.exists());
        assertEquals("Set wallpaper success", ShadowToast.getTextOfLatestToast());
    }
}
