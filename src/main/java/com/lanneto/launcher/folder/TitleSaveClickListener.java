/*
 * Saves a folder name when the OK button is clicked: sets the tab title at the stored position,
 * shows a fixed fallback label for empty input, leaves editing through the back key, and stores
 * the name on the current folder in the database.
 */
package com.lanneto.launcher.folder;

import android.view.View;

import com.lanneto.launcher.LauncherModel;

final class TitleSaveClickListener implements View.OnClickListener {

    final int position;

    final Folder2 folder;

    public TitleSaveClickListener(Folder2 folder, int position) {
        this.folder = folder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String name = Folder2.getEditText(folder).getText().toString();
        if (!name.equals("")) {
            Folder2.getTabStrip(folder).setTitleInPosition(this.position, name);
        } else {
            Folder2.getTabStrip(folder).setTitleInPosition(this.position, "Unnamed folder");
        }

        Folder2.getEditText(folder).dispatchBackKey();
        // The typed text is saved as is, even when empty, on the current folder; only the tab
        // shows the fallback label.
        Folder2.getCurrentInfo(folder).setTitle(name);
        LauncherModel.updateItemInDatabase(folder.mLauncher, Folder2.getCurrentInfo(folder));
    }
}
