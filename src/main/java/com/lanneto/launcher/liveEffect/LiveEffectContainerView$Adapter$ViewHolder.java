/*
 * Holds the views of one live-effect grid cell: preview image, selection mark, label and the
 * clickable frame. The frame's click listener is the adapter itself, which finds the clicked
 * position from the tag set during binding. The static getters give the adapter access to the
 * private fields.
 */
package com.lanneto.launcher.liveEffect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import newer.galaxya.launcher.R;

final class LiveEffectContainerView$Adapter$ViewHolder extends RecyclerView.ViewHolder {
    private final ImageView ivItem;
    private final ImageView ivSelect;
    private final TextView tvItem;
    private final View item;

    public LiveEffectContainerView$Adapter$ViewHolder(LiveEffectContainerView$Adapter adapter, View view) {
        super(view);
        ivItem = (ImageView) view.findViewById(R.id.iv_item);
        ivSelect = (ImageView) view.findViewById(R.id.iv_select);
        tvItem = (TextView) view.findViewById(R.id.tv_item);
        item = view.findViewById(R.id.fl_item);
        // Only the fl_item frame gets the listener, which is why the adapter's onClick checks for
        // that id.
        item.setOnClickListener(adapter);
    }

    public static View getItem(LiveEffectContainerView$Adapter$ViewHolder viewHolder) {
        return viewHolder.item;
    }

    public static TextView getTvItem(LiveEffectContainerView$Adapter$ViewHolder viewHolder) {
        return viewHolder.tvItem;
    }

    public static ImageView getIvItem(LiveEffectContainerView$Adapter$ViewHolder viewHolder) {
        return viewHolder.ivItem;
    }

    public static ImageView getIvSelect(LiveEffectContainerView$Adapter$ViewHolder viewHolder) {
        return viewHolder.ivSelect;
    }
}
