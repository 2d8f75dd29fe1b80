package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import unnamed.ViewDataBinding;

/**
 * The layout is a single TextView, so the root and title are the same view.
 */
public final class PrefDialogSubCategoryBindingImpl extends ViewDataBinding {
    public final TextView title;

    private long mDirtyFlags;

    public PrefDialogSubCategoryBindingImpl(View view) {
        super(null, view, 0);
        // With no id table and a count of 1, only slot 0, the root, is filled.
        TextView textView = (TextView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
        this.title = textView;
        this.mDirtyFlags = -1;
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
}
