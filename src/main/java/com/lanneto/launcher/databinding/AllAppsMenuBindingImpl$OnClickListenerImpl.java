package com.lanneto.launcher.databinding;

import android.view.View;

import com.lanneto.launcher.allapps.AllAppsMenu;

public final class AllAppsMenuBindingImpl$OnClickListenerImpl implements android.view.View.OnClickListener {
    private AllAppsMenu value;

    @Override
    public final void onClick(View view) {
        value.onClick(view);
    }

    /**
     * Returns null for a null menu, so a listener with no target to forward to is never handed
     * out.
     */
    public final AllAppsMenuBindingImpl$OnClickListenerImpl setValue(AllAppsMenu value) {
        this.value = value;
        return value == null ? null : this;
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
