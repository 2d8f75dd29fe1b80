package com.lanneto.launcher.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.v;

/**
 * Picker cell. icon is set in IconSelectAdapter.onCreateViewHolder.
 */
class IconHolder extends v {
    ImageView icon;

    public IconHolder(View view) {
        super(view);
    }
}
