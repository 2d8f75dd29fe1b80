/*
 * Holds the three views of one dock preview cell, looked up once per inflated item, and exposes
 * them through static getters that DockPreviewAdapter.onBindViewHolder uses. Icon views are shrunk
 * to 80% when the adapter's icon map has exactly seven entries.
 */
package com.lanneto.launcher.setting.dock;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import newer.galaxya.launcher.R;

final class DockPreviewAdapter$DockPreviewHolder extends RecyclerView.ViewHolder {
    private final TextView mPreviewTextIcon;
    private final ImageView mPreviewIcon;
    private final FrameLayout mPreviewContent;

    public DockPreviewAdapter$DockPreviewHolder(DockPreviewAdapter adapter, View view) {
        super(view);
        mPreviewTextIcon = view.findViewById(R.id.dock_preview_text_icon);
        mPreviewIcon = view.findViewById(R.id.dock_preview_icon);
        mPreviewContent = view.findViewById(R.id.dock_preview_item_content);

        // The count is read once at construction, so a holder keeps its scale even if the map
        // changes later. Every count other than seven, including larger ones, keeps full size.
        if (DockPreviewAdapter.getIcons(adapter).size() == 7) {
            mPreviewTextIcon.setScaleX(0.8f);
            mPreviewTextIcon.setScaleY(0.8f);
            mPreviewIcon.setScaleX(0.8f);
            mPreviewIcon.setScaleY(0.8f);
        }
    }

    public static final FrameLayout getPreviewContent(DockPreviewAdapter$DockPreviewHolder holder) {
        return holder.mPreviewContent;
    }

    public static final ImageView getPreviewIcon(DockPreviewAdapter$DockPreviewHolder holder) {
        return holder.mPreviewIcon;
    }

    public static final TextView getPreviewTextIcon(DockPreviewAdapter$DockPreviewHolder holder) {
        return holder.mPreviewTextIcon;
    }
}
