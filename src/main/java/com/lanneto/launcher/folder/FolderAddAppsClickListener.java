/*
 * Handles a tap on a folder popup's add-apps entry. It asks the folder's launcher to add apps to
 * that folder's info, then closes the popup.
 */
package com.lanneto.launcher.folder;

import android.view.View;
import android.widget.PopupWindow;

public final class FolderAddAppsClickListener implements View.OnClickListener {
    public final Folder folder;
    public final PopupWindow popupWindow;

    public FolderAddAppsClickListener(Folder folder, PopupWindow popupWindow) {
        this.folder = folder;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        Folder folder = this.folder;
        folder.mLauncher.requestAddAppsToFolder(folder.mInfo);
        this.popupWindow.dismiss();
    }
}
