package com.lanneto.launcher.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.tw5;

/**
 * Binding whose root view is the RecyclerView itself; no other views are mapped.
 */
public final class PrefDialogSubContainerBindingImpl extends tw5 {
    public final RecyclerView recyclerView;
    private long mDirtyFlags;

    public PrefDialogSubContainerBindingImpl(View root) {
        this(root, mapBindings(root, 1, null, null));
    }

    // The views are mapped once and handed over here.
    private PrefDialogSubContainerBindingImpl(View root, Object[] bindings) {
        super(null, root, 0);
        this.recyclerView = (RecyclerView) bindings[0];
        mDirtyFlags = -1L;
        this.recyclerView.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Nonzero flags mean a rebind is pending; executeBindings sets them back to 0.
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
            // Read under the same lock that guards every write.
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}
