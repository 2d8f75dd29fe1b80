package com.lanneto.launcher.setting;

import android.content.res.Resources;
import android.view.View;

import newer.galaxya.launcher.R;

import unnamed.DialogActionListener;
import unnamed.DrawImage;
import unnamed.k73;
import unnamed.m63;

// Listener khusus untuk tombol aksi "HAPUS" (Delete)
public final class DeleteCategoryClickListener implements View.OnClickListener {

    // Referensi ke:
    // 1. adapter: perantara untuk mengakses Activity Utama.
    public final DrawerCategorySettingActivity$CateListAdapter adapter;

    // 2. info: Data kategori spesifik yang mau dihapus.
    public final DrawerCategorySettingActivity$CateInfo info;

    // CONSTRUCTOR / KONSTRUKTOR
    public DeleteCategoryClickListener(DrawerCategorySettingActivity$CateListAdapter adapter, DrawerCategorySettingActivity$CateInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    /**
     * Builds a new confirmation dialog on every click. Nothing is deleted until the delete
     * button's listener runs.
     */
    @Override
    public final void onClick(View view) {
        // 1. Ambil referensi ke Activity Utama lewat Adapter
        DrawerCategorySettingActivity activity = adapter.activity;

        // 2. Dapatkan Tema saat ini
        Resources.Theme theme = activity.getTheme();

        // 3. Jika atribut materialAlertDialogTheme bernilai true, builder dibuat tanpa tema khusus.
        m63 builder;

        // Only when the attribute resolves to true does the builder get theme 0 instead of the
        // library dialog style.
        if (DrawImage.resolveBoolean(theme, R.attr.materialAlertDialogTheme, true)) {
            builder = new m63(activity, 0);
        } else {
            // Jika tidak, pakai tema dialog standar
            builder = new m63(activity, R.style.LibTheme_MD_Dialog);
        }

        // 4. Set Judul & Pesan
        builder.r(R.string.delete_category_dialog_title);
        builder.k(R.string.delete_category_dialog_content);

        // Mengaktifkan flag pada parameter dialog builder
        builder.a.m = true;

        // 5. Set Tombol Aksi
        // Tombol HAPUS (Delete)
        builder.n(R.string.delete, new DrawerCategorySettingActivity$3(activity, info))

                // Tombol CANCEL
                .l(R.string.cancel, new DialogActionListener(2));

        // 6. Atur Sudut Melengkung Dialog (jika ada latar)
        k73 holder = builder.c;
        // The corner radius is set only when the builder has a holder, and it must be set before
        // the dialog is shown below.
        if (holder != null) {
            Resources res = activity.getResources();
            holder.m(res.getDimension(R.dimen.theme_card_round_corner));
        }

        // 7. Tampilkan Dialog
        builder.i();
    }
}
