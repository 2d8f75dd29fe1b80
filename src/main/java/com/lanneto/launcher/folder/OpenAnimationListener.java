/*
 * Listener with no overrides, so every animator callback does nothing.
 */
package com.lanneto.launcher.folder;

import android.animation.AnimatorListenerAdapter;

final class OpenAnimationListener extends AnimatorListenerAdapter {
}
