/*
 * Sets the spacing around each row of the weather-style chooser list.
 */
package com.lanneto.launcher;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

final class Workspace$18 extends RecyclerView.ItemDecoration {
    final int padding;
    final ArrayList typeDrawable;

    public Workspace$18(int spacing, ArrayList typeList) {
        this.padding = spacing;
        this.typeDrawable = typeList;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int spacing = this.padding;
        // Every item gets left and top spacing; only the last one also gets bottom spacing. With
        // eight items the bottom gap goes to position 7, so rows are one gap apart and the list
        // ends with a gap.
        rect.left = spacing;
        rect.top = spacing;
        // The last index is found from the drawable list's size, so this list must be the one the
        // adapter counts.
        if (childAdapterPosition == this.typeDrawable.size() - 1) {
            rect.bottom = spacing;
        }
    }
}
