/*
 * Holds the views of one badge-settings row; BadgeAppListAdapter.onCreateViewHolder fills the
 * fields after construction, so binding reuses them.
 */
package com.lanneto.launcher.badge.badgesetting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BadgeAppListAdapter$BadgeAppViewHolder extends RecyclerView.ViewHolder {
    ImageView mAppIcon;
    TextView mAppName;
    CheckBox mCheckBox;
    View mLine;
    ImageView mPrimeIcon;
    ImageView mToMoreIcon;

    public BadgeAppListAdapter$BadgeAppViewHolder(View view) {
        super(view);
    }
}
