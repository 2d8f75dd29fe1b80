/*
 * Concrete binding for the settings search layout. It maps four slots from the root and hands the
 * EditText in slot 2 and the RecyclerView in slot 3 to the base class. Its casts require slot 1 to
 * be a RelativeLayout and slot 0 a ConstraintLayout. Nothing is bound to data, so the only state
 * is a dirty flag: it is 1 while a rebind is pending and 0 after executeBindings, which is what
 * hasPendingBindings reports.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import newer.galaxya.launcher.R;

public final class SettingSearchLayoutBindingImpl extends SettingSearchLayoutBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.search_container, 1);
        sViewsWithIds.put(R.id.search, 2);
        sViewsWithIds.put(R.id.search_rv, 3);
    }

    /**
     * This initializer runs right after the base constructor returns, so -1 holds only until the
     * constructor body sets 1.
     */
    private long mDirtyFlags = -1;

    public SettingSearchLayoutBindingImpl(View root) {
        this(root, mapBindings(null, root, 4, null, SettingSearchLayoutBindingImpl.sViewsWithIds));
    }

    // The views are mapped once and handed over here.
    private SettingSearchLayoutBindingImpl(View root, Object[] bindings) {
        super(null, root, (EditText) bindings[2], (RecyclerView) bindings[3]);
        RelativeLayout searchContainer = (RelativeLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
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
