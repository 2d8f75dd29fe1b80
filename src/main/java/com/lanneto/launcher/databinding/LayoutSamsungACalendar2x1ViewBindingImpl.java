/*
 * Completes the calendar widget binding. In one mapBindings pass it finds three TextClock views,
 * for day, month and week, under a ConstraintLayout root. No field keeps them. With no variables,
 * the binding cycle only sets mDirtyFlags in the constructor and in invalidateAll, and clears it
 * in executeBindings.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;

import newer.galaxya.launcher.R;

import androidx.databinding.ViewDataBinding;

public final class LayoutSamsungACalendar2x1ViewBindingImpl extends LayoutSamsungACalendar2x1ViewBinding {
    /**
     * The clocks take slots 1 to 3 and the root takes slot 0, so four slots are requested.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.text_day, 1);
        sViewsWithIds.put(R.id.text_month, 2);
        sViewsWithIds.put(R.id.text_week, 3);
    }

    public LayoutSamsungACalendar2x1ViewBindingImpl(View view) {
        super(null, view, 0);
        Object[] mapBindings = ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds);
        // These casts require each id to be a TextClock in the layout; otherwise construction
        // fails with ClassCastException.
        TextClock dayClock = (TextClock) mapBindings[1];
        TextClock monthClock = (TextClock) mapBindings[2];
        TextClock weekClock = (TextClock) mapBindings[3];
        this.mDirtyFlags = -1;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flag under the same lock that the writers take.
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
