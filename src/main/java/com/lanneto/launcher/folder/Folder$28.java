package com.lanneto.launcher.folder;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener adapter with no overrides, so every event reaches the adapter's empty
 * defaults.
 */
final class Folder$28 extends AnimatorListenerAdapter {
    public Folder$28() {
    }
}
