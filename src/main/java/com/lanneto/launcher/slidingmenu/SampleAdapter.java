/*
 * Adapts the fragment's item list to list rows: the count and items come from that list through
 * the fragment's static accessors, and each id is the row's position. A row view is inflated from
 * the list item layout only when none is passed in for reuse. Binding always ends in the catch,
 * which asks the fragment to refresh and then returns the row unchanged.
 */
package com.lanneto.launcher.slidingmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import newer.galaxya.launcher.R;

public final class SampleAdapter extends BaseAdapter {
    /**
     * The owning fragment; its item list and host activity back every adapter call.
     */
    final SampleListFragment fragment;

    public SampleAdapter(SampleListFragment sampleListFragment) {
        super();
        this.fragment = sampleListFragment;
    }

    @Override
    public final int getCount() {
        return SampleListFragment.getItemList(this.fragment).size();
    }

    @Override
    public final Object getItem(int position) {
        return SampleListFragment.getItemList(this.fragment).get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        SampleListFragment sampleListFragment = this.fragment;
        if (view == null) {
            view = LayoutInflater.from(SampleListFragment.getHostActivity(sampleListFragment)).inflate(R.layout.slidingmenu_list_item, (ViewGroup) null);
        }
        try {
            // No item type can be bound here, so any item ends in the fallback below.
            if (SampleListFragment.getItemList(sampleListFragment).get(position) == null) {
                throw null;
            }
            throw new ClassCastException();
        } catch (Exception e) {
            this.fragment.notifyChange();
            return view;
        }
    }
}
