/*
 * Holds the two views of a tips layout, a LinearLayout and a TextView, assigned once by the
 * constructor.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconThemeApplyTipsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout iconThemeApplyTipsLayout;
    @NonNull
    public final TextView iconThemeApplyTipsTv;

    /**
     * The layout argument goes to iconThemeApplyTipsLayout and the text view to
     * iconThemeApplyTipsTv; with no variables, 0 observable fields are passed up.
     */
    public IconThemeApplyTipsBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout tipsLayout, TextView tipsTextView) {
        super(dataBindingComponent, view, 0);
        this.iconThemeApplyTipsLayout = tipsLayout;
        this.iconThemeApplyTipsTv = tipsTextView;
    }
}
