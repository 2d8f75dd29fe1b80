/*
 * Holds the container and title views of a preference dialog layout, each set once by the
 * constructor.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PrefDialogLayoutBinding extends ViewDataBinding {
    /**
     * Only the container is held, so its child views are reached through it rather than through
     * fields.
     */
    @NonNull
    public final LinearLayout prefContainer;
    @NonNull
    public final TextView title;

    public PrefDialogLayoutBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout containerLayout, TextView titleTextView) {
        super(dataBindingComponent, view, 0);
        this.prefContainer = containerLayout;
        this.title = titleTextView;
    }
}
