/*
 * Click handler for one row of SettingItemAdapter3; it holds the adapter, the row's holder and the
 * position it was bound at, and passes all three to selectEntry on a tap.
 */
package com.lanneto.launcher.setting.pref;

import android.view.View;

public final class EntryClickListener implements View.OnClickListener {
    public final SettingItemAdapter3 adapter;
    public final SettingItemAdapter3.ViewHolder holder;
    /**
     * onBindViewHolder attaches a fresh listener on every bind, so this position always matches
     * the data the row currently shows.
     */
    public final int position;

    public EntryClickListener(SettingItemAdapter3 adapter, SettingItemAdapter3.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SettingItemAdapter3.ViewHolder holder = this.holder;
        int position = this.position;
        SettingItemAdapter3.selectEntry(this.adapter, holder, position);
    }
}
