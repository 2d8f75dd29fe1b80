/*
 * Grid adapter for the icon selector, with one cell per entry of the activity's shared icon table.
 * It holds the CateInfo the sheet was opened for, which is the dialog's throwaway copy, and each
 * cell's IconClickListener writes the pick into it. The table must be filled before this adapter
 * is attached, which showBottomIconSelectorPopup does.
 */
package com.lanneto.launcher.setting;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import newer.galaxya.launcher.R;

final class IconSelectAdapter extends RecyclerView.Adapter {
    final DrawerCategorySettingActivity activity;
    final CateInfo cateInfo;

    public IconSelectAdapter(DrawerCategorySettingActivity drawerCategorySettingActivity, CateInfo cateInfo) {
        this.activity = drawerCategorySettingActivity;
        this.cateInfo = cateInfo;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = DrawerCategorySettingActivity.getInflater(this.activity).inflate(R.layout.cate_edit_icon_item, parent, false);
        IconHolder holder = new IconHolder(itemView);
        holder.icon = (ImageView) itemView.findViewById(R.id.icon_edit);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageView imageView = ((IconHolder) viewHolder).icon;
        imageView.setImageResource(((IconBean) DrawerCategorySettingActivity.getIcons(this.activity).get(position)).iconId);
        // A new listener on each bind carries the current position, so a recycled cell never
        // reports the position it had before.
        imageView.setOnClickListener(new IconClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return DrawerCategorySettingActivity.getIcons(this.activity).size();
    }
}
