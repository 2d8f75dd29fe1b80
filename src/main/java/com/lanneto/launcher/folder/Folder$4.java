package com.lanneto.launcher.folder;

final class Folder$4 implements Runnable {
    // Selects which of the merged runnables this instance acts as.
    public final int kind;
    final Folder this$0;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Folder folder = this.this$0;
        switch (i) {
            case 0:
                // The folder is replaced when at most one item is left. A count of two or more keeps
                // it.
                if (folder.getItemCount() <= 1) {
                    folder.replaceFolderWithFinalItem();
                    return;
                }
                return;
            case 1:
                folder.mLauncher.exitSpringLoadedDragModeDelayed(500, null, true);
                return;
            default:
                folder.mLauncher.getUserEventDispatcher().resetElapsedContainerMillis();
                return;
        }
    }

    public Folder$4(Folder folder, int i) {
        this.kind = i;
        this.this$0 = folder;
    }
}
