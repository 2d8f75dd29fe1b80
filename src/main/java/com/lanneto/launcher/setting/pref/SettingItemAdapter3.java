/*
 * Shows a single-choice list for one PrefItem in a RecyclerView, with each row carrying a title,
 * an optional icon and a radio button. The constructor loads labels, values and icons from
 * resources and works out the current value. onBindViewHolder checks the row whose value equals
 * that current value and records its position in prePosition. A tap goes through
 * EntryClickListener to selectEntry, which stores the new value, notifies the listener and redraws
 * the old row. Tint lists built from the theme colour are applied when each holder is created.
 */
package com.lanneto.launcher.setting.pref;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.databinding.RecyclerViewPrefItem3BindingImpl;

import java.util.Objects;

import newer.galaxya.launcher.R;

import unnamed.BaseComponent;
import unnamed.LayoutBinder;
import unnamed.PreferenceStore;

public final class SettingItemAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final PrefItem prefItem;
    /**
     * Index of the row last shown as selected; selectEntry redraws this row before replacing it
     * with the tapped one.
     */
    private int prePosition = 0;
    private final String[] entries;
    private Object[] entryValues;
    private Object value;
    private PrefDialog.OnPrefOnclickListener listener;
    private int[] entryIcons;
    private int themeColor;
    private final int textColorPrimary;

    public SettingItemAdapter3(Context context, PrefItem prefItem) {
        this.context = context;
        this.prefItem = prefItem;
        // Labels and values are read from two separate resources, so their indexes must line up,
        // and getItemCount depends only on the labels.
        this.entries = this.context.getResources().getStringArray(prefItem.entriesId);
        this.entryValues = this.context.getResources().getStringArray(prefItem.entryValuesId);
        // Integer-array resources come back without usable strings; read them as ints instead
        if (entryValues == null || entryValues[0] == null) {
            int[] intArray = this.context.getResources().getIntArray(prefItem.entryValuesId);
            this.entryValues = new Integer[intArray.length];
            for (int i = 0; i < intArray.length; i++) {
                entryValues[i] = intArray[i];
            }
        }

        // A String default is used directly without reading the store; an Integer default is the
        // fallback for the stored int under prefItem.key. Any other type leaves value null, so no
        // row matches.
        if (prefItem.defaultValue instanceof String) {
            this.value = prefItem.defaultValue;
        } else if (prefItem.defaultValue instanceof Integer) {
            this.value = PreferenceStore.getInstance(this.context)
                    .getInt((Integer) prefItem.defaultValue,
                            PreferenceStore.getPrefsName(this.context),
                            prefItem.key);
        }

        if (prefItem.entryIconsId != -1) {
            final String[] entryIconsArr = this.context.getResources().getStringArray(prefItem.entryIconsId);
            TypedArray ta = this.context.getResources().obtainTypedArray(prefItem.entryIconsId);
            this.entryIcons = new int[entryIconsArr.length];
            for (int i = 0; i < entryIconsArr.length; i++) {
                // A slot whose item is not a resource gets -1; onBindViewHolder indexes this array
                // by row, so it must be at least as long as entries.
                entryIcons[i] = ta.getResourceId(i, -1);
            }
            ta.recycle();
        }

        this.themeColor = BaseComponent.getAttrColor(context, android.R.attr.colorAccent, Color.RED);
        this.textColorPrimary = BaseComponent.getAttrColor(context, android.R.attr.textColorPrimary, Color.BLACK);

        // Created but never attached to anything
        new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
        };
    }

    /**
     * Example: with values {a,b,c} and b stored, binding row 1 sets prePosition to 1. Tapping row
     * 2 makes value c, reports (c, key) to the listener and notifies row 1. On rebind row 1 no
     * longer matches, so it shows unchecked, and prePosition becomes 2.
     */
    public static void selectEntry(SettingItemAdapter3 adapter, ViewHolder holder, int position) {
        RecyclerViewPrefItem3BindingImpl binding = holder.binding;

        // callOnClick runs the radio button's own click listener, if it has one, before the value
        // changes.
        binding.radioButton.callOnClick();
        adapter.value = adapter.entryValues[position];

        if (adapter.listener != null) {
            adapter.listener.onPrefOnClick(adapter.value, adapter.prefItem.key);
        }

        binding.radioButton.setChecked(true);
        // Refresh the previously selected row so it shows as unchecked
        if (adapter.prePosition >= 0) {
            adapter.notifyItemChanged(adapter.prePosition);
        }
        adapter.prePosition = position;
    }

    public static ColorStateList createTintList(final SettingItemAdapter3 adapter) {
        // ColorStateList uses the first state set that matches, so the empty catch-all set has to
        // come last or it would hide checked and selected.
        final int[][] state = {
                {android.R.attr.state_checked},
                {android.R.attr.state_selected},
                {}
        };

        final int selectedColor = adapter.themeColor;
        final int[] stateList = {
                selectedColor,
                selectedColor,
                adapter.textColorPrimary
        };

        return new ColorStateList(state, stateList);
    }

    @Override
    public final int getItemCount() {
        return entries.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        RecyclerViewPrefItem3BindingImpl binding = viewHolder.binding;
        View itemView = viewHolder.itemView;

        binding.title.setText(entries[position]);

        // The icon is hidden entirely with GONE when the preference defines no icons, so the title
        // takes the freed space.
        if (entryIcons != null) {
            binding.icon.setVisibility(View.VISIBLE);
            binding.icon.setImageResource(entryIcons[position]);
        } else {
            binding.icon.setVisibility(View.GONE);
        }

        // Objects.equals also handles a null value, which matches no row unless an entry value is
        // itself null.
        boolean isSelected = value instanceof String ?
                value.equals(entryValues[position]) :
                Objects.equals(value, entryValues[position]);

        if (isSelected) {
            // The adapter position is read here, while the click path uses the position captured
            // for the listener.
            prePosition = viewHolder.getBindingAdapterPosition();
        }

        itemView.setSelected(isSelected);
        binding.radioButton.setChecked(isSelected);

        itemView.setOnClickListener(new EntryClickListener(this, viewHolder, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerViewPrefItem3BindingImpl binding = (RecyclerViewPrefItem3BindingImpl)
                LayoutBinder.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.recycler_view_pref_item3,
                        parent,
                        false
                );

        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.binding = binding;

        // The two tint lists are separate instances built from themeColor as it is at creation
        // time, so setThemeColor only changes holders created after the call.
        binding.radioButton.setButtonTintList(createTintList(this));
        binding.icon.setImageTintList(createTintList(this));

        return viewHolder;
    }

    public final void setOnPrefOnclickListener(PrefDialog.OnPrefOnclickListener listener) {
        this.listener = listener;
    }

    public final void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerViewPrefItem3BindingImpl binding;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
