/*
 * Confirm handler of the edit dialog. It writes the new name and the icon held in the throwaway
 * CateInfo into the list's existing CateInfo, rebinds, and stores the category's title and icon
 * name.
 */
package com.lanneto.launcher.setting;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.lanneto.launcher.allapps.DrawerCategoryUtil;
import com.lanneto.launcher.allapps.category.CategoryManager;

class EditConfirmListener implements DialogInterface.OnClickListener {
    final DrawerCategorySettingActivity activity;
    final EditText editText;
    final CateInfo info;
    final CateInfo fakeInfo;

    public EditConfirmListener(DrawerCategorySettingActivity activity, EditText editText, CateInfo cateInfo, CateInfo fakeCateInfo) {
        this.activity = activity;
        this.editText = editText;
        this.info = cateInfo;
        this.fakeInfo = fakeCateInfo;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Editable nameText = this.editText.getText();
        // An empty name shows a toast and leaves the category unchanged.
        if (TextUtils.isEmpty(nameText)) {
            Toast.makeText(this.activity, "Name can not empty!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Editing the same instance in place keeps its key and position, so the stored order
        // string still holds and saveCateList is not called.
        CateInfo tmpCate = this.info;
        tmpCate.title = "" + nameText;
        tmpCate.iconId = this.fakeInfo.iconId;
        tmpCate.iconName = this.fakeInfo.iconName;
        DrawerCategorySettingActivity.getAdapter(this.activity).notifyDataSetChanged();
        DrawerCategoryUtil.setDrawerCateType(this.activity, this.info.key, this.info.title, this.info.iconName, true);
        CategoryManager.notifyCateShow(true);
    }
}
