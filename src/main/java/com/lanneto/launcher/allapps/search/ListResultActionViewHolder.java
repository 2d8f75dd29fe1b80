/*
 * Wraps one action view of a list result row, keeping its container and the icon found by id. The
 * container is tagged with the holder so the view maps back to it.
 */
package com.lanneto.launcher.allapps.search;

import android.view.ViewGroup;
import android.widget.ImageView;

import newer.galaxya.launcher.R;

final class ListResultActionViewHolder {
    private final ViewGroup container;
    private final ImageView icon;

    public ListResultActionViewHolder(ViewGroup container) {

        this.container = container;
        container.setTag(this);
        this.icon = (ImageView) container.findViewById(R.id.icon);
    }

    public final ViewGroup getContainer() {
        return this.container;
    }

    public final ImageView getIcon() {
        return this.icon;
    }
}
