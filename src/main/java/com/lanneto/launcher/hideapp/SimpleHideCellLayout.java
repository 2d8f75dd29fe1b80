package com.lanneto.launcher.hideapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lanneto.launcher.AppInfo;

/**
 * One page of the hidden-apps view: that page's share of the shown apps in rows, each app a
 * HideAppItemLayout with its icon above its title that opens the app when tapped. The grid has the
 * size SimpleHideAppsView counts its pages with: 3x3, or 4x2 in landscape, on screens under 4.1
 * inches; 4x4, or 3x4 in landscape, on larger ones.
 */
final class SimpleHideCellLayout extends LinearLayout {
    final SimpleHideAppsView mAppsView;

    SimpleHideCellLayout(Context context, SimpleHideAppsView appsView) {
        super(context);
        mAppsView = appsView;
        setOrientation(VERTICAL);
    }

    /**
     * Returns {columns, rows} for the current screen.
     */
    int[] getGridSize() {
        boolean landscape = getResources().getConfiguration().orientation == 2;
        float diagonalInches = 4.1f;
        try {
            Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int width = display.getWidth();
            int height = display.getHeight();
            diagonalInches = (float) Math.sqrt(width * width + height * height) / displayMetrics.densityDpi;
        } catch (Exception e) {
            // keep the default screen size
        }
        if (diagonalInches < 4.1f) {
            return landscape ? new int[]{4, 2} : new int[]{3, 3};
        }
        return landscape ? new int[]{3, 4} : new int[]{4, 4};
    }

    void syncPageItems(int page) {
        removeAllViews();
        int[] grid = getGridSize();
        int columns = grid[0];
        int rows = grid[1];
        int first = page * columns * rows;
        int iconSize = (int) (48 * getResources().getDisplayMetrics().density);
        for (int row = 0; row < rows; row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            for (int column = 0; column < columns; column++) {
                int index = first + row * columns + column;
                View cell;
                if (index < mAppsView.mShowApps.size()) {
                    AppInfo app = mAppsView.mShowApps.get(index);
                    HideAppItemLayout item = new HideAppItemLayout(getContext(), null);
                    item.setGravity(Gravity.CENTER_HORIZONTAL);
                    item.setMaxLines(1);
                    item.setText(app.title);
                    if (app.iconBitmap != null && !app.iconBitmap.isRecycled()) {
                        BitmapDrawable icon = new BitmapDrawable(getResources(), app.iconBitmap);
                        icon.setBounds(0, 0, iconSize, iconSize);
                        item.setCompoundDrawables(null, icon, null, null);
                    }
                    item.setTag(app);
                    item.setOnClickListener(mAppsView);
                    item.setOnTouchListener(mAppsView);
                    cell = item;
                } else {
                    cell = new View(getContext());
                }
                rowLayout.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }
}
