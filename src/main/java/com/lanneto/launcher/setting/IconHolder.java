/*
 * Holds the icon view of one selector cell, found by IconSelectAdapter when the cell is created.
 */
package com.lanneto.launcher.setting;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;


class IconHolder extends RecyclerView.ViewHolder {
    ImageView icon;

    public IconHolder(View view) {
        super(view);
    }
}
