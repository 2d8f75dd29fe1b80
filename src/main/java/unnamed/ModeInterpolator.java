package unnamed;

import android.animation.TimeInterpolator;

/**
 * Timing of an opening animation. Mode 0 (the app picker growing in) starts fast and slows down
 * to the end: 1 - (1 - progress) squared. Other modes run linearly.
 */
public final class ModeInterpolator implements TimeInterpolator {
    private final int mMode;

    public ModeInterpolator(int mode) {
        mMode = mode;
    }

    @Override
    public float getInterpolation(float input) {
        if (mMode == 0) {
            float remaining = 1.0f - input;
            return 1.0f - remaining * remaining;
        }
        return input;
    }
}
