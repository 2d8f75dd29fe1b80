package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the day cell's background image and text view, supplied once by a subclass.
 */
public abstract class WidgetIosCalendarDayItemBinding extends ViewDataBinding {
    public static final int defaultFlag;

    public final ImageView itemBg;
    public final TextView itemTv;

    static {
        defaultFlag = 0;
    }

    public WidgetIosCalendarDayItemBinding(DataBindingComponent component, View root, ImageView imageView, TextView textView) {
        super(component, root, 0);
        this.itemBg = imageView;
        this.itemTv = textView;
    }
}
