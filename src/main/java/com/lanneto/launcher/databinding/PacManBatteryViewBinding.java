/*
 * Abstract base for the battery widget binding. It holds seven views as public final fields set
 * once in the constructor: two texts, a progress image, a status text and four numbered images. It
 * observes no fields.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PacManBatteryViewBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than in its declaration, so it is not a compile-time
     * constant, and other classes read it at run time instead of inlining 0.
     */
    public static final int DEFAULT_VALUE;
    public final TextView batteryLevelTv;
    public final ImageView batteryProgressIv;
    public final TextView batteryStatus;

    static {
        DEFAULT_VALUE = 0;
    }

    public final ImageView pacMan1;
    public final ImageView pacMan2;
    public final ImageView pacMan3;
    public final ImageView pacMan4;

    public PacManBatteryViewBinding(DataBindingComponent bindingComponent, View view, TextView batteryLevelTv, ImageView batteryProgressIv, TextView batteryStatus, ImageView pacMan1, ImageView pacMan2, ImageView pacMan3, ImageView pacMan4) {
        super(bindingComponent, view, 0);
        this.batteryLevelTv = batteryLevelTv;
        this.batteryProgressIv = batteryProgressIv;
        this.batteryStatus = batteryStatus;
        this.pacMan1 = pacMan1;
        this.pacMan2 = pacMan2;
        this.pacMan3 = pacMan3;
        this.pacMan4 = pacMan4;
    }
}
