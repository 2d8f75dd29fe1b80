/*
 * Holds a switch and a title TextView for a preference row, both stored once by the constructor.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.material.widget.Switch;

public abstract class PrefDialogSubSwitchBinding extends ViewDataBinding {
    /**
     * Named checkbox but typed com.material.widget.Switch, so it has that library's Switch
     * methods.
     */
    @NonNull
    public final Switch checkbox;
    @NonNull
    public final TextView title;

    public PrefDialogSubSwitchBinding(DataBindingComponent dataBindingComponent, View view, Switch checkboxSwitch, TextView titleTextView) {
        super(dataBindingComponent, view, 0);
        this.checkbox = checkboxSwitch;
        this.title = titleTextView;
    }
}
