/*
 * Alarm callback picked by mode: zero completes a drag exit on a Folder2 owner, and any other mode
 * opens a FolderIcon owner's folder for an external drag, calling beginExternalDrag before
 * animateOpen.
 */
package com.lanneto.launcher.folder;

import android.view.ViewGroup;

import com.lanneto.launcher.OnAlarmListener;

final class FolderAlarmListener implements OnAlarmListener {

    public final int mode;

    final ViewGroup owner;

    public FolderAlarmListener(ViewGroup viewGroup, int mode) {
        this.mode = mode;
        this.owner = viewGroup;
    }

    @Override
    public final void onAlarm() {
        switch (this.mode) {
            case 0:
                ((Folder2) this.owner).completeDragExit();
                return;
            default:
                FolderIcon folderIcon = (FolderIcon) this.owner;
                folderIcon.mFolder.beginExternalDrag();
                folderIcon.mFolder.animateOpen();
                return;
        }
    }
}
