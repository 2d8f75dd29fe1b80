/*
 * Confirm handler of the delete dialog: removes the category from the list, rebinds, stores the
 * new key order and tells CategoryManager that the key is gone.
 */
package com.lanneto.launcher.setting;

import android.content.DialogInterface;

import com.lanneto.launcher.allapps.category.CategoryManager;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DrawerCategorySettingActivity activity;
    final CateInfo info;

    public DeleteConfirmListener(DrawerCategorySettingActivity activity, CateInfo cateInfo) {
        this.activity = activity;
        this.info = cateInfo;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // CateInfo does not override equals, so remove matches this exact instance, the one the
        // row was bound with.
        DrawerCategorySettingActivity.getCateInfos(this.activity).remove(this.info);
        DrawerCategorySettingActivity.getAdapter(this.activity).notifyDataSetChanged();
        DrawerCategorySettingActivity.saveCateList(this.activity);
        CategoryManager.notifyRemove(this.info.key);
    }
}
