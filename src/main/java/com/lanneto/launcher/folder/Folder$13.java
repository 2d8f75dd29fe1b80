/*
 * Serves a Folder both as an alarm that finishes a drag leaving the folder and as a color picker
 * listener. A new color is saved first, then applied to the folder and its icon, and the folder's
 * views are refreshed last.
 */
package com.lanneto.launcher.folder;

import android.content.Context;

import com.lanneto.launcher.OnAlarmListener;

import unnamed.OnColorChangedListener;
import unnamed.PathUtils;
import unnamed.PreferenceStore;

final class Folder$13 implements OnAlarmListener, OnColorChangedListener {
    final Folder this$0;

    @Override // com.lanneto.launcher.OnAlarmListener
    public void onAlarm() {
        this.this$0.completeDragExit();
    }

    @Override // unnamed.OnColorChangedListener
    public void onColorChanged(int i) {
        Folder folder = this.this$0;
        Context context = folder.getContext();
        long id = folder.mInfo.id;
        // The color is stored under a key built by appending the folder's id, so each folder keeps
        // its own background color.
        PreferenceStore.getInstance(context).putInt(i, PreferenceStore.getDefaultPreferences(context), PathUtils.appendId(id, "pref_folder_background_color_"));
        Folder.applyBackgroundColor(folder, i);
        FolderIcon folderIcon = folder.mFolderIcon;
        // The icon may be absent, in which case only the folder itself is recolored.
        if (folderIcon != null) {
            folderIcon.updateFolderBackgroundColor(i);
        }
        Folder.refreshAfterColorChange(folder);
    }

    public Folder$13(Folder folder) {
        this.this$0 = folder;
    }
}
