package com.lanneto.launcher.setting;

import android.view.View;

// Listener khusus untuk tombol aksi "EDIT"
public final class EditCategoryClickListener implements View.OnClickListener {

    // Referensi ke 'Adapter'; Activity Utama diakses lewat sini.
    public final CateListAdapter adapter;

    // Data spesifik milik item list yang tombol editnya ditekan.
    public final CateInfo info;

    // CONSTRUCTOR / KONSTRUKTOR
    public EditCategoryClickListener(CateListAdapter adapter, CateInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    // FUNGSI UTAMA: Dijalankan saat tombol Edit diklik
    @Override
    public final void onClick(View view) {
        // info is fixed at construction, so a row that is rebound to another category needs a new
        // listener.
        CateInfo info = this.info;

        // Lewat 'adapter', panggil dialog edit di Activity Utama.
        adapter.activity.showEditDialog(info);
    }
}
