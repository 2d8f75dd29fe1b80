package com.lanneto.launcher.setting;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;


// Listener klik yang menjalankan aksi tergantung parameter 'action'
public final class CategoryActionClickListener implements View.OnClickListener {

    public final AlertDialog picker;

    // Info data kategori
    public final CateInfo info;

    // Referensi ke Activity Utama & ikon yang akan diubah
    public final DrawerCategorySettingActivity activity;
    public final ImageView icon;

    // Jenis Aksi yang akan dilakukan
    public final int action;

    // CONSTRUCTOR / KONSTRUKTOR
    // Fungsinya: Menyimpan referensi semua komponen agar bisa dipanggil nanti saat onClick.
    public CategoryActionClickListener(DrawerCategorySettingActivity activity, AlertDialog picker, CateInfo info, ImageView I, int action) {
        // All references are captured once, so the listener keeps the activity, picker and icon
        // alive while the clicked view holds it.
        this.action = action;
        this.activity = activity;
        this.picker = picker;
        this.info = info;
        this.icon = I;
    }
    // FUNGSI UTAMA: Dijalankan saat tombol diklik
    @Override
    public final void onClick(View view) {
        // Salinan lokal dari field
        ImageView icon = this.icon;
        CateInfo info = this.info;
        AlertDialog picker = this.picker;
        DrawerCategorySettingActivity activity = this.activity;

        // --- PERCABANGAN LOGIC (SWITCH CASE) ---
        switch (action) {

            // Action 0 opens the picker for an existing category. Any other value, not only 1,
            // opens it for a new category.
            case 0:
                DrawerCategorySettingActivity.openIconPickerForEditCategory(activity, picker, info, icon);
                break; // Selesai, jangan lanjut ke case bawahnya

            default:
                DrawerCategorySettingActivity.openIconPickerForNewCategory(activity, picker, info, icon);
                break;
        }
    }
}
