/*
 * Adds a resize frame around a widget host view in its cell layout, unless the workspace is in the
 * middle of a page transition.
 */
package com.lanneto.launcher;

final class Workspace$19 implements Runnable {
    final CellLayout cellLayout;
    final LauncherAppWidgetHostView hostView;
    final Workspace workspace;

    public Workspace$19(Workspace workspace, LauncherAppWidgetHostView launcherAppWidgetHostView, CellLayout cellLayout) {
        this.workspace = workspace;
        this.hostView = launcherAppWidgetHostView;
        this.cellLayout = cellLayout;
    }

    @Override
    public final void run() {
        Workspace workspace = this.workspace;
        // While a page transition is under way no frame is added, and the run has no effect.
        if (!workspace.mIsPageInTransition) {
            workspace.mLauncher.getDragLayer().addResizeFrame(this.hostView, this.cellLayout);
        }
    }
}
