/*
 * Drag-to-reorder for the category list. The header row can't be dragged or dropped on. Each move
 * swaps the two categories in the backing list and moves the row, and the new order is saved and
 * announced only once the drag is released. A tint marks a row while it is dragged downward and is
 * cleared when the interaction ends.
 */
package com.lanneto.launcher.setting;

import androidx.recyclerview.widget.ItemTouchHelper;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.allapps.category.CategoryManager;

import java.util.Objects;

import java.util.Collections;


final class TouchCallback extends ItemTouchHelper.Callback {
    final DrawerCategorySettingActivity activity;
    boolean isChange;

    public TouchCallback(DrawerCategorySettingActivity drawerCategorySettingActivity) {
        this.activity = drawerCategorySettingActivity;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 0 disables all movement for the header; 3 is UP | DOWN dragging with no swipe
        // directions, which is why onSwiped is empty.
        return viewHolder.getItemViewType() == DrawerCategorySettingActivity.TYPE_TITLE ? makeMovementFlags(0, 0) : makeMovementFlags(3, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Refusing the header as a target keeps every category below row 0.
        if (target.getItemViewType() == DrawerCategorySettingActivity.TYPE_TITLE) {
            return false;
        }
        CateListAdapter adapter = DrawerCategorySettingActivity.getAdapter(this.activity);
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        DrawerCategorySettingActivity owner = adapter.activity;
        // the title row shifts list positions by one
        Collections.swap(DrawerCategorySettingActivity.getCateInfos(owner), from - 1, to - 1);
        Objects.toString(DrawerCategorySettingActivity.getCateInfos(owner));
        adapter.notifyItemMoved(from, to);
        // Only flag the change here; saving at this point would write once per swap during a long
        // drag.
        this.isChange = true;
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // actionState 2 is the drag state; the tint applies only while the finger is down and the
        // row has moved more than 2 px down.
        if (actionState == 2 && isCurrentlyActive && dY > 2.0f) {
            viewHolder.itemView.setBackgroundColor(536870912);
        }
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // actionState 0 is idle, reached when the drag is released. The flag makes a press and
        // release with no move save nothing.
        if (this.isChange && actionState == 0) {
            DrawerCategorySettingActivity.saveCateList(this.activity);
            CategoryManager.notifyMove();
            this.isChange = false;
        }
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Undoes the drag tint when the row settles.
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
    }
}
