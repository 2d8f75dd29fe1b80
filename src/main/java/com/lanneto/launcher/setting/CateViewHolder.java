/*
 * View references for one row of the category list, filled by CateListAdapter.onCreateViewHolder;
 * a field stays null when the inflated layout has no view with that id.
 */
package com.lanneto.launcher.setting;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;


class CateViewHolder extends RecyclerView.ViewHolder {
    View add;
    View delete;
    View drag;
    View edit;
    ImageView icon;
    View ok;
    CheckBox show;
    TextView title;

    public CateViewHolder(View view) {
        super(view);
    }
}
