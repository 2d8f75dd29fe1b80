package com.lanneto.launcher.setting;

import android.content.DialogInterface;
import android.widget.ImageView;

// Listener yang aktif saat jendela dialog DITUTUP
public final class CategoryDismissListener implements DialogInterface.OnDismissListener {

    // Referensi ke Activity Utama yang menjalankan fungsi logika di bawah
    public final DrawerCategorySettingActivity activity;

    // Informasi data kategori
    public final CateInfo info;

    // Referensi ke ikon (gambar) yang akan diperbarui
    public final ImageView icon;

    // Penanda mode operasi
    public final int action;

    // CONSTRUCTOR / KONSTRUKTOR
    // Fungsinya: Menyimpan referensi penting saat objek ini pertama kali dibuat.
    public CategoryDismissListener(DrawerCategorySettingActivity activity, ImageView I, CateInfo info, int action) {
        this.action = action;
        this.activity = activity;
        this.icon = I;
        this.info = info;
    }

    /**
     * Runs on any dismissal, whatever button or gesture closed the dialog, so the icon preview is
     * refreshed even after a cancel.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Salinan lokal dari field; dialogInterface tidak digunakan di sini
        int action = this.action;
        CateInfo info = this.info;
        ImageView icon = this.icon;
        DrawerCategorySettingActivity activity = this.activity;

        // PERCABANGAN LOGIC: Pilih tindakan berdasarkan kode action
        switch (action) {

            // Action 0 previews the icon directly; every other value uses the variant with a
            // fallback.
            case 0:
                DrawerCategorySettingActivity.applyIconPreview(activity, icon, info);
                break; // Selesai

            default:
                DrawerCategorySettingActivity.applyIconPreviewWithFallback(activity, icon, info);
                break;
        }
    }
}
