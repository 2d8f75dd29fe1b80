/*
 * Stores typed references to a drawer search layout: a search text field with search, clear and
 * market icons, a CircularRevealFrameLayout background and a WipeRevealFrameLayout content parent,
 * among others. The constructor only copies each argument into its final field, and the 0 passed
 * up means there are no observable local fields.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanneto.launcher.views.AlphaOptimizedEditText;
import com.lanneto.launcher.views.AlphaOptimizedImageView;
import com.lanneto.launcher.views.WipeRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;

public abstract class DrawerSearchLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Typed as WipeRevealFrameLayout, so its own API is callable without a cast; the same holds
     * for searchbarBackground, a Material CircularRevealFrameLayout.
     */
    @NonNull
    public final WipeRevealFrameLayout contentScrollviewParent;
    @NonNull
    public final LinearLayout linearlayout;
    @NonNull
    public final AlphaOptimizedEditText searchbar;
    @NonNull
    public final CircularRevealFrameLayout searchbarBackground;
    @NonNull
    public final AlphaOptimizedImageView searchbarIcon;
    @NonNull
    public final AlphaOptimizedImageView searchbarIconClear;
    @NonNull
    public final AlphaOptimizedImageView searchbarIconMarket;
    @NonNull
    public final LinearLayout searchbarLayout;

    /**
     * Three LinearLayout and three AlphaOptimizedImageView parameters share types, so only their
     * position decides which field each one lands in.
     */
    public DrawerSearchLayoutBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout contentLinearLayout, WipeRevealFrameLayout wipeRevealFrameLayout, LinearLayout innerLinearLayout, AlphaOptimizedEditText searchEditText, CircularRevealFrameLayout circularRevealFrameLayout, AlphaOptimizedImageView searchIconView, AlphaOptimizedImageView clearIconView, AlphaOptimizedImageView marketIconView, LinearLayout searchbarLinearLayout) {
        super(dataBindingComponent, view, 0);
        this.contentLayout = contentLinearLayout;
        this.contentScrollviewParent = wipeRevealFrameLayout;
        this.linearlayout = innerLinearLayout;
        this.searchbar = searchEditText;
        this.searchbarBackground = circularRevealFrameLayout;
        this.searchbarIcon = searchIconView;
        this.searchbarIconClear = clearIconView;
        this.searchbarIconMarket = marketIconView;
        this.searchbarLayout = searchbarLinearLayout;
    }
}
