package com.lanneto.launcher.folder;

import com.lanneto.launcher.OnAlarmListener;

/**
 * Goes off once the drag has held over one cell of the full-screen folder: the empty cell moves
 * to the target rank, and the target then becomes the new empty cell, so the next alarm
 * reorders from there. The mode is 1, the full-screen folder's.
 */
final class FolderReorderAlarmListener implements OnAlarmListener {
    public final int mode;
    final Folder2 folder;

    public FolderReorderAlarmListener(Folder2 folder, int mode) {
        this.folder = folder;
        this.mode = mode;
    }

    @Override
    public void onAlarm() {
        folder.realTimeReorder(folder.mEmptyCellRank, folder.mTargetRank);
        folder.mEmptyCellRank = folder.mTargetRank;
    }
}
