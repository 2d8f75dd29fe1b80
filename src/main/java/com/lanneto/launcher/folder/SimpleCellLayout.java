/*
 * Lays out one page of app icons in a fixed grid for picking apps, taking the app list and the
 * selected set from its parent view. syncPageItems rebuilds the page's children from the parent's
 * list and gives each one a cell column and row. onMeasure turns those cells into pixel sizes and
 * offsets stored in each child's layout params. onLayout then places the children at those
 * offsets, shifted to center the grid horizontally. The grid size is fixed at construction from
 * the orientation and a tablet flag.
 */
package com.lanneto.launcher.folder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.FastBitmapDrawable;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.PagedView$Page;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.util.ComponentKey;

import java.util.List;
import java.util.Set;

import newer.galaxya.launcher.R;

import unnamed.BitmapUtils;
import unnamed.ObjectUtils;

final class SimpleCellLayout extends ViewGroup implements PagedView$Page {
    private final SimpleAllAppsView mParent;
    private int mCellCountX;
    private int mCellCountY;
    private final int mCellHeight;
    private final int mCellWidth;

    public SimpleCellLayout(Context context, SimpleAllAppsView simpleAllAppsView) {
        super(context);
        boolean landscape = false;
        this.mParent = simpleAllAppsView;
        Resources resources = context.getResources();
        this.mCellWidth = resources.getDimensionPixelSize(R.dimen.folder_select_cell_width);
        this.mCellHeight = resources.getDimensionPixelSize(R.dimen.folder_select_cell_height);
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, which gives a grid of 4
        // columns by 2 rows; portrait keeps 4 columns and uses the activity's portrait row count.
        if (getResources().getConfiguration().orientation == 2) {
            landscape = true;
        }
        this.mCellCountX = 4;
        this.mCellCountY = landscape ? 2 : AppsSelectActivity.COLUMN_PORTRAIT;
        // Tablets use a 7 by 4 grid in both orientations, which is 28 apps per page.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            this.mCellCountX = 7;
            this.mCellCountY = 4;
        }
        LauncherAppState.getInstance(context).getInvariantDeviceProfile().getDeviceProfile(context);
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof SimpleCellLayout$LayoutParams;
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new SimpleCellLayout$LayoutParams(getContext(), attributeSet);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new SimpleCellLayout$LayoutParams(layoutParams);
    }

    @Override
    public final int getPageChildCount() {
        return getChildCount();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The grid's own width including padding. The leftover measured width is split evenly: for
        // example, a measured 1000 px with no padding and 4 cells of 200 px gives a 100 px left
        // shift.
        int usedWidth = getPaddingRight() + getPaddingLeft();
        usedWidth += this.mCellCountX * this.mCellWidth;
        int index = 0;
        // Center the grid horizontally
        int offsetX = (getMeasuredWidth() - usedWidth) / 2;
        int childCount = getChildCount();
        while (index < childCount) {
            View childAt = getChildAt(index);
            // Visibility 8 is View.GONE, so gone children get no layout. Their x and y come from
            // onMeasure, so a measure pass must run first.
            if (childAt.getVisibility() != 8) {
                SimpleCellLayout$LayoutParams cellLayoutParams = (SimpleCellLayout$LayoutParams) childAt.getLayoutParams();
                int childLeft = cellLayoutParams.x + offsetX;
                int childTop = cellLayoutParams.y;
                childAt.layout(childLeft, childTop, cellLayoutParams.width + childLeft, cellLayoutParams.height + childTop);
            }
            index++;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Mode 0 is UNSPECIFIED. The grid needs a bounded size, so it reports a failure and
        // returns without setting a measured dimension.
        if (widthMode == 0 || heightMode == 0) {
            ObjectUtils.fail("SimpleCellLayout cannot have UNSPECIFIED dimensions");
            return;
        }
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int horizontalPadding = paddingLeft + paddingRight;
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int cellHeight = this.mCellHeight;
        int cellWidth = this.mCellWidth;
        // Integer.MIN_VALUE is the AT_MOST mode. In that case the view sizes itself to exactly the
        // grid plus padding, height included, whatever the height mode is. In EXACTLY mode the
        // given sizes stand.
        if (widthMode == Integer.MIN_VALUE) {
            width = horizontalPadding + this.mCellCountX * cellWidth;
            height = verticalPadding + this.mCellCountY * cellHeight;
        }
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            SimpleCellLayout$LayoutParams cellLayoutParams = (SimpleCellLayout$LayoutParams) childAt.getLayoutParams();
            int cellLeft = cellLayoutParams.cellX * cellWidth;
            int cellTop = cellLayoutParams.cellY * cellHeight;
            // Each child fills its cell minus its margins and is measured with EXACTLY specs
            // (1073741824), so the cell size alone decides the child's size.
            cellLayoutParams.width = (cellWidth - cellLayoutParams.leftMargin) - cellLayoutParams.rightMargin;
            cellLayoutParams.height = (cellHeight - cellLayoutParams.topMargin) - cellLayoutParams.bottomMargin;
            cellLayoutParams.x = (getPaddingLeft() + cellLeft) + cellLayoutParams.leftMargin;
            cellLayoutParams.y = (getPaddingTop() + cellTop) + cellLayoutParams.topMargin;
            childAt.measure(MeasureSpec.makeMeasureSpec(cellLayoutParams.width, 1073741824), MeasureSpec.makeMeasureSpec(cellLayoutParams.height, 1073741824));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public final void removeAllViewsOnPage() {
        removeAllViewsInLayout();
    }

    @Override
    public final void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child != null) {
            Rect rect = new Rect();
            child.getDrawingRect(rect);
            requestRectangleOnScreen(rect);
        }
    }

    /**
     * Pages are consecutive slices of the parent's app list. For example, on a 7 by 4 tablet grid,
     * page 1 covers indices 28 to 55, and index 37 lands at position 9, which is column 2, row 1.
     * Indices past the end of the list are skipped, so the last page may be only partly filled.
     */
    public final void syncPageItems(int page) {
        // Clears the previous page's views first; without this, items from earlier syncs would
        // pile up.
        removeAllViewsInLayout();
        int itemsPerPage = this.mCellCountX * this.mCellCountY;
        int start = itemsPerPage * page;
        int end = itemsPerPage + start;
        List list = this.mParent.mApps;
        Set set = this.mParent.mSelectedApps;
        for (int index = start; index < end; index++) {
            if (index < list.size()) {
                AppInfo appInfo = (AppInfo) list.get(index);
                AppItemLayout appItemLayout = new AppItemLayout(getContext());
                // Icons are scaled to a fixed 48 dp by width ratio: for example, a 144 px target
                // from a 192 px wide bitmap gives a factor of 0.75.
                int iconSize = Utilities.pxFromDp(48.0f, getContext().getResources().getDisplayMetrics());
                Bitmap bitmap = BitmapUtils.scale(appInfo.iconBitmap, ((float) iconSize) / ((float) appInfo.iconBitmap.getWidth()));
                appItemLayout.setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(bitmap), null, null);
                appItemLayout.setText(appInfo.title);
                appItemLayout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                appItemLayout.setTextColor(AppsSelectActivity.sAppTextColor);
                // The parent handles every tap. The checked state depends on whether the parent's
                // selected set holds this app's component-and-user key.
                appItemLayout.setOnClickListener(this.mParent);
                appItemLayout.setChecked(set.contains(new ComponentKey(appInfo.componentName, appInfo.user)));
                // Side padding is a quarter of the cell width left after the icon, and never
                // negative: for example, a 264 px cell and a 144 px icon give 30 px.
                int padding = Math.max((this.mCellWidth - iconSize) / 4, 0);
                appItemLayout.setPadding(padding, 20, padding, 0);
                appItemLayout.setTag(appInfo);
                int position = index - start;
                int cellX = position % this.mCellCountX;
                int cellY = position / this.mCellCountX;
                SimpleCellLayout$LayoutParams cellLayoutParams = new SimpleCellLayout$LayoutParams(-1, -1);
                cellLayoutParams.cellX = cellX;
                cellLayoutParams.cellY = cellY;
                if (cellX >= 0 && cellX <= this.mCellCountX - 1 && cellY >= 0 && cellY <= this.mCellCountY - 1) {
                    addView(appItemLayout, cellLayoutParams);
                }
            }
        }
    }
}
