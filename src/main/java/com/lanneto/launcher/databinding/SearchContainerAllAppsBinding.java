/*
 * Holds the views of an all-apps search container, an AppsSearchContainerLayout alongside a
 * FrameLayout and two dividers, all assigned once by the constructor.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanneto.launcher.allapps.search.AppsSearchContainerLayout;

public abstract class SearchContainerAllAppsBinding extends ViewDataBinding {
    /**
     * divider is a plain View while searchDivider is a FrameLayout; they are separate views with
     * different types.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout searchContainer;
    /**
     * Shares its name with the field that holds this binding in AppSelectSearchLayoutBinding, so
     * code there reads searchContainerAllApps.searchContainerAllApps.
     */
    @NonNull
    public final AppsSearchContainerLayout searchContainerAllApps;
    @NonNull
    public final FrameLayout searchDivider;

    public SearchContainerAllAppsBinding(DataBindingComponent dataBindingComponent, View view, View dividerView, FrameLayout containerFrameLayout, AppsSearchContainerLayout appsSearchContainerLayout, FrameLayout dividerFrameLayout) {
        super(dataBindingComponent, view, 0);
        this.divider = dividerView;
        this.searchContainer = containerFrameLayout;
        this.searchContainerAllApps = appsSearchContainerLayout;
        this.searchDivider = dividerFrameLayout;
    }
}
