package unnamed;

import android.view.MotionEvent;

/**
 * One effect drawn in a layer of a live-effect wallpaper. It gets the wallpaper's touches, with
 * the offset of the wallpaper on screen, and is paused and resumed with the wallpaper.
 */
public abstract class LayerEffect {
    public void onTouch(MotionEvent event, int[] offset) {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
