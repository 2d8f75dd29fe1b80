/*
 * Abstract binding base that keeps the search EditText and its results RecyclerView in public
 * final fields, set once by the constructor. A concrete subclass finds the views and passes them
 * in.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SettingSearchLayoutBinding extends ViewDataBinding {
    public static final int defaultFlag;

    public final EditText search;
    public final RecyclerView searchRv;

    static {
        defaultFlag = 0;
    }

    public SettingSearchLayoutBinding(DataBindingComponent component, View root, EditText editText, RecyclerView recyclerView) {
        super(component, root, 0);
        this.search = editText;
        this.searchRv = recyclerView;
    }
}
