/*
 * Binds an activity layout with a toolbar area, a medelStore image, a fragment container and a
 * divider, and exposes only medelStore and toolbarDivider. The constructor finds the views once
 * through ViewDataBinding.mapBindings. The layout has no variables or observed fields, so binding
 * work reduces to a flag. The constructor and invalidateAll set mDirtyFlags and request a rebind,
 * executeBindings clears it, and hasPendingBindings checks it.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import newer.galaxya.launcher.R;

import androidx.databinding.ViewDataBinding;

public final class AssistantSettingActivityBindingImpl extends ViewDataBinding {
    /**
     * Gives mapBindings the slot for each id. Slots run from 1 to 5, with 0 for the root
     * RelativeLayout, so six slots are requested below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView medelStore;
    public final View toolbarDivider;

    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar_container, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.medel_store, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
        sViewsWithIds.put(R.id.toolbar_divider, 5);
    }

    public AssistantSettingActivityBindingImpl(View view) {
        super(null, view, 0);
        Object[] mapBindings = ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds);
        FrameLayout fragmentContainer = (FrameLayout) mapBindings[4];
        ImageView storeView = (ImageView) mapBindings[3];
        Toolbar toolbar = (Toolbar) mapBindings[2];
        FrameLayout toolbarContainer = (FrameLayout) mapBindings[1];
        View dividerView = (View) mapBindings[5];
        this.medelStore = storeView;
        this.toolbarDivider = dividerView;
        this.mDirtyFlags = -1;
        ((RelativeLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Leaves a pass pending, so hasPendingBindings returns true until the scheduled
            // executeBindings sets the flag back to zero.
            this.mDirtyFlags = 1;
        }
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
