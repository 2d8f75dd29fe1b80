/*
 * Finds the views of a download progress dialog body in one mapBindings pass: a progress bar, a
 * seek-bar image and a progress text. None of them is kept as a field. The rest is the plain
 * dirty-flag cycle: the constructor sets mDirtyFlags and requests a rebind, executeBindings clears
 * the flag, hasPendingBindings reports it, and invalidateAll sets it again.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import newer.galaxya.launcher.R;

import androidx.databinding.ViewDataBinding;

public final class DownloadProgressContentDialogBindingImpl extends ViewDataBinding {
    /**
     * Id-to-slot table for mapBindings. Slots 1 to 3 plus the root at slot 0 give the array size
     * of 4 below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.progressbar, 1);
        sViewsWithIds.put(R.id.seek_bar, 2);
        sViewsWithIds.put(R.id.progress, 3);
    }

    public DownloadProgressContentDialogBindingImpl(View view) {
        super(null, view, 0);
        Object[] mapBindings = ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds);
        AppCompatTextView progressText = (AppCompatTextView) mapBindings[3];
        ProgressBar progressBar = (ProgressBar) mapBindings[1];
        AppCompatImageView seekBarImage = (AppCompatImageView) mapBindings[2];
        this.mDirtyFlags = -1;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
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
        // Nothing is bound from expressions, so a pass only resets the flag.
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
