/*
 * Row holder whose title, icon and checkbox views are looked up and assigned by the adapter's
 * onCreateViewHolder, then filled on each bind.
 */
package com.lanneto.launcher.setting.pref;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

final class FontListPreference$ViewHolder extends RecyclerView.ViewHolder {
    CheckedTextView checkBox;
    ImageView icon;
    TextView textTitle;

    public FontListPreference$ViewHolder(View view) {
        super(view);
    }
}
