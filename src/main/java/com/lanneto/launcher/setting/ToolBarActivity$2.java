package com.lanneto.launcher.setting;

import android.view.View;

// Listener klik bersama; aksinya ditentukan oleh 'mode'
final class ToolBarActivity$2 implements View.OnClickListener {

    // Penanda aksi:
    // 0 = navigasi di ToolBarActivity,
    // 1 dan lainnya = aksi di DrawerCategorySettingActivity lewat Adapter.
    public final int mode;

    // Objek tujuan: Activity atau Adapter yang menunggu klik.
    final Object target;

    public ToolBarActivity$2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The target type must match the mode: a ToolBarActivity for 0 and a CateListAdapter
        // otherwise. A mismatch throws ClassCastException at the cast.
        switch (mode) {

            // KASUS 1: navigasi di ToolBarActivity.
            case 0:
                ToolBarActivity activity = (ToolBarActivity) target;

                // Panggil fungsi navigasi di dalam activity tersebut
                activity.navigationOnClick();
                break;

            // KASUS 2: aksi DrawerCategorySettingActivity lewat Adapter.
            case 1:
                CateListAdapter adapter = (CateListAdapter) target;

                DrawerCategorySettingActivity.showCreateCategoryDialog(adapter.activity);
                break;

            // KASUS 3: matikan mode edit.
            default:
                // Every mode other than 0 and 1 lands here.
                CateListAdapter adapterToUpdate = (CateListAdapter) target;

                // Matikan mode edit, lalu suruh Adapter refresh layar.
                DrawerCategorySettingActivity.setEditMode(adapterToUpdate.activity, false);
                // Rebinds every visible row after edit mode is switched off.
                adapterToUpdate.notifyDataSetChanged();
                break;
        }
    }
}
