/*
 * Dialog that shows a four-column grid of accent colors built from three parallel arrays of names,
 * values and colors, and that tracks one selected value. Tapping a cell stores that cell's value
 * and rebinds the grid, so the mask moves to it. Tapping OK finds the index of the selected value,
 * passes both to the listener and closes the dialog. Calling setValue before show preselects a
 * cell, because show rebinds the grid.
 */
package com.lanneto.launcher.setting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import newer.galaxya.launcher.R;

public final class AccentColorDialog extends Dialog implements View.OnClickListener {
    private final AccentColorDialog$Adapter mAdapter;
    private final String[] mDisplayNames;
    private final String[] mValues;
    private final int[] mColors;
    /**
     * May be null or absent from mValues; in that case no mask is shown, and OK reports index 0
     * with this value.
     */
    private String mValue;
    private RecyclerView recyclerView;
    private View tvOk;
    private AccentColorDialog$OnItemClickListener listener;

    public AccentColorDialog(
            Context context, String[] displayNames, String[] values, int[] colors) {
        super(context, R.style.quick_option_dialog);
        mDisplayNames = displayNames;
        mValues = values;
        mColors = colors;
        mAdapter = new AccentColorDialog$Adapter(this);
    }

    public static int[] getColors(AccentColorDialog dialog) {
        return dialog.mColors;
    }

    public static String[] getDisplayNames(AccentColorDialog dialog) {
        return dialog.mDisplayNames;
    }

    public static String getValue(AccentColorDialog dialog) {
        return dialog.mValue;
    }

    public static String[] getValues(AccentColorDialog dialog) {
        return dialog.mValues;
    }

    public void setOnItemClickListener(AccentColorDialog$OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accent_color_dialog);
        recyclerView = findViewById(R.id.recycler_view);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(mAdapter);
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        final DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // For example, a 1080x2400 screen gives a window of 900 by 1920.
        attributes.width = displayMetrics.widthPixels * 5 / 6;
        attributes.height = displayMetrics.heightPixels * 4 / 5;
        getWindow().setAttributes(attributes);
    }

    @Override
    public void show() {
        super.show();
        // Rebinding after show moves the mask to any value set through setValue since the last
        // time the dialog was shown.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        final Object tag = v.getTag();
        // Only grid cells get Integer tags from the adapter, so this branch picks a color and the
        // branch below handles OK.
        if (tag instanceof Integer) {
            mValue = mValues[(int) tag];
            mAdapter.notifyDataSetChanged();
        }
        if (v.getId() == R.id.tv_ok) {
            if (null != listener) {
                // Index 0 is reported when no entry equals mValue.
                int index = 0;
                for (int i = 0; i < mValues.length; ++i) {
                    if (TextUtils.equals(mValue, mValues[i])) {
                        index = i;
                        break;
                    }
                }
                listener.onItemClick(index, mValue);
            }
            // The dialog closes on OK whether or not a listener was set.
            dismiss();
        }
    }

    public void setValue(String value) {
        this.mValue = value;
    }
}
