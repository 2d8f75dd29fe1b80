/*
 * Caches the icon, check mark and title views of one effect cell; EffectAdapter sets the fields
 * right after construction.
 */
package com.lanneto.launcher.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

final class EffectItemHolder extends RecyclerView.ViewHolder {
    public EffectItemHolder(View itemView) {
        super(itemView);
    }

    ImageView item;
    ImageView check;
    TextView text;
}
