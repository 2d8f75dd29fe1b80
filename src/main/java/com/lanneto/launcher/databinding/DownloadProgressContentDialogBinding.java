/*
 * Abstract data-binding base for a dialog's content view that registers zero observable local
 * fields with ViewDataBinding.
 */
package com.lanneto.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DownloadProgressContentDialogBinding extends ViewDataBinding {
    protected DownloadProgressContentDialogBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, 0);
    }
}
