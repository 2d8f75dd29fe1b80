/*
 * Abstract base for the clock widget binding; it keeps its single TextClock in a public field that
 * the constructor sets once, and it observes no fields.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.TextClock;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSamsungAClock2x1ViewBinding extends ViewDataBinding {
    public final TextClock textClock;

    public LayoutSamsungAClock2x1ViewBinding(DataBindingComponent bindingComponent, View view, TextClock textClock) {
        super(bindingComponent, view, 0);
        this.textClock = textClock;
    }
}
