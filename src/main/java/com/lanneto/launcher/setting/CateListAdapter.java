/*
 * Feeds the category list. Position 0 is a header row with add, edit-mode and done buttons, and
 * each later position shows cateInfos.get(position - 1). It reads the activity's inflater,
 * category list and edit-mode flag through the static accessors. Each listener it attaches gets
 * this adapter or the row's CateInfo, so handlers can change the shared list and then ask the
 * adapter to rebind. Edit mode swaps each row's controls: the show checkbox appears outside edit
 * mode and the delete button inside it.
 */
package com.lanneto.launcher.setting;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;


import newer.galaxya.launcher.R;

final class CateListAdapter extends RecyclerView.Adapter {
    final DrawerCategorySettingActivity activity;

    public CateListAdapter(DrawerCategorySettingActivity drawerCategorySettingActivity) {
        this.activity = drawerCategorySettingActivity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        // viewType 0 is the header that getItemViewType returns for position 0; any other value
        // gets the category row layout.
        if (viewType == 0) {
            inflate = DrawerCategorySettingActivity.getInflater(this.activity).inflate(R.layout.setting_order_title_item_top, parent, false);
        } else {
            inflate = DrawerCategorySettingActivity.getInflater(this.activity).inflate(R.layout.setting_order_item, parent, false);
        }
        CateViewHolder holder = new CateViewHolder(inflate);
        // Each layout has only some of these ids, so fields for views a layout lacks stay null.
        // onBindViewHolder null-checks add, ok, edit and icon, but the row layout must contain
        // btn_show and btn_del because those are used unchecked.
        holder.delete = inflate.findViewById(R.id.btn_del);
        holder.title = (TextView) inflate.findViewById(R.id.tv_name);
        // The header layout names its text view differently, so fall back to title_name when
        // tv_name is absent.
        if (holder.title == null) {
            holder.title = (TextView) inflate.findViewById(R.id.title_name);
        }
        holder.drag = inflate.findViewById(R.id.drag);
        holder.edit = inflate.findViewById(R.id.edit);
        holder.add = inflate.findViewById(R.id.btn_add);
        holder.icon = (ImageView) inflate.findViewById(R.id.cate_icon);
        holder.ok = inflate.findViewById(R.id.btn_ok);
        holder.show = (CheckBox) inflate.findViewById(R.id.btn_show);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CateViewHolder cateViewHolder = (CateViewHolder) viewHolder;
        if (position == 0) {
            View okView = cateViewHolder.ok;
            View addView = cateViewHolder.add;
            // In the header row the btn_del view acts as the button that enters edit mode.
            View enterEditView = cateViewHolder.delete;
            cateViewHolder.title.setText(R.string.category_edit);
            if (addView != null) {
                addView.setVisibility(DrawerCategorySettingActivity.isEditMode(this.activity) ? View.GONE : View.VISIBLE);
                addView.setOnClickListener(new ToolBarActivity$2(1, this));
            }
            if (enterEditView != null) {
                enterEditView.setVisibility(DrawerCategorySettingActivity.isEditMode(this.activity) ? View.GONE : View.VISIBLE);
                enterEditView.setOnClickListener(new EnterEditModeListener(this));
            }
            if (okView != null) {
                okView.setVisibility(DrawerCategorySettingActivity.isEditMode(this.activity) ? View.VISIBLE : View.GONE);
                okView.setOnClickListener(new ToolBarActivity$2(2, this));
                return;
            }
            return;
        }
        CheckBox checkBox = cateViewHolder.show;
        View deleteView = cateViewHolder.delete;
        ImageView imageView = cateViewHolder.icon;
        checkBox.setVisibility(DrawerCategorySettingActivity.isEditMode(this.activity) ? View.GONE : View.VISIBLE);
        deleteView.setVisibility(DrawerCategorySettingActivity.isEditMode(this.activity) ? View.VISIBLE : View.GONE);
        // row 0 is the title, so categories start at position 1
        CateInfo info = (CateInfo) DrawerCategorySettingActivity.getCateInfos(this.activity).get(position - 1);
        // Detach the old listener first. A recycled holder still carries the listener of the
        // category it showed before, and setChecked would fire it and store this row's state under
        // that other category.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(info.show);
        checkBox.setOnCheckedChangeListener(new ShowCheckChangeListener(this, info));
        deleteView.setOnClickListener(new DeleteCategoryClickListener(this, info));
        View editView = cateViewHolder.edit;
        if (editView != null) {
            editView.setOnClickListener(new EditCategoryClickListener(this, info));
        }
        cateViewHolder.title.setText(info.title);
        if (imageView != null) {
            try {
                imageView.setImageResource(info.iconId);
            } catch (Exception e) {
                imageView.setImageResource(R.drawable.cat_folder);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // One extra row for the header, so an empty category list still yields a count of 1.
        return DrawerCategorySettingActivity.getCateInfos(this.activity).size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? DrawerCategorySettingActivity.TYPE_TITLE : 1;
    }
}
