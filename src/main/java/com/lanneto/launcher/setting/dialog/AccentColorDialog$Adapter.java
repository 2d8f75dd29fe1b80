/*
 * RecyclerView adapter that draws one cell for each display name of its AccentColorDialog and
 * reads the dialog's arrays through static accessors. A bound cell shows the color swatch and the
 * name, plus a mask only when its value equals the dialog's current value. Cell clicks go to the
 * dialog, which reads the position back from the tag. The item count comes from the names array,
 * so the colors and values arrays must be at least as long, or binding throws.
 */
package com.lanneto.launcher.setting.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import newer.galaxya.launcher.R;

import unnamed.RandomFloats;

final class AccentColorDialog$Adapter extends RecyclerView.Adapter {
    final AccentColorDialog dialog;

    public AccentColorDialog$Adapter(AccentColorDialog accentColorDialog) {
        this.dialog = accentColorDialog;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccentColorDialog$ViewHolder viewHolder = (AccentColorDialog$ViewHolder) holder;
        View colorView = viewHolder.colorView;
        View itemView = viewHolder.itemView;
        AccentColorDialog accentColorDialog = this.dialog;
        int[] colors = AccentColorDialog.getColors(accentColorDialog);
        // The position indexes the colors, names and values arrays alike, so the three arrays are
        // treated as parallel.
        colorView.setBackgroundColor(colors[position]);
        TextView textView = viewHolder.tv;
        textView.setText(AccentColorDialog.getDisplayNames(accentColorDialog)[position]);
        String[] values = AccentColorDialog.getValues(accentColorDialog);
        // Tampilkan mask hanya pada warna yang sedang dipilih
        viewHolder.mask.setVisibility(TextUtils.equals(values[position], AccentColorDialog.getValue(accentColorDialog)) ? 0 : 8);
        // The tag is reset on every bind because holders are recycled; the dialog's onClick turns
        // it back into an index into mValues.
        itemView.setTag(position);
        itemView.setOnClickListener(this.dialog);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without being attached, and RecyclerView adds it itself.
        View itemView = RandomFloats.inflate(parent, R.layout.accent_color_item, null, false);
        AccentColorDialog$ViewHolder viewHolder = new AccentColorDialog$ViewHolder(itemView);
        viewHolder.colorView = itemView.findViewById(R.id.color_view);
        viewHolder.tv = ((TextView) itemView.findViewById(R.id.tv));
        viewHolder.mask = itemView.findViewById(R.id.mask);
        return viewHolder;
    }

    @Override
    public final int getItemCount() {
        // Only the names array sets the count.
        return AccentColorDialog.getDisplayNames(this.dialog).length;
    }
}
