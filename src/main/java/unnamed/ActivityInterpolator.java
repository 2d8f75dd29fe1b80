package unnamed;

import android.animation.TimeInterpolator;

/**
 * Timing of an activity's own closing animation. Mode 0 (the app picker's shrink and fade)
 * starts slowly and speeds up to the end: progress squared. Other modes run linearly.
 */
public final class ActivityInterpolator implements TimeInterpolator {
    private final int mMode;

    public ActivityInterpolator(int mode) {
        mMode = mode;
    }

    @Override
    public float getInterpolation(float input) {
        if (mMode == 0) {
            return input * input;
        }
        return input;
    }
}
