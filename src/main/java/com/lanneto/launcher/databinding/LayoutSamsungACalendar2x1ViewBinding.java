/*
 * Abstract base for the calendar widget layout binding; it holds no views and passes its arguments
 * straight to ViewDataBinding.
 */
package com.lanneto.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutSamsungACalendar2x1ViewBinding extends ViewDataBinding {
    public LayoutSamsungACalendar2x1ViewBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
