/*
 * Header button handler that switches the screen into edit mode and rebinds every row, so each row
 * swaps its show checkbox for a delete button.
 */
package com.lanneto.launcher.setting;

import android.view.View;

class EnterEditModeListener implements View.OnClickListener {
    final CateListAdapter adapter;

    public EnterEditModeListener(CateListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DrawerCategorySettingActivity.setEditMode(this.adapter.activity, true);
        this.adapter.notifyDataSetChanged();
    }
}
