/*
 * Holds the single title TextView of a preference category row, stored by the constructor for
 * direct access.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PrefDialogSubCategoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    public PrefDialogSubCategoryBinding(DataBindingComponent dataBindingComponent, View view, TextView titleTextView) {
        // 0 observable local fields, as the layout declares no variables.
        super(dataBindingComponent, view, 0);
        this.title = titleTextView;
    }
}
