package unnamed;

import android.os.SystemClock;

/**
 * Paces frames: awaitNextFrame returns no sooner than FRAME_MILLIS after the previous frame it let
 * through, so the render threads sharing one clock draw at most about 60 frames a second together.
 */
public final class FrameClock {
    public static final long FRAME_MILLIS = 16L;

    public long lastFrame;

    public final synchronized void awaitNextFrame() {
        long wait = lastFrame + FRAME_MILLIS - SystemClock.uptimeMillis();
        if (wait > 0) {
            SystemClock.sleep(wait);
        }
        lastFrame = SystemClock.uptimeMillis();
    }
}
