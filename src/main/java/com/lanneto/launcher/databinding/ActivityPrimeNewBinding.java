/*
 * Holds typed references to five views of a ConstraintLayout screen, two text views and a button
 * used as actions, a close image and the root layout, each stored once by the constructor.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrimeNewBinding extends ViewDataBinding {
    /**
     * buyBt and watchBt are typed TextView despite their names; only noAdBt is a Button.
     */
    @NonNull
    public final TextView buyBt;
    @NonNull
    public final ImageView close;
    @NonNull
    public final Button noAdBt;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView watchBt;

    public ActivityPrimeNewBinding(DataBindingComponent dataBindingComponent, View view, TextView buyTextView, ImageView closeImageView, Button noAdButton, ConstraintLayout rootLayout, TextView watchTextView) {
        super(dataBindingComponent, view, 0);
        this.buyBt = buyTextView;
        this.close = closeImageView;
        this.noAdBt = noAdButton;
        this.rootView = rootLayout;
        this.watchBt = watchTextView;
    }
}
