/*
 * Stores typed references to a details view, setting and store icons, a toolbar container and a
 * toolbar divider, each assigned once by the constructor.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AssistantInformationActivityBinding extends ViewDataBinding {
    /**
     * details and toolbarDivider are typed as plain View, so view-specific methods need a cast.
     */
    @NonNull
    public final View details;
    @NonNull
    public final ImageView medelSetting;
    @NonNull
    public final ImageView medelStore;
    @NonNull
    public final FrameLayout toolbarContainer;
    @NonNull
    public final View toolbarDivider;

    /**
     * The two ImageView parameters sit side by side; swapping them still compiles but binds the
     * setting and store icons to each other's fields.
     */
    public AssistantInformationActivityBinding(DataBindingComponent dataBindingComponent, View view, View detailsView, ImageView settingImageView, ImageView storeImageView, FrameLayout toolbarFrameLayout, View dividerView) {
        super(dataBindingComponent, view, 0);
        this.details = detailsView;
        this.medelSetting = settingImageView;
        this.medelStore = storeImageView;
        this.toolbarContainer = toolbarFrameLayout;
        this.toolbarDivider = dividerView;
    }
}
