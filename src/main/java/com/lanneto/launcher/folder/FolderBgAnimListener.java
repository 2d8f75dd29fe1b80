/*
 * Listener for the background and close animators, picked by mode. At the end, mode 0 replaces the
 * current page's long-press background with a transparent one and any other mode runs
 * Folder2.finishClose. At the start, mode 1 sends the folder-closed string as an accessibility
 * announcement, before finishClose runs at the end of the same close animation.
 */
package com.lanneto.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.lanneto.launcher.Utilities;

import newer.galaxya.launcher.R;

final class FolderBgAnimListener extends AnimatorListenerAdapter {

    final Folder2 folder;

    public FolderBgAnimListener(Folder2 folder, int mode) {
        this.mode = mode;
        this.folder = folder;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                Folder2.getCurrentPage(folder).setBackground(new ColorDrawable(Color.TRANSPARENT));
                break;

            default:
                Folder2.finishClose(folder);
                break;
        }
    }

    final int mode;

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 1:
                View folderView = this.folder;
                Utilities.sendCustomAccessibilityEvent(
                  folderView,
                  AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
                  folderView.getContext().getString(R.string.folder_closed));
                break;

            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
