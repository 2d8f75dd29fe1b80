/*
 * Builds its whole view in the constructor from a filled Builder: an optional heading, one row per
 * PrefItem in list order, then an optional OK/Cancel bar. Every row change goes through
 * onEntrySelected, which either calls dispatch at once or keeps the value in the Builder's
 * pendingValues. The listener is read only inside dispatch, so a value reported before one is set
 * is dropped. show then sizes the window from widthPercent.
 */
package com.lanneto.launcher.setting.pref;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanneto.launcher.databinding.PrefDialogLayoutBindingImpl;
import com.lanneto.launcher.databinding.PrefDialogSubCategoryBindingImpl;
import com.lanneto.launcher.databinding.PrefDialogSubContainerBindingImpl;
import com.lanneto.launcher.databinding.PrefDialogSubSwitchBindingImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import newer.galaxya.launcher.R;

import unnamed.LayoutBinder;

/**
 * A dialog of preference rows built from PrefItems: section titles, switches and lists of choices.
 * A choice goes to the listener at once; with the button bar shown, choices wait until OK and
 * Cancel drops them.
 */
public class PrefDialog extends Dialog {

    /** Told of a chosen value; returns true when it took the value. */
    public interface OnPrefOnclickListener {
        /**
         * dispatch ignores the returned boolean.
         */
        boolean onPrefOnClick(Object value, String key);
    }

    public static class Builder {
        public final Context context;
        public final ArrayList<PrefItem> prefItems = new ArrayList<>();
        /**
         * Being a LinkedHashMap, a key set again keeps its first position but takes the newer
         * value, so OK reports each key once with its last value. In this class only OK and Cancel
         * clear it.
         */
        public final Map<String, Object> pendingValues = new LinkedHashMap<>();
        public boolean showTitle;
        public boolean showButton;
        /**
         * 0, the default, leaves the theme's width in place; see show.
         */
        public float widthPercent;
        public int theme;

        public Builder(Context context) {
            this.context = context;
        }

        public final void addPrefItem(PrefItem item) {
            prefItems.add(item);
        }

        public final void setShowTitle() {
            showTitle = true;
        }

        public final void setShowButton() {
            showButton = true;
        }

        /** Width of the dialog as a share of the screen width, e.g. 0.85. */
        public final void setWidthPercent(float percent) {
            widthPercent = percent;
        }

        public final void setTheme(int theme) {
            this.theme = theme;
        }
    }

    private final Builder mBuilder;
    private OnPrefOnclickListener mListener;

    public PrefDialog(Builder builder) {
        super(builder.context, builder.theme);
        mBuilder = builder;
        // Must come before setContentView at the end of the constructor, since Android rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        PrefDialogLayoutBindingImpl binding = (PrefDialogLayoutBindingImpl)
                LayoutBinder.inflate(inflater, R.layout.pref_dialog_layout, null, false);
        // The first titled row names the dialog when a title is asked for.
        String title = null;
        // The heading comes from the first item of any type with a non-empty title, and that item
        // still gets its own row below. With items [category "", switch "Sound"], the heading
        // reads "Sound".
        for (PrefItem item : builder.prefItems) {
            if (!TextUtils.isEmpty(item.title)) {
                title = item.title;
                break;
            }
        }
        binding.title.setVisibility(builder.showTitle && title != null ? View.VISIBLE : View.GONE);
        binding.title.setText(title);
        // Rows are added in builder order; the button bar is added after them, so it sits at the
        // bottom.
        for (PrefItem item : builder.prefItems) {
            binding.prefContainer.addView(createRow(inflater, binding, item));
        }
        if (builder.showButton) {
            View buttons = inflater.inflate(R.layout.pref_dialog_bottom_layout, binding.prefContainer, false);
            // Cancel drops every parked value without telling the listener.
            buttons.findViewById(R.id.cancel).setOnClickListener(v -> {
                mBuilder.pendingValues.clear();
                dismiss();
            });
            buttons.findViewById(R.id.ok).setOnClickListener(v -> {
                // Parked values are reported in the order their keys were first set; the map is
                // cleared only after the loop.
                for (Map.Entry<String, Object> entry : mBuilder.pendingValues.entrySet()) {
                    dispatch(entry.getValue(), entry.getKey());
                }
                mBuilder.pendingValues.clear();
                dismiss();
            });
            binding.prefContainer.addView(buttons);
        }
        setContentView(binding.getRoot());
    }

    private View createRow(LayoutInflater inflater, PrefDialogLayoutBindingImpl parent, PrefItem item) {
        // 0 gives a section title and 1 a switch; any other value, not only 2, gives a list row.
        switch (item.itemType) {
            case 0: {
                PrefDialogSubCategoryBindingImpl row = (PrefDialogSubCategoryBindingImpl)
                        LayoutBinder.inflate(inflater, R.layout.pref_dialog_sub_category, parent.prefContainer, false);
                row.title.setText(item.title);
                return row.getRoot();
            }
            case 1: {
                PrefDialogSubSwitchBindingImpl row = (PrefDialogSubSwitchBindingImpl)
                        LayoutBinder.inflate(inflater, R.layout.pref_dialog_sub_switch, parent.prefContainer, false);
                row.title.setText(item.title);
                // Only Boolean.TRUE starts the switch checked; null or any other object leaves it
                // off.
                row.checkbox.setChecked(Boolean.TRUE.equals(item.defaultValue));
                row.checkbox.setOnCheckedChangeListener(
                        checked -> onEntrySelected(this, mBuilder, item, item.key, checked));
                // A tap on the row toggles the checkbox, which fires the change listener above, so
                // both taps report the same way.
                row.getRoot().setOnClickListener(v -> row.checkbox.toggle());
                return row.getRoot();
            }
            default: {
                PrefDialogSubContainerBindingImpl row = (PrefDialogSubContainerBindingImpl)
                        LayoutBinder.inflate(inflater, R.layout.pref_dialog_sub_container, parent.prefContainer, false);
                SettingItemAdapter3 adapter = new SettingItemAdapter3(getContext(), item);
                adapter.setOnPrefOnclickListener((value, key) -> {
                    // The key passed on is the one the adapter reports, not item.key; the lambda
                    // always claims the value.
                    onEntrySelected(this, mBuilder, item, key, value);
                    return true;
                });
                row.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                row.recyclerView.setAdapter(adapter);
                return row.getRoot();
            }
        }
    }

    public final void setOnPrefOnclickListener(OnPrefOnclickListener listener) {
        mListener = listener;
    }

    private void dispatch(Object value, String key) {
        if (mListener != null) {
            mListener.onPrefOnClick(value, key);
        }
    }

    /** A row changed: the value is kept for OK when the button bar is shown, else passed on now. */
    public static void onEntrySelected(PrefDialog dialog, Builder builder, PrefItem item, String key, Object value) {
        // With the button bar, toggling a switch on and then off parks key → false, which is
        // reported once on OK even though it matches the start value.
        if (builder.showButton) {
            builder.pendingValues.put(key, value);
        } else {
            dialog.dispatch(value, key);
        }
    }

    @Override
    public void show() {
        super.show();
        if (mBuilder.widthPercent > 0) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a 1080 px wide screen at 0.9 gives 972 px; the cast to int truncates
            // any fraction.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * mBuilder.widthPercent);
            window.setAttributes(params);
        }
    }
}
