/*
 * Binds an activity layout that holds a details view and a toolbar area with two image views and a
 * divider, and keeps direct references to four of those views. The constructor finds every view in
 * one ViewDataBinding.mapBindings pass and then starts the rebind cycle. The layout has no
 * variables or observed fields, so that cycle only tracks mDirtyFlags. The constructor and
 * invalidateAll set the flag and call requestRebind, executeBindings resets it to zero, and
 * hasPendingBindings reports whether that reset is still to come.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import newer.galaxya.launcher.R;

import androidx.databinding.ViewDataBinding;

public final class AssistantInformationActivityBindingImpl extends ViewDataBinding {
    /**
     * Maps view ids to array slots for mapBindings, with slot 0 kept for the root. The highest
     * slot is 6, which is why the array size passed below is 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View details;
    public final ImageView medelSetting;
    public final ImageView medelStore;
    public final View toolbarDivider;

    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.details, 1);
        sViewsWithIds.put(R.id.toolbar_container, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.medel_setting, 4);
        sViewsWithIds.put(R.id.medel_store, 5);
        sViewsWithIds.put(R.id.toolbar_divider, 6);
    }

    public AssistantInformationActivityBindingImpl(View view) {
        super(null, view, 0);
        Object[] mapBindings = ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds);
        // Each cast assumes the layout gives that id the named view type; any other type throws
        // ClassCastException while the binding is being built.
        View detailsView = (View) mapBindings[1];
        ImageView settingView = (ImageView) mapBindings[4];
        ImageView storeView = (ImageView) mapBindings[5];
        Toolbar toolbar = (Toolbar) mapBindings[3];
        FrameLayout toolbarContainer = (FrameLayout) mapBindings[2];
        View dividerView = (View) mapBindings[6];
        this.details = detailsView;
        this.medelSetting = settingView;
        this.medelStore = storeView;
        this.toolbarDivider = dividerView;
        this.mDirtyFlags = -1;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 2;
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
