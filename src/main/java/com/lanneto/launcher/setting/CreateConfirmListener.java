/*
 * Positive-button handler of the create dialog. It turns the placeholder CateInfo that holds the
 * picked icon into a real category with a generated key, adds it to the top of the list and stores
 * it. It then opens the app picker so the user can fill the new category, and the picked apps come
 * back through the activity's onActivityResult under request code 19.
 */
package com.lanneto.launcher.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.lanneto.launcher.allapps.DrawerCategoryUtil;
import com.lanneto.launcher.folder.AppsSelectActivity;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;

class CreateConfirmListener implements DialogInterface.OnClickListener {
    final DrawerCategorySettingActivity activity;
    final EditText editText;
    final CateInfo fakeInfo;

    public CreateConfirmListener(DrawerCategorySettingActivity activity, EditText editText, CateInfo cateInfo) {
        this.activity = activity;
        this.editText = editText;
        this.fakeInfo = cateInfo;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Editable nameText = this.editText.getText();
        // An empty name shows a toast and creates nothing.
        if (TextUtils.isEmpty(nameText)) {
            Toast.makeText(this.activity, "Category Name can not empty!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The stored counter is bumped and its new value becomes the key suffix. For example, a
        // stored 5 writes 6 and yields new_cate_key_6, so the next create reads 6 and yields
        // new_cate_key_7.
        int drawerCateId = PreferenceStore.from(this.activity).getInt(1, "drawer_cate_pref", "pref_generate_id");
        PreferenceStore.from(this.activity).putInt(drawerCateId + 1, "drawer_cate_pref", "pref_generate_id");
        String keyNewCate = "new_cate_key_" + (drawerCateId + 1);

        CateInfo tmpCateInfo = new CateInfo(keyNewCate, "" + nameText, this.fakeInfo.iconId, this.fakeInfo.iconName, this.fakeInfo.show);
        // Index 0 puts the new category in row 1, just under the header, and saveCateList then
        // writes that order.
        DrawerCategorySettingActivity.getCateInfos(this.activity).add(0, tmpCateInfo);
        DrawerCategorySettingActivity.getAdapter(this.activity).notifyDataSetChanged();
        DrawerCategorySettingActivity.saveCateList(this.activity);
        DrawerCategoryUtil.setDrawerCateType(this.activity, keyNewCate, tmpCateInfo.title, tmpCateInfo.iconName, true);

        // The app picker starts with no apps selected and is told which category key to fill,
        // which it hands back in its result.
        ArrayList<Parcelable> emptyApps = new ArrayList<>();
        Intent sIntent = new Intent(this.activity, AppsSelectActivity.class);
        sIntent.putParcelableArrayListExtra("apps", emptyApps);
        sIntent.putExtra("appSelType", -100);
        sIntent.putExtra("drawer_cate_key_extra", keyNewCate);

        this.activity.startActivityForResult(sIntent, 19);
        this.activity.overridePendingTransition(R.anim.app_select_activity_in, 0);
    }
}
