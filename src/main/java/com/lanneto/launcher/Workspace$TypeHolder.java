package com.lanneto.launcher;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the weather type picker: one preview image.
 */
final class Workspace$TypeHolder extends RecyclerView.ViewHolder {
    ImageView iv;

    Workspace$TypeHolder(View itemView) {
        super(itemView);
    }
}
