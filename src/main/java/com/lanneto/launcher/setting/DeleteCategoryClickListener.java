package com.lanneto.launcher.setting;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.content.res.Resources;
import android.view.View;

import newer.galaxya.launcher.R;

import unnamed.CancelClickListener;
import unnamed.DrawImage;

// Listener khusus untuk tombol aksi "HAPUS" (Delete)
public final class DeleteCategoryClickListener implements View.OnClickListener {

    // Referensi ke:
    // 1. adapter: perantara untuk mengakses Activity Utama.
    public final CateListAdapter adapter;

    // 2. info: Data kategori spesifik yang mau dihapus.
    public final CateInfo info;

    // CONSTRUCTOR / KONSTRUKTOR
    public DeleteCategoryClickListener(CateListAdapter adapter, CateInfo info) {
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
        MaterialAlertDialogBuilder builder;

        // Only when the attribute resolves to true does the builder get theme 0 instead of the
        // library dialog style.
        if (DrawImage.resolveBoolean(theme, R.attr.materialAlertDialogTheme, true)) {
            builder = new MaterialAlertDialogBuilder(activity, 0);
        } else {
            // Jika tidak, pakai tema dialog standar
            builder = new MaterialAlertDialogBuilder(activity, R.style.LibTheme_MD_Dialog);
        }

        // 4. Set Judul & Pesan
        builder.setTitle(R.string.delete_category_dialog_title);
        builder.setMessage(R.string.delete_category_dialog_content);

        // Mengaktifkan flag pada parameter dialog builder
        builder.setCancelable(true);

        // 5. Set Tombol Aksi
        // Tombol HAPUS (Delete)
        builder.setPositiveButton(R.string.delete, new DeleteConfirmListener(activity, info))

                // Tombol CANCEL
                .setNegativeButton(R.string.cancel, new CancelClickListener(2));

        // 6. Atur Sudut Melengkung Dialog (jika ada latar)
        MaterialShapeDrawable holder = (MaterialShapeDrawable) builder.getBackground();
        // The corner radius is set only when the builder has a holder, and it must be set before
        // the dialog is shown below.
        if (holder != null) {
            Resources res = activity.getResources();
            holder.setCornerSize(res.getDimension(R.dimen.theme_card_round_corner));
        }

        // 7. Tampilkan Dialog
        builder.show();
    }
}
