package com.lanneto.launcher;

import android.animation.AnimatorSet;

/**
 * Animators of the launcher's views.
 */
public class LauncherAnimUtils {

    public static AnimatorSet createAnimatorSet() {
        return new AnimatorSet();
    }
}
