/*
 * Holds one page of all-apps icons as a grid cell layout. Icons are filled row by row, using icon
 * views borrowed from the AllAppsContainerView pool and returned to it when the grid is cleared.
 * The layout can be pinned to a fixed measured size, and it keeps its padding when a background is
 * set.
 */
package com.lanneto.launcher.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.BubbleTextView;
import com.lanneto.launcher.CellLayout;
import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.allapps.AllAppsContainerView;
import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.logging.UserEventDispatcher$LogContainerProvider;
import com.lanneto.launcher.touch.ItemClickHandler;
import com.lanneto.launcher.touch.ItemLongClickListener;
import com.lanneto.launcher.userevent.nano.LauncherLogProto$Target;

public final class DrawerCellLayout extends CellLayout implements UserEventDispatcher$LogContainerProvider {
    private final AllAppsContainerView allAppsContainerView;
    private final Rect tempRect;

    /**
     * setWillNotDraw(true) skips this view's own onDraw, while dispatchDraw still draws the icons.
     */
    public DrawerCellLayout(AllAppsContainerView allAppsContainerView) {
        super(allAppsContainerView.getContext(), null);
        this.tempRect = new Rect();
        this.allAppsContainerView = allAppsContainerView;
        LayoutInflater.from(allAppsContainerView.getContext());
        setWillNotDraw(true);
    }

    /**
     * Places the new icon in the next free cell in row-major order, using the current child count.
     * With 4 columns and 6 icons already placed, it lands at cell (2, 1). The text is white on the
     * "Black" drawer style and black otherwise.
     */
    public final BubbleTextView addAppIcon(AppInfo appInfo) {
        int childCount = getShortcutsAndWidgets().getChildCount();
        int countX = childCount % getCountX();
        int countX2 = childCount / getCountX();
        // Throws on a null appInfo before any view is taken from the pool.
        appInfo.getClass();
        BubbleTextView dequeuePredictView = this.allAppsContainerView.dequeuePredictView();

        if (LauncherPrefs.getDrawerBgColorStyle(this.getContext()).equals("Black")) {
            dequeuePredictView.setTextColor(Color.WHITE);
        } else {
            dequeuePredictView.setTextColor(Color.BLACK);
        }

        dequeuePredictView.applyFromApplicationInfo(appInfo);
        dequeuePredictView.setOnClickListener(ItemClickHandler.INSTANCE);
        dequeuePredictView.setOnLongClickListener(ItemLongClickListener.INSTANCE_ALL_APPS);
        // Index -1 appends the view; the child count at this moment serves as the view id.
        addViewToCellLayout(dequeuePredictView, -1, getShortcutsAndWidgets().getChildCount(), new CellLayout.LayoutParams(countX, countX2, 1, 1), true);
        return dequeuePredictView;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public final void fillInLogContainerData(View v, ItemInfo info, LauncherLogProto$Target target, LauncherLogProto$Target targetParent) {
        target.gridX = info.cellX;
        target.gridY = info.cellY;
        targetParent.containerType = 8;
    }

    public int getCellSizeSpace() {
        return 0;
    }

    /**
     * A value of -1 means not fixed. Both sizes must be zero or more for onMeasure to override the
     * parent's specs.
     */
    private int mFixedWidth = -1;
    private int mFixedHeight = -1;

    /** The height that shows every row: the padding plus the rows at the cell height. */
    public int getDesiredHeight() {
        return getPaddingTop() + getPaddingBottom() + getCountY() * getCellHeight();
    }

    /** From now on the grid measures itself at this size, whatever its parent offers. */
    public void setFixedSize(int width, int height) {
        mFixedWidth = width;
        mFixedHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mFixedWidth >= 0 && mFixedHeight >= 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mFixedWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mFixedHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Hands every icon back to the container's pool so that addAppIcon can reuse it. The loop
     * walks from the end so that each removal does not shift the indices still to be visited.
     */
    @Override
    public final void removeAllViews() {
        super.removeAllViews();
        ViewGroup shortcutsAndWidgets = getShortcutsAndWidgets();
        for (int childCount = shortcutsAndWidgets.getChildCount(); childCount >= 0; childCount--) {
            View childAt = shortcutsAndWidgets.getChildAt(childCount);
            shortcutsAndWidgets.removeView(childAt);
            if (childAt instanceof BubbleTextView) {
                this.allAppsContainerView.enqueuePredictView((BubbleTextView) childAt);
            }
        }
        super.removeAllViews();
    }

    /**
     * Setting a background can replace the padding with the drawable's own padding, so the current
     * padding is saved and then put back.
     */
    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        Rect rect = this.tempRect;
        rect.left = getPaddingLeft();
        rect.top = getPaddingTop();
        rect.right = getPaddingRight();
        rect.bottom = getPaddingBottom();
        super.setBackgroundDrawable(drawable);
        setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    static {
        new Paint();
    }
}
