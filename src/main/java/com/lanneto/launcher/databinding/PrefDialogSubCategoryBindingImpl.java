/*
 * Binds a preference subcategory header whose whole layout is one TextView, exposed as title. With
 * one slot and no id table, mapBindings returns only the root in slot 0. The binding has no data,
 * so it only sets mDirtyFlags on construction and in invalidateAll, and clears it in
 * executeBindings.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class PrefDialogSubCategoryBindingImpl extends ViewDataBinding {
    public final TextView title;

    private long mDirtyFlags;

    public PrefDialogSubCategoryBindingImpl(View view) {
        super(null, view, 0);
        TextView textView = (TextView) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
        this.title = textView;
        this.mDirtyFlags = -1;
        // The root is the title itself, so this clears the title's plain tag before setRootTag
        // stores the binding on the same view.
        this.title.setTag(null);
        setRootTag(view);
        synchronized (this) {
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
