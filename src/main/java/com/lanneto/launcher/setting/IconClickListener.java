/*
 * Click handler for one icon cell. It copies that entry's drawable id and name into the CateInfo
 * the selector was opened for, then closes the sheet, which runs the dismiss listener set when the
 * sheet was opened.
 */
package com.lanneto.launcher.setting;

import android.view.View;

class IconClickListener implements View.OnClickListener {
    final IconSelectAdapter adapter;
    final int position;

    public IconClickListener(IconSelectAdapter iconSelectAdapter, int position) {
        this.adapter = iconSelectAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // position was captured at bind time. It stays valid because the icon table is only filled
        // while empty.
        this.adapter.cateInfo.iconId = ((IconBean) DrawerCategorySettingActivity.getIcons(this.adapter.activity).get(this.position)).iconId;
        this.adapter.cateInfo.iconName = ((IconBean) DrawerCategorySettingActivity.getIcons(this.adapter.activity).get(this.position)).iconName;
        if (DrawerCategorySettingActivity.getPopupWindow(this.adapter.activity) != null) {
            DrawerCategorySettingActivity.getPopupWindow(this.adapter.activity).dismiss();
        }
    }
}
