/*
 * Holds the views of one list result row, found by id inside the inflated LinearLayout: title,
 * icon, main row and a grid layout, plus the action views currently added to the row. The
 * container is tagged with the holder, so a removed row can be recognised and pooled; the owner
 * clears actionViews when recycling.
 */
package com.lanneto.launcher.allapps.search;

import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

final class ListResultViewHolder {
    private final LinearLayout container;
    private final ImageView icon;
    private final ArrayList<ListResultActionViewHolder> actionViews;
    private final LinearLayout mainRow;
    private final TextView title;
    private final GridLayout gridLayout;

    public ListResultViewHolder(LinearLayout container, int[] colors) {
        super();
        this.container = container;

        this.title = container.findViewById(android.R.id.title);
        this.gridLayout = container.findViewById(R.id.search_grid);
        this.mainRow = container.findViewById(R.id.main_row);
        this.actionViews = new ArrayList<>();
        this.icon = container.findViewById(android.R.id.icon);
        container.setTag(this);
        // The title colour is set only here, from colors[0], so the array needs at least one
        // entry.
        title.setTextColor(colors[0]);
    }

    public final TextView getTitle() {
        return this.title;
    }

    public final LinearLayout getMainRow() {
        return this.mainRow;
    }

    public final ArrayList<ListResultActionViewHolder> getActionViews() {
        return this.actionViews;
    }

    public final ViewGroup getContainer() {
        return this.container;
    }

    public final GridLayout getGridLayout() {
        return this.gridLayout;
    }

    public final ImageView getIcon() {
        return this.icon;
    }
}
