/*
 * Runnable that snaps the workspace to a target page and passes a completion callback built from
 * itself, which also holds the page it started from.
 */
package com.lanneto.launcher;

final class Workspace$2 implements Runnable {
    final int current;
    final int finalNextPage;
    final Workspace workspace;

    public Workspace$2(Workspace workspace, int finalNextPage, int current) {
        this.workspace = workspace;
        this.finalNextPage = finalNextPage;
        this.current = current;
    }

    @Override
    public final void run() {
        // The callback holds this runnable, so it can read finalNextPage and current after the
        // snap finishes.
        Launcher$finishFirstPageBind$onComplete$1 onComplete = new Launcher$finishFirstPageBind$onComplete$1(8, this);
        this.workspace.snapToPage(this.finalNextPage, onComplete);
    }
}
