/*
 * Abstract binding for a calendar day cell that holds a background ImageView and a TextView. Its
 * static inflate builds the concrete binding from a freshly inflated layout.
 */
package com.lanneto.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import newer.galaxya.launcher.R;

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

    /**
     * Inflates widget_ios_calendar_day_item under root (added to it only when attachToRoot) and
     * binds its views.
     */
    public static WidgetIosCalendarDayItemBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        View view = inflater.inflate(R.layout.widget_ios_calendar_day_item, root, attachToRoot);
        // With attachToRoot true, LayoutInflater.inflate returns root itself, so the new cell is
        // taken as root's last child. If root had 3 children, it now has 4, and getChildAt(3) is
        // the cell. root must be non-null in this case.
        if (attachToRoot) {
            view = root.getChildAt(root.getChildCount() - 1);
        }
        return new WidgetIosCalendarDayItemBindingImpl(view);
    }
}
