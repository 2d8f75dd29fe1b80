/*
 * Abstract data-binding class whose constructor only forwards the binding component, root view and
 * local field count to ViewDataBinding.
 */
package com.lanneto.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PrefDialogBottomLayoutBinding extends ViewDataBinding {
    public PrefDialogBottomLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
