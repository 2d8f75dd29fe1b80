/*
 * Spaces the icon grid: every cell gets startX pixels on the left, 10 px above and below, and none
 * on the right.
 */
package com.lanneto.launcher.setting;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class StartOffsetDecoration extends RecyclerView.ItemDecoration {
    final int startX;

    public StartOffsetDecoration(int startX) {
        this.startX = startX;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // set replaces whatever the super call put into rect.
        rect.set(this.startX, 10, 0, 10);
    }
}
