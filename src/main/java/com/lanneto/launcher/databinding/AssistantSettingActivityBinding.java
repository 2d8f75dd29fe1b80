/*
 * Stores typed references to a fragment container, a store icon, a toolbar container and a toolbar
 * divider, assigned once by the constructor.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AssistantSettingActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ImageView medelStore;
    @NonNull
    public final FrameLayout toolbarContainer;
    @NonNull
    public final View toolbarDivider;

    /**
     * fragmentFrameLayout and toolbarFrameLayout share a type, so passing them in the wrong order
     * compiles yet swaps the two fields.
     */
    public AssistantSettingActivityBinding(DataBindingComponent dataBindingComponent, View view, FrameLayout fragmentFrameLayout, ImageView storeImageView, FrameLayout toolbarFrameLayout, View dividerView) {
        super(dataBindingComponent, view, 0);
        this.fragmentContainer = fragmentFrameLayout;
        this.medelStore = storeImageView;
        this.toolbarContainer = toolbarFrameLayout;
        this.toolbarDivider = dividerView;
    }
}
