/*
 * Concrete toolbox binding. mapBindings fills six slots from the id table. Slots 1, 5, 4 and 0 go
 * to the base class as darkBg, loading, toolboxContent and toolboxRoot, while slots 3 and 2 are
 * cast to MaterialToolbar and LinearLayout. The root FrameLayout's tag is cleared and this binding
 * is stored on root. The dirty flag is set to 1 with a rebind request at construction and by
 * invalidateAll, and executeBindings resets it to 0.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import newer.galaxya.launcher.R;

public final class ToolboxActivityBindingImpl extends ToolboxActivityBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.dark_bg, 1);
        sViewsWithIds.put(R.id.toolbar_container, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbox_content, 4);
        sViewsWithIds.put(R.id.loading, 5);
    }

    private long mDirtyFlags = -1;

    public ToolboxActivityBindingImpl(View root) {
        // Count 6 is the five ids in the table, at indexes 1 to 5, plus slot 0.
        this(root, mapBindings(null, root, 6, null, ToolboxActivityBindingImpl.sViewsWithIds));
    }

    // The views are mapped once and handed over here.
    private ToolboxActivityBindingImpl(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1],
                (ProgressBar) bindings[5],
                (RecyclerView) bindings[4],
                (FrameLayout) bindings[0]);
        MaterialToolbar toolbar = (MaterialToolbar) bindings[3];
        LinearLayout toolbarContainer = (LinearLayout) bindings[2];
        // toolboxRoot can be read here because the base constructor has already assigned it from
        // slot 0.
        this.toolboxRoot.setTag(null);
        setRootTag(root);
        // The flag is written under this object's lock, the same lock hasPendingBindings reads
        // under.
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
