/*
 * Ends a workspace page fade by setting that page's shortcuts container to GONE when the target
 * alpha is zero and to VISIBLE otherwise, so a faded-out page is also removed from drawing and
 * touch.
 */
package com.lanneto.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lanneto.launcher.CellLayout;

final class CellVisibilityListener extends AnimatorListenerAdapter {

    final CellLayout cellLayout;

    final float finalAlpha;

    public CellVisibilityListener(float alpha, CellLayout cl) {
        super();

        finalAlpha = alpha;
        cellLayout = cl;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // An exact comparison works because finalAlpha is the caller's literal target, such as
        // 0.0f from Folder2.setWorkspaceAlpha, not an animated value.
        if (finalAlpha == 0F) {
            cellLayout.getShortcutsAndWidgets().setVisibility(View.GONE);
            return;
        }
        cellLayout.getShortcutsAndWidgets().setVisibility(View.VISIBLE);
    }
}
