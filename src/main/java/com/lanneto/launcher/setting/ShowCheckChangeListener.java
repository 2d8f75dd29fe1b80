/*
 * Handler for each row's show checkbox: updates the row's CateInfo, stores its title, icon name
 * and new state, and notifies CategoryManager.
 */
package com.lanneto.launcher.setting;

import android.widget.CompoundButton;

import com.lanneto.launcher.allapps.DrawerCategoryUtil;
import com.lanneto.launcher.allapps.category.CategoryManager;

class ShowCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CateListAdapter adapter;
    final CateInfo info;

    public ShowCheckChangeListener(CateListAdapter cateListAdapter, CateInfo cateInfo) {
        this.adapter = cateListAdapter;
        this.info = cateInfo;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // info.show is updated before storing, so a later rebind, which calls
        // setChecked(info.show), shows the same state that was saved.
        this.info.show = isChecked;
        DrawerCategoryUtil.setDrawerCateType(this.adapter.activity, this.info.key, this.info.title, this.info.iconName, this.info.show);
        CategoryManager.notifyCateShow(true);
    }
}
