/*
 * Runs one of two deferred tasks picked by mode: zero resets the launcher's elapsed container time
 * through a Folder2 owner, and any other mode runs a PreviewBackground owner's scheduled task.
 */
package com.lanneto.launcher.folder;

final class ElapsedResetRunnable implements Runnable {

    final Object owner;

    public final int mode;

    public ElapsedResetRunnable(int mode, Object obj) {
        this.mode = mode;
        this.owner = obj;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((Folder2) this.owner).mLauncher.getUserEventDispatcher().resetElapsedContainerMillis();
                return;
            default:
                PreviewBackground.runScheduledTask((PreviewBackground) this.owner);
                return;
        }
    }
}
