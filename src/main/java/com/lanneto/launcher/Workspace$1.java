package com.lanneto.launcher;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanneto.launcher.color.LauncherPrefs;

/**
 * Double-tap listener for the workspace. It triggers gesture action 7 only while
 * Workspace.canRunGesture(workspace) and mDoubleTapGestureOn are both true. In the overview a
 * single tap on the page leaves it.
 */
final class Workspace$1 extends GestureDetector.SimpleOnGestureListener {
    final Workspace workspace;

    public Workspace$1(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        Workspace workspace = this.workspace;
        if (Workspace.canRunGesture(workspace) && Workspace.mDoubleTapGestureOn) {
            LauncherPrefs.startGestureAction(7, workspace.mLauncher);
        }
        // The base class returns false, so the double tap is never reported as consumed here.
        return super.onDoubleTap(motionEvent);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        if (workspace.mLauncher.isInOverviewMode()) {
            workspace.mLauncher.showWorkspace(true);
        }
        return false;
    }
}
