/*
 * Holds the one RecyclerView of a preference sub-container layout, stored once by the constructor.
 */
package com.lanneto.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PrefDialogSubContainerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public PrefDialogSubContainerBinding(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView) {
        super(dataBindingComponent, view, 0);
        // Only the view is kept; the adapter and layout manager are not set here and must be
        // attached by whoever uses this binding.
        this.recyclerView = recyclerView;
    }
}
