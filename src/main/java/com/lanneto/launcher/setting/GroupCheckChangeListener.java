/*
 * Master switch for drawer categories. It stores the choice, shows or hides the category list and
 * reset area the same way onCreate does at start, and tells CategoryManager whether categories are
 * shown.
 */
package com.lanneto.launcher.setting;

import android.view.View;
import android.widget.CompoundButton;

import com.lanneto.launcher.allapps.category.CategoryManager;

import unnamed.PreferenceStore;

class GroupCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final DrawerCategorySettingActivity activity;

    public GroupCheckChangeListener(DrawerCategorySettingActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean showCategory) {
        PreferenceStore.from(this.activity).putBoolean("drawer_cate_pref", "pref_drawer_show_category", showCategory);
        // Both views follow the checked state, so the screen stays consistent with the stored
        // preference.
        this.activity.binding.cateList.setVisibility(showCategory ? View.VISIBLE : View.GONE);
        this.activity.binding.categoryResetContainer.setVisibility(showCategory ? View.VISIBLE : View.GONE);
        CategoryManager.notifyCateShow(showCategory);
    }
}
