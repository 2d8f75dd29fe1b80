/*
 * Binds the bottom button bar of a preference dialog: a ButtonBarLayout root holding a spacer, a
 * cancel button and an ok button. The views are found in one mapBindings pass and none is kept in
 * a field. The binding carries no data, so its state is only mDirtyFlags: the constructor and
 * invalidateAll set it, executeBindings clears it and hasPendingBindings reports it.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Space;

import androidx.appcompat.widget.ButtonBarLayout;

import newer.galaxya.launcher.R;

import androidx.databinding.ViewDataBinding;

public final class PrefDialogBottomLayoutBindingImpl extends ViewDataBinding {
    /**
     * Spacer, cancel and ok take slots 1 to 3 after the root at slot 0, so four slots are mapped.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.spacer, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.ok, 3);
    }

    public PrefDialogBottomLayoutBindingImpl(View view) {
        super(null, view, 0);
        Object[] mapBindings = ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds);
        Button cancelButton = (Button) mapBindings[2];
        Button okButton = (Button) mapBindings[3];
        Space space = (Space) mapBindings[1];
        this.mDirtyFlags = -1;
        ((ButtonBarLayout) mapBindings[0]).setTag(null);
        // Runs after the root's plain tag is cleared. It attaches this binding to the view under a
        // separate key, so the binding can be fetched from that view later.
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
