package com.lanneto.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.lanneto.launcher.Utilities;

/**
 * Listens to the full-screen folder's opening animation (mode 2). At the start the tapped icon
 * is hidden, as the folder grows out of it, and the opening is announced. At the end the folder
 * is open: the runnable runs and the pages not filled yet are filled on the next loop.
 */
final class FolderAnimRunnableListener extends AnimatorListenerAdapter {
    public final int mode;
    final Folder2 folder;
    final Runnable onEnd;

    public FolderAnimRunnableListener(Folder2 folder, Runnable onEnd, int mode) {
        this.folder = folder;
        this.onEnd = onEnd;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The folder may have no open icon, and then only the announcement runs.
        if (Folder2.getOpenFolderIcon(folder) != null) {
            Folder2.getOpenFolderIcon(folder).setVisibility(View.INVISIBLE);
        }
        Utilities.sendCustomAccessibilityEvent(folder, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
                folder.getAccessibilityDescription());
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        folder.mState = 2;
        onEnd.run();
        // Any pending copy is removed before posting, so only one init runnable is queued.
        Folder2.getUiHandler(folder).removeCallbacks(Folder2.getInitAllPageRunnable(folder));
        Folder2.getUiHandler(folder).post(Folder2.getInitAllPageRunnable(folder));
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancelled open is restored to full alpha and scale so the folder is not left half
        // faded. The end callback still runs after a cancel.
        folder.setAlpha(1.0f);
        folder.setScaleX(1.0f);
        folder.setScaleY(1.0f);
        Folder2.getFolderBg(folder).setAlpha(1.0f);
    }
}
