/*
 * Tests the live wallpaper renderer against the default preferences and a listener stub that
 * counts render requests. The first test checks which stored layer paths each mode reads. The
 * second checks how a step eases the current offset toward a target set from the gravity readings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperRendererTest {
    /**
     * Each requestRender call on the stub adds one.
     */
    int renders;
    final PreviewVisibilityListener view = new PreviewVisibilityListener() {
        @Override
        public void requestRender() {
            renders++;
        }

        @Override
        public void onScreenStateChanged(boolean visible) {
        }
    };

    @Test
    public void previewAndWallpaperReadTheirOwnLayerListsUpToTheStoredSize() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("picURL_0", "/w/back.png").putString("picURL_1", "/w/front.png")
                .putString("picURL_2", "/w/stale.png").putInt("picURL_size", 2)
                .putString("picPreURL_0", "/p/only.png").putInt("picPreURL_size", 1).commit();

        // picURL_2 is left out because picURL_size limits the list to two entries.
        assertEquals(Arrays.asList("/w/back.png", "/w/front.png"),
                new LiveWallpaperRenderer(context, view, false).layerPaths());
        // In preview mode the renderer reads the picPreURL keys instead of the picURL keys.
        assertEquals(Arrays.asList("/p/only.png"), new LiveWallpaperRenderer(context, view, true).layerPaths());
    }

    @Test
    public void eachStepEasesATenthOfTheWayToTheScaledTilt() {
        LiveWallpaperRenderer renderer = new LiveWallpaperRenderer(RuntimeEnvironment.getApplication(), view, false);
        renderer.sensitivityX = 0.5f;
        renderer.sensitivityY = 0.25f;
        // Full gravity on x reaches the edge (1); half gravity on y at a quarter sensitivity gives 0.25.
        renderer.setTargetOffset(9.8f, -4.9f);
        renderer.step();
        // One tenth of the way from 0 to the target 1 gives 0.1; for y, a tenth of the way from 0
        // to -0.25 gives -0.025.
        assertEquals(0.1f, renderer.currentX, 1e-6f);
        assertEquals(-0.025f, renderer.currentY, 1e-6f);
        assertEquals(1, renders);

        // A tilt beyond gravity is held at the edge.
        renderer.setTargetOffset(30f, 0f);
        renderer.currentX = 1f;
        renderer.currentY = 0f;
        renderer.step();
        assertEquals(1f, renderer.currentX, 0f);
        // With the offset already at the edge, the step leaves it at 1, and the count stays at 1,
        // so no render is requested when nothing moves.
        assertEquals(1, renders);
    }
}
