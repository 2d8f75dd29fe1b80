/*
 * Holds the icon, radio button and title views of a list row for a preference choice, each stored
 * once by the constructor.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerViewPrefItem3Binding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    /**
     * An AppCompatRadioButton rather than the platform RadioButton, so AppCompat tinting applies
     * to it.
     */
    @NonNull
    public final AppCompatRadioButton radioButton;
    @NonNull
    public final TextView title;

    public RecyclerViewPrefItem3Binding(DataBindingComponent dataBindingComponent, View view, ImageView iconImageView, AppCompatRadioButton appCompatRadioButton, TextView titleTextView) {
        super(dataBindingComponent, view, 0);
        this.icon = iconImageView;
        this.radioButton = appCompatRadioButton;
        this.title = titleTextView;
    }
}
