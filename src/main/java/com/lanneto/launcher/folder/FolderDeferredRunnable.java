/*
 * Deferred Folder2 task picked by mode: zero fills every page not yet filled, and any other mode
 * ends spring-loaded drag mode after 500 ms, reporting success.
 */
package com.lanneto.launcher.folder;

final class FolderDeferredRunnable implements Runnable {
    final Folder2 folder;
    public final int mode;

    public FolderDeferredRunnable(Folder2 folder, int mode) {
        this.mode = mode;
        this.folder = folder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Folder2.initAllPages(folder);
                return;
            default:
                folder.mLauncher.exitSpringLoadedDragModeDelayed(500, null, true);
                return;
        }
    }
}
