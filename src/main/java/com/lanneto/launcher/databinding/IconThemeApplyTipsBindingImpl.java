/*
 * Binds a small tips layout for applying an icon theme: a ConstraintLayout root around a
 * LinearLayout that holds a TextView, and both inner views are kept as fields. The constructor
 * finds the views in one mapBindings pass. After that only mDirtyFlags changes: the constructor
 * and invalidateAll set it, executeBindings clears it and hasPendingBindings reports it.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import newer.galaxya.launcher.R;

import androidx.databinding.ViewDataBinding;

public final class IconThemeApplyTipsBindingImpl extends ViewDataBinding {
    /**
     * Two ids in slots 1 and 2, plus the root at slot 0, give the array size of 3 used below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout iconThemeApplyTipsLayout;
    public final TextView iconThemeApplyTipsTv;

    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.icon_theme_apply_tips_layout, 1);
        sViewsWithIds.put(R.id.icon_theme_apply_tips_tv, 2);
    }

    public IconThemeApplyTipsBindingImpl(View view) {
        super(null, view, 0);
        Object[] mapBindings = ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds);
        LinearLayout tipsLayout = (LinearLayout) mapBindings[1];
        TextView tipsText = (TextView) mapBindings[2];
        this.iconThemeApplyTipsLayout = tipsLayout;
        this.iconThemeApplyTipsTv = tipsText;
        this.mDirtyFlags = -1;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        // From here, hasPendingBindings stays true until executeBindings runs.
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true for any nonzero value, so the constructor's 2 and invalidateAll's 1 count
        // alike.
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
