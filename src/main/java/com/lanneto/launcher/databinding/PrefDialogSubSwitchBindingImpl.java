/*
 * Binds a row whose slot-0 view is a LinearLayout holding a title TextView and a Switch, and
 * exposes the two as fields. The static table maps each view id to its slot in the array that
 * mapBindings fills. The private constructor reads the slots and clears the tag on slot 0 before
 * setRootTag stores this binding on the root. Nothing is bound, so the dirty flag is set to 1 when
 * a rebind is needed and cleared to 0 by executeBindings, and hasPendingBindings reports whether
 * it is nonzero.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.material.widget.Switch;

import newer.galaxya.launcher.R;

import androidx.databinding.ViewDataBinding;

public final class PrefDialogSubSwitchBindingImpl extends ViewDataBinding {
    public final Switch checkbox;
    public final TextView title;
    private long mDirtyFlags;

    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        // Slots 1 and 2 go to title and checkbox, and slot 0 holds the top view, so the public
        // constructor asks mapBindings for an array of length 3.
        sparseintarray.put(R.id.title, 1);
        sViewsWithIds.put(R.id.checkbox, 2);
    }

    public PrefDialogSubSwitchBindingImpl(View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    // The views are mapped once and handed over here.
    private PrefDialogSubSwitchBindingImpl(View root, Object[] bindings) {
        super(null, root, 0);
        this.checkbox = (Switch) bindings[2];
        this.title = (TextView) bindings[1];
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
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
