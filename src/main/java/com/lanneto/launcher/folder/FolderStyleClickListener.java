/*
 * Handles a tap on a folder popup's style entry. It opens the launcher's folder-style selection
 * dialog for the folder's launcher, then dismisses the popup.
 */
package com.lanneto.launcher.folder;

import android.view.View;
import android.widget.PopupWindow;

import com.lanneto.launcher.Launcher;

public final class FolderStyleClickListener implements View.OnClickListener {
    public final Folder folder;
    public final PopupWindow popupWindow;

    public FolderStyleClickListener(Folder folder, PopupWindow popupWindow) {
        this.folder = folder;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        Launcher.showFolderStyleSelectDialog(this.folder.mLauncher);
        this.popupWindow.dismiss();
    }
}
