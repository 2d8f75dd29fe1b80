/*
 * Abstract binding base for the toolbox layout. It holds a background ImageView, a ProgressBar,
 * the content RecyclerView and the root FrameLayout in public final fields.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolboxActivityBinding extends ViewDataBinding {
    public static final int defaultFlag;
    public final ImageView darkBg;
    public final ProgressBar loading;
    public final RecyclerView toolboxContent;
    public final FrameLayout toolboxRoot;

    static {
        defaultFlag = 0;
    }

    /**
     * The arguments arrive in the order image, progress bar, list, frame and are stored as given.
     * The subclass passes slots 1, 5, 4 and 0.
     */
    public ToolboxActivityBinding(DataBindingComponent component, View root, ImageView imageView, ProgressBar progressBar, RecyclerView recyclerView, FrameLayout frameLayout) {
        super(component, root, 0);
        this.darkBg = imageView;
        this.loading = progressBar;
        this.toolboxContent = recyclerView;
        this.toolboxRoot = frameLayout;
    }
}
