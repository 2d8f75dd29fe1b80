/*
 * Holds the swatch, label and mask views of one cell, filled once in onCreateViewHolder so binding
 * skips view lookups.
 */
package com.lanneto.launcher.setting.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

final class AccentColorDialog$ViewHolder extends RecyclerView.ViewHolder {
    View colorView;
    TextView tv;
    View mask;

    public AccentColorDialog$ViewHolder(View view) {
        super(view);
    }
}
