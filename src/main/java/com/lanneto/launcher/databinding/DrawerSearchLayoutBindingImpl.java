/*
 * Binds a search layout. A circular-reveal background holds a bar with a search icon, an edit
 * text, a clear icon and a market icon, and below it sits a wipe-reveal frame that holds a content
 * layout. All nine views, the root included, are found in one mapBindings pass and exposed as
 * public fields. After that, binding state is only mDirtyFlags: the constructor and invalidateAll
 * set it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lanneto.launcher.views.AlphaOptimizedEditText;
import com.lanneto.launcher.views.AlphaOptimizedImageView;
import com.lanneto.launcher.views.WipeRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;

import newer.galaxya.launcher.R;

import androidx.databinding.ViewDataBinding;

public final class DrawerSearchLayoutBindingImpl extends ViewDataBinding {
    /**
     * Slot table for mapBindings: the eight ids take slots 1 to 8 and the root takes slot 0, hence
     * the size of 9 below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout contentLayout;
    public final WipeRevealFrameLayout contentScrollviewParent;
    public final LinearLayout linearlayout;
    public final AlphaOptimizedEditText searchbar;
    public final CircularRevealFrameLayout searchbarBackground;
    public final AlphaOptimizedImageView searchbarIcon;
    public final AlphaOptimizedImageView searchbarIconClear;
    public final AlphaOptimizedImageView searchbarIconMarket;
    public final LinearLayout searchbarLayout;

    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.searchbar_background, 1);
        sViewsWithIds.put(R.id.searchbar_layout, 2);
        sViewsWithIds.put(R.id.searchbar_icon, 3);
        sViewsWithIds.put(R.id.searchbar, 4);
        sViewsWithIds.put(R.id.searchbar_icon_clear, 5);
        sViewsWithIds.put(R.id.searchbar_icon_market, 6);
        sViewsWithIds.put(R.id.content_scrollview_parent, 7);
        sViewsWithIds.put(R.id.content_layout, 8);
    }

    public DrawerSearchLayoutBindingImpl(View view) {
        super(null, view, 0);
        Object[] mapBindings = ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds);
        LinearLayout contentView = (LinearLayout) mapBindings[8];
        WipeRevealFrameLayout scrollviewParent = (WipeRevealFrameLayout) mapBindings[7];
        // Slot 0 holds the root LinearLayout, which mapBindings places from the view passed in
        // rather than by id.
        LinearLayout rootLayout = (LinearLayout) mapBindings[0];
        AlphaOptimizedEditText searchText = (AlphaOptimizedEditText) mapBindings[4];
        CircularRevealFrameLayout backgroundLayout = (CircularRevealFrameLayout) mapBindings[1];
        AlphaOptimizedImageView iconView = (AlphaOptimizedImageView) mapBindings[3];
        // For example, R.id.searchbar_icon_clear was mapped to slot 5 above, so mapBindings[5]
        // becomes searchbarIconClear.
        AlphaOptimizedImageView clearIconView = (AlphaOptimizedImageView) mapBindings[5];
        AlphaOptimizedImageView marketIconView = (AlphaOptimizedImageView) mapBindings[6];
        LinearLayout barLayout = (LinearLayout) mapBindings[2];
        this.contentLayout = contentView;
        this.contentScrollviewParent = scrollviewParent;
        this.linearlayout = rootLayout;
        this.searchbar = searchText;
        this.searchbarBackground = backgroundLayout;
        this.searchbarIcon = iconView;
        this.searchbarIconClear = clearIconView;
        this.searchbarIconMarket = marketIconView;
        this.searchbarLayout = barLayout;
        this.mDirtyFlags = -1;
        // Reads the field, so it must come after linearlayout is assigned. Clearing the root's tag
        // drops the marker that mapBindings used to place the root.
        this.linearlayout.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Asks for a binding pass, which ends in executeBindings resetting the flag.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        // Clears every pending bit at once, because there are no expressions whose bits would need
        // checking first.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /** The layout declares no variables that are set by id. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** No observable field is bound. */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
