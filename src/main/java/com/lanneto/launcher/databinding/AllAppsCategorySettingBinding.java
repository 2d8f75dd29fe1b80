/*
 * Base type for the category settings binding. It holds the four views the screen code uses: a
 * SettingListView, two LinearLayouts and a platform Switch. The Impl subclass finds these views
 * and passes them to the constructor.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.lanneto.launcher.views.SettingListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract so that the layout lookup and the flag handling stay in the subclass; this class only
 * fixes the public view fields.
 */
public abstract class AllAppsCategorySettingBinding extends ViewDataBinding {
    /**
     * Passed as the local observed field count, so the binding watches no observable fields.
     */
    public static final int DEFAULT_FLAGS = 0;

    public final SettingListView cateList;

    public final LinearLayout categoryReset;

    public final LinearLayout categoryResetContainer;

    public final Switch enableGroupCheckBox;

    /**
     * Takes the already found views, so the caller must look them up before super runs; the Impl
     * does this through a second constructor.
     */
    public AllAppsCategorySettingBinding(DataBindingComponent bindingComponent, View root, SettingListView cateList, LinearLayout categoryReset, LinearLayout categoryResetContainer, Switch enableGroupCheckBox) {
        super(bindingComponent, root, DEFAULT_FLAGS);

        this.cateList = cateList;
        this.categoryReset = categoryReset;
        this.categoryResetContainer = categoryResetContainer;
        this.enableGroupCheckBox = enableGroupCheckBox;
    }
}
