/*
 * Builds the clock widget binding, whose whole layout is one TextClock. mapBindings is called with
 * one slot and no id table, so slot 0, the root, is the only view found. That view is passed to
 * the base constructor as textClock. After that, the binding's state is just the dirty flag.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.TextClock;

import androidx.databinding.ViewDataBinding;

public final class LayoutSamsungAClock2x1ViewBindingImpl extends LayoutSamsungAClock2x1ViewBinding {
    private long mDirtyFlags;

    public LayoutSamsungAClock2x1ViewBindingImpl(View view) {
        // The lookup runs inside the super arguments because the base constructor must be called
        // first and needs the clock.
        super(null, view, (TextClock) ViewDataBinding.mapBindings(null, view, 1, null, null)[0]);
        this.mDirtyFlags = -1;
        this.textClock.setTag(null);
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
