/*
 * Inflates the wallpaper main layout into this frame and sets up its home RecyclerView as a
 * two-column grid with a custom item animator and uniform spacing between cells. Callers reach the
 * list through the getter; the setter only replaces the field and does not touch the inflated
 * layout.
 */
package com.evmeria.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import newer.galaxya.launcher.R;

import unnamed.SpacingItemDecoration;
import unnamed.WallpaperItemAnimator;

public class WallpaperMainView extends FrameLayout {

    public final Context context;

    public RecyclerView homeRecyclerView;

    public WallpaperMainView(Context context, AttributeSet attributeSets) {
        this(context, attributeSets, 0);
    }

    public WallpaperMainView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.wallpaper_main_view, this);
        // The layout must contain home_recycler_view, or findViewById returns null and the next
        // line throws.
        RecyclerView recyclerView = findViewById(R.id.home_recycler_view);
        this.homeRecyclerView = recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        homeRecyclerView.setItemAnimator(new WallpaperItemAnimator());
        // get the display and font scale factors
        float scale_factor = context.getResources().getDisplayMetrics().density;
        float font_scale_factor = context.getResources().getDisplayMetrics().scaledDensity;
        // Converts 12 dp to pixels with rounding: at density 2.625, 12 × 2.625 = 31.5, and adding
        // 0.5 gives 32 px after truncation.
        int spacing_in_px = (int) (12 * scale_factor + 0.5f);
        homeRecyclerView.addItemDecoration(new SpacingItemDecoration(spacing_in_px));
    }

    public RecyclerView getHomeRecyclerView() {
        return homeRecyclerView;
    }


    public void setHomeRecyclerView(RecyclerView homeRecyclerView) {
        this.homeRecyclerView = homeRecyclerView;
    }

}
