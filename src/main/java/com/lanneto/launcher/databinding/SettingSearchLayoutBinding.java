package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.px0;
import unnamed.tw5;

/**
 * Holds the search field and result list passed in by a subclass; both are final and set once
 * here.
 */
public abstract class SettingSearchLayoutBinding extends tw5 {
    public static final int defaultFlag;

    public final EditText search;
    public final RecyclerView searchRv;

    static {
        defaultFlag = 0;
    }

    public SettingSearchLayoutBinding(px0 component, View root, EditText editText, RecyclerView recyclerView) {
        super(component, root, 0);
        this.search = editText;
        this.searchRv = recyclerView;
    }
}
