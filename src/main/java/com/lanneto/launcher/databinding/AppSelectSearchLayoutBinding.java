/*
 * Holds the views of an app-picker layout: an all-apps list, a fast scroller, a search container
 * and a bottom bar with OK and cancel text views, all set once by the constructor.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanneto.launcher.allapps.AllAppsRecyclerView;

public abstract class AppSelectSearchLayoutBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so any fast-scroller methods need a cast to the concrete class.
     */
    @NonNull
    public final View allAppsFastScroller;
    @NonNull
    public final AllAppsRecyclerView appsListView;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final TextView cancelTv;
    @NonNull
    public final TextView okTv;
    /**
     * A nested binding for an included layout, so the inner search view is reached as
     * searchContainerAllApps.searchContainerAllApps.
     */
    @NonNull
    public final SearchContainerAllAppsBinding searchContainerAllApps;
    @NonNull
    public final ConstraintLayout searchLayoutContainer;

    public AppSelectSearchLayoutBinding(DataBindingComponent dataBindingComponent, View view, View fastScrollerView, AllAppsRecyclerView allAppsRecyclerView, ConstraintLayout bottomConstraintLayout, TextView cancelTextView, TextView okTextView, SearchContainerAllAppsBinding searchContainerAllAppsBinding, ConstraintLayout searchContainerLayout) {
        // Passes 1 observable local field, where the other bindings here pass 0.
        super(dataBindingComponent, view, 1);
        this.allAppsFastScroller = fastScrollerView;
        this.appsListView = allAppsRecyclerView;
        this.bottomLayout = bottomConstraintLayout;
        this.cancelTv = cancelTextView;
        this.okTv = okTextView;
        this.searchContainerAllApps = searchContainerAllAppsBinding;
        this.searchLayoutContainer = searchContainerLayout;
    }
}
