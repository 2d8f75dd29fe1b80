/*
 * Binds a preference dialog layout whose LinearLayout root serves as prefContainer and holds a
 * title TextView. One mapBindings pass finds both views. After that the binding only tracks
 * mDirtyFlags, which the constructor and invalidateAll set and executeBindings clears.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import newer.galaxya.launcher.R;

import androidx.databinding.ViewDataBinding;

public final class PrefDialogLayoutBindingImpl extends ViewDataBinding {
    /**
     * Only the title needs an id entry; the container is the root, which mapBindings puts in slot
     * 0, so two slots are enough.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout prefContainer;
    public final TextView title;

    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.title, 1);
    }

    public PrefDialogLayoutBindingImpl(View view) {
        super(null, view, 0);
        Object[] mapBindings = ViewDataBinding.mapBindings(null, view, 2, null, sViewsWithIds);
        // This cast needs the layout root to be a LinearLayout; any other root type fails here.
        LinearLayout containerLayout = (LinearLayout) mapBindings[0];
        TextView titleView = (TextView) mapBindings[1];
        this.prefContainer = containerLayout;
        this.title = titleView;
        this.mDirtyFlags = -1;
        this.prefContainer.setTag(null);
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
        // Setting the flag again makes hasPendingBindings true until the requested pass runs
        // executeBindings.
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
