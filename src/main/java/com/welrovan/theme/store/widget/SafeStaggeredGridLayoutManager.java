package com.welrovan.theme.store.widget;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A vertical staggered grid of three columns for the theme lists. Their data is reloaded from
 * background tasks while the grid may be laying out; a layout that meets the list mid-change
 * (RecyclerView's "Inconsistency detected" IndexOutOfBoundsException) is dropped, and the next
 * notify lays the grid out again.
 */
public class SafeStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public static final int COLUMNS = 3;

    public SafeStaggeredGridLayoutManager() {
        super(COLUMNS, VERTICAL);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("SafeStaggeredGrid", "layout skipped while the list changes", e);
        }
    }
}
