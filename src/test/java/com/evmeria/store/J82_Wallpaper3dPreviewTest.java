/*
 * Robolectric tests of Wallpaper3dPreview opened directly with a hand-built WallpaperBean of type
 * 1001 whose picUrls hold two layer paths. The first test checks that opening stores those paths
 * and the type in default shared preferences. It also checks that the sensitivity slider drives
 * the renderer and, on release, stores the value and broadcasts a change. The second checks that
 * Apply sends a non-prime user to the prime screen, and once the static prime flag is set, asks
 * the system to change the live wallpaper.
 */
package com.evmeria.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;

import unnamed.PrefListUtils;
import unnamed.WallpaperBean;

@RunWith(RobolectricTestRunner.class)
public class J82_Wallpaper3dPreviewTest {

    @Test
    public void builtInWallpaperPreviewsItsLayersAndSliderStoresTheSensitivity() {
        WallpaperBean bean = new WallpaperBean();
        bean.type = 1001;
        bean.name = "city";
        bean.drawableName = "city_preview";
        bean.picUrls.addAll(Arrays.asList("/layers/back.png", "/layers/front.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Wallpaper3dPreview.class)
                .putExtra("WallpaperBean", bean);
        Wallpaper3dPreview preview = Robolectric.buildActivity(Wallpaper3dPreview.class, intent).setup().get();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(preview);
        ArrayList stored = new ArrayList();
        // PrefListUtils.loadList reads the list saved under "picPreURL" into stored, which should
        // equal the bean's paths in order.
        PrefListUtils.loadList(stored, prefs, "picPreURL");
        assertEquals(bean.picUrls, stored);
        assertEquals(1001, prefs.getInt("WALLPAPER_TYPE", -1));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.glsurface_view).getVisibility());
        assertEquals("Apply", preview.applyButton.getText().toString());

        // Progress 0..20 maps to 0..1; the value is stored when the finger lifts.
        SeekBar slider = preview.findViewById(R.id.sensitivityX);
        // 5 / 20 = 0.25 is expected on the renderer at once, before any release.
        slider.setProgress(5);
        assertEquals(0.25f, preview.glSurfaceView.getRenderer().sensitivityX, 0f);
        // Calls the release callback directly because setProgress produces no touch events. The
        // pref write is checked right away, the broadcast only after the looper is idled.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        assertEquals(0.25f, prefs.getFloat("parallax_wallpaper_sensitivity_x", 0f), 0f);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(preview.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> "action_parallax_sensitivity_change".equals(sent.getAction())));
    }

    @Test
    public void applyingAPrimeWallpaperNeedsPrimeThenAsksToSetTheLiveWallpaper() {
        // Both statics are set false first, so neither prime status nor the built-in case lets the
        // click skip the prime check.
        wallpaper3dStoreMain.sIsPrime = false;
        wallpaper3dStoreMain.internalWallpaper = false;
        WallpaperBean bean = new WallpaperBean();
        bean.type = 1001;
        bean.prime = true;
        bean.drawableName = "city_preview";
        bean.picUrls.addAll(Arrays.asList("/layers/back.png", "/layers/front.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Wallpaper3dPreview.class)
                .putExtra("WallpaperBean", bean);
        Wallpaper3dPreview preview = Robolectric.buildActivity(Wallpaper3dPreview.class, intent).setup().get();

        preview.applyButton.performClick();
        assertEquals("PrimeActivity", shadowOf(preview).getNextStartedActivity().getAction());

        // The finally clears sIsPrime again even if the click throws, so later tests see a
        // non-prime user.
        wallpaper3dStoreMain.sIsPrime = true;
        try {
            preview.applyButton.performClick();
        } finally {
            wallpaper3dStoreMain.sIsPrime = false;
        }
        assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER,
                shadowOf(preview).getNextStartedActivity().getAction());
        // The accepted apply is expected to set pendingApply and save the layers under "picURL", a
        // separate key from the "picPreURL" list written on opening.
        assertTrue(preview.pendingApply);
        ArrayList stored = new ArrayList();
        PrefListUtils.loadList(stored, PreferenceManager.getDefaultSharedPreferences(preview), "picURL");
        assertEquals(bean.picUrls, stored);
    }
}
