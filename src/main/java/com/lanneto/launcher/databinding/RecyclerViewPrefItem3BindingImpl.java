/*
 * Binds a row with a ConstraintLayout in slot 0 holding an icon, a title and an
 * AppCompatRadioButton, and exposes the three as fields. mapBindings fills a four-slot array from
 * the id table. The private constructor picks slots 1 to 3, clears the tag on slot 0, then calls
 * setRootTag to link this binding to the root. The only state is the dirty flag: it is 1 after
 * construction or invalidateAll, each followed by requestRebind, and 0 once executeBindings runs.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import newer.galaxya.launcher.R;

import androidx.databinding.ViewDataBinding;

public final class RecyclerViewPrefItem3BindingImpl extends ViewDataBinding {
    public final ImageView icon;
    public final AppCompatRadioButton radioButton;
    public final TextView title;
    private long mDirtyFlags;

    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        // Indexes 1 to 3 plus slot 0 for the top view give the count of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.radio_button, 3);
    }

    public RecyclerViewPrefItem3BindingImpl(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    // The views are mapped once and handed over here.
    private RecyclerViewPrefItem3BindingImpl(View root, Object[] bindings) {
        super(null, root, 0);
        this.icon = (ImageView) bindings[1];
        this.radioButton = (AppCompatRadioButton) bindings[3];
        this.title = (TextView) bindings[2];
        // -1 has every bit set, and the constructor replaces it with the plain flag of 1 a few
        // lines below.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
