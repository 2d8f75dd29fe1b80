/*
 * A RecyclerView subclass with no behaviour of its own; the two-argument constructor passes a
 * default style of 0 to the three-argument one.
 */
package com.lanneto.launcher.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class SettingListView extends RecyclerView {

    public SettingListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
