/*
 * Feeds the dock preview grid with one cell per entry of the icon map, using the adapter position
 * directly as the map key. Positions flagged true in the folder map get their drawable as the
 * background of the image view, with a zero top margin. All other positions show it as the top
 * compound drawable of the text view. setFolders replaces the folder map, which otherwise starts
 * empty.
 */
package com.lanneto.launcher.setting.dock;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.Utilities;

import java.util.HashMap;
import java.util.Map;

import newer.galaxya.launcher.R;


public final class DockPreviewAdapter extends RecyclerView.Adapter {

    private final DockBgSettingActivity mContext;
    /**
     * Keyed by position; a missing key yields a null drawable, which leaves the cell's icon empty.
     */
    private final Map<Integer, Drawable> mIcons;
    private Map<Integer, Boolean> mDockFolders = new HashMap<>();

    public DockPreviewAdapter(DockBgSettingActivity context, Map icons) {
        mContext = context;
        mIcons = icons;
    }

    @Override
    public final int getItemCount() {
        return mIcons.size();
    }

    public static final Map getIcons(DockPreviewAdapter adapter) {
        return adapter.mIcons;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DockPreviewAdapter$DockPreviewHolder dockPreviewHolder = (DockPreviewAdapter$DockPreviewHolder) holder;
        // The containsKey check keeps get from returning null for an absent position before it is
        // unboxed to boolean.
        if (mDockFolders.containsKey(position) && mDockFolders.get(position)) {
            Map<Integer, Drawable> Idrawables = mIcons;
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) DockPreviewAdapter$DockPreviewHolder.getPreviewContent(dockPreviewHolder).getLayoutParams();
            // Converting 0dp always gives 0px, so the folder cell's top margin is simply cleared.
            layoutParams.topMargin = (Utilities.pxFromDp(0.0f, mContext.getResources().getDisplayMetrics()));
            DockPreviewAdapter$DockPreviewHolder.getPreviewContent(dockPreviewHolder).setLayoutParams(layoutParams);
            DockPreviewAdapter$DockPreviewHolder.getPreviewIcon(dockPreviewHolder).setBackgroundDrawable((Drawable) Idrawables.get(position));
            return;
        }
        Map<Integer, Drawable> Idrawables = mIcons;

        // setCompoundDrawables draws with the drawable's existing bounds, so a map drawable
        // without bounds set will not appear.
        DockPreviewAdapter$DockPreviewHolder.getPreviewTextIcon(dockPreviewHolder).setCompoundDrawables(null, (Drawable) Idrawables.get(position), null, null);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dock_preview_item, parent, false);
        // Passes the adapter so the holder can read the icon count for its scaling rule.
        return new DockPreviewAdapter$DockPreviewHolder(this, view);
    }

    public final void setFolders(Map<Integer, Boolean> folders) {
        mDockFolders = folders;
    }

}
