/*
 * Concrete binding for a calendar day cell. The id table sends item_bg and item_tv to slots 1 and
 * 2 of a three-slot array. The private constructor passes them to the base class and clears the
 * tag on the FrameLayout in slot 0, then setRootTag ties this binding to the root. The only state
 * is a dirty flag, 1 after construction or invalidateAll and 0 after executeBindings. setVariable
 * and onFieldChange always return false.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import newer.galaxya.launcher.R;

public final class WidgetIosCalendarDayItemBindingImpl extends WidgetIosCalendarDayItemBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.item_bg, 1);
        sViewsWithIds.put(R.id.item_tv, 2);
    }

    private long mDirtyFlags = -1;

    public WidgetIosCalendarDayItemBindingImpl(View root) {
        this(root, mapBindings(null, root, 3, null, WidgetIosCalendarDayItemBindingImpl.sViewsWithIds));
    }

    // The views are mapped once and handed over here.
    private WidgetIosCalendarDayItemBindingImpl(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1],
                (TextView) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }

        // Schedules the first executeBindings, which only clears the flag, since the layout binds
        // no values.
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
