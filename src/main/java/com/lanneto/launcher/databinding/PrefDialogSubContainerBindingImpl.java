/*
 * Binds a layout whose single mapped view is a RecyclerView and exposes it as recyclerView. The
 * public constructor maps the views once, then hands the array to the private constructor. No
 * variables or observables exist, so the dirty flag only moves between 1 (set at construction and
 * by invalidateAll, each followed by requestRebind) and 0 (cleared by executeBindings).
 */
package com.lanneto.launcher.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public final class PrefDialogSubContainerBindingImpl extends ViewDataBinding {
    public final RecyclerView recyclerView;
    private long mDirtyFlags;

    public PrefDialogSubContainerBindingImpl(View root) {
        // The array has length 1 and no id table is passed, so slot 0 is the only slot that can be
        // filled.
        this(root, mapBindings(null, root, 1, null, null));
    }

    // The views are mapped once and handed over here.
    private PrefDialogSubContainerBindingImpl(View root, Object[] bindings) {
        super(null, root, 0);
        // Slot 0 must hold a RecyclerView, or this cast throws ClassCastException.
        this.recyclerView = (RecyclerView) bindings[0];
        mDirtyFlags = -1L;
        this.recyclerView.setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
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
