package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.TextClock;

import unnamed.ViewDataBinding;

public final class LayoutSamsungAClock2x1ViewBindingImpl extends LayoutSamsungAClock2x1ViewBinding {
    private long mDirtyFlags;

    public LayoutSamsungAClock2x1ViewBindingImpl(View view) {
        // Mapping runs inside the super call because Java requires that call to come first. With
        // no id table and a count of 1, only slot 0 is filled, and the root must be a TextClock.
        super(null, view, (TextClock) ViewDataBinding.mapBindings(view, 1, null, null)[0]);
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
}
