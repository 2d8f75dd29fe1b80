/*
 * Back handler for the category settings screen. It is created enabled, so once onCreate registers
 * it, a back press closes the activity and dismisses any open icon popup.
 */
package com.lanneto.launcher.setting;

import androidx.activity.OnBackPressedCallback;

class BackPressCallback extends OnBackPressedCallback {
    final DrawerCategorySettingActivity activity;

    public BackPressCallback(DrawerCategorySettingActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.finish();
        if (DrawerCategorySettingActivity.getPopupWindow(this.activity) != null) {
            DrawerCategorySettingActivity.getPopupWindow(this.activity).dismiss();
        }
    }
}
